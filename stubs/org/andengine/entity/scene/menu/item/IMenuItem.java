/* Stand-in for the AndEngine engine: keeps the scene graph and runs updates, touches and timers; nothing is drawn. */
package org.andengine.entity.scene.menu.item;

import org.andengine.entity.modifier.IEntityModifier;

public interface IMenuItem {
	int getID();

	void onSelected();

	void onUnselected();

	float getX();

	float getY();

	float getWidth();

	float getHeight();

	void setX(float pX);

	void setY(float pY);

	void setPosition(float pX, float pY);

	boolean isVisible();

	void setVisible(boolean pVisible);

	void registerEntityModifier(IEntityModifier pEntityModifier);
}
