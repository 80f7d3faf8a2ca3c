/* Stand-in for the AndEngine engine: keeps the scene graph and runs updates, touches and timers; nothing is drawn. */
package org.andengine.entity.scene.menu;

import java.util.ArrayList;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.CameraScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.input.touch.TouchEvent;

/** Menu items on the camera: ACTION_DOWN selects the item under the touch, ACTION_UP on it clicks it. */
public class MenuScene extends CameraScene {
	private final ArrayList<IMenuItem> mMenuItems = new ArrayList<IMenuItem>();
	private IOnMenuItemClickListener mOnMenuItemClickListener;
	private IMenuItem mSelectedMenuItem;

	public MenuScene(final Camera pCamera) {
		super(pCamera);
	}

	public void addMenuItem(final IMenuItem pMenuItem) {
		this.mMenuItems.add(pMenuItem);
		this.attachChild((Entity) pMenuItem);
	}

	public void setOnMenuItemClickListener(final IOnMenuItemClickListener pListener) {
		this.mOnMenuItemClickListener = pListener;
	}

	/** Nothing is animated: the items keep the places their scene gives them. */
	public void buildAnimations() {
	}

	@Override
	protected boolean onAreasTouched(final TouchEvent pSceneTouchEvent) {
		IMenuItem touched = null;
		for (final IMenuItem item : this.mMenuItems) {
			if (((Entity) item).contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
				touched = item;
				break;
			}
		}
		final IMenuItem selected = this.mSelectedMenuItem;
		if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN || pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE) {
			if (touched != selected) {
				this.select(touched);
			}
			return touched != null;
		}
		this.select(null);
		if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP && touched != null && touched == selected && this.mOnMenuItemClickListener != null) {
			return this.mOnMenuItemClickListener.onMenuItemClicked(this, touched, pSceneTouchEvent.getX() - touched.getX(), pSceneTouchEvent.getY() - touched.getY());
		}
		return touched != null;
	}

	private void select(final IMenuItem pMenuItem) {
		if (this.mSelectedMenuItem != null) {
			this.mSelectedMenuItem.onUnselected();
		}
		this.mSelectedMenuItem = pMenuItem;
		if (pMenuItem != null) {
			pMenuItem.onSelected();
		}
	}

	public interface IOnMenuItemClickListener {
		boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY);
	}
}
