/* Stand-in for the AndEngine engine: keeps the scene graph and runs updates, touches and timers; nothing is drawn. */
package org.andengine.entity.scene.menu.item.decorator;

import org.andengine.entity.Entity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.scene.menu.item.IMenuItem;

/**
 * Stands for its menu item in the menu: position, size, visibility, modifiers and updates are the
 * item's own; selecting it scales the item.
 */
public class ScaleMenuItemDecorator extends Entity implements IMenuItem {
	private final IMenuItem mMenuItem;
	private final Entity mEntity;
	private final float mSelectedScale, mUnselectedScale;

	/**
	 * Unlike AndEngine's decorator, which passes every member to the item, members not overridden
	 * here, such as setScale or setAlpha, change only the decorator.
	 */
	public ScaleMenuItemDecorator(final IMenuItem pMenuItem, final float pSelectedScale, final float pUnselectedScale) {
		this.mMenuItem = pMenuItem;
		this.mEntity = (Entity) pMenuItem;
		this.mSelectedScale = pSelectedScale;
		this.mUnselectedScale = pUnselectedScale;
		this.mEntity.setScale(pUnselectedScale);
	}

	@Override
	public int getID() { return this.mMenuItem.getID(); }

	@Override
	public void onSelected() {
		this.mEntity.setScale(this.mSelectedScale);
		this.mMenuItem.onSelected();
	}

	@Override
	public void onUnselected() {
		this.mEntity.setScale(this.mUnselectedScale);
		this.mMenuItem.onUnselected();
	}

	@Override
	public float getX() { return this.mEntity.getX(); }
	@Override
	public float getY() { return this.mEntity.getY(); }
	@Override
	public float getWidth() { return this.mEntity.getWidth(); }
	@Override
	public float getHeight() { return this.mEntity.getHeight(); }
	@Override
	public void setX(final float pX) { this.mEntity.setX(pX); }
	@Override
	public void setY(final float pY) { this.mEntity.setY(pY); }
	@Override
	public boolean isVisible() { return this.mEntity.isVisible(); }
	@Override
	public void setVisible(final boolean pVisible) { this.mEntity.setVisible(pVisible); }
	@Override
	public float getRotation() { return this.mEntity.getRotation(); }

	@Override
	public void registerEntityModifier(final IEntityModifier pEntityModifier) {
		this.mEntity.registerEntityModifier(pEntityModifier);
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		this.mEntity.onUpdate(pSecondsElapsed);
	}
}
