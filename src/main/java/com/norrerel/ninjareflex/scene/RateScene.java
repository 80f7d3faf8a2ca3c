/*
 * Shows a rating prompt as a menu child scene laid over whatever is drawn beneath it, with a
 * centred frame and two sprite buttons, yes and no. Either button, or the back key, closes the
 * prompt through the scene manager. Yes first opens the app's store page with a view intent.
 */
package com.norrerel.ninjareflex.scene;

import android.content.Intent;
import android.net.Uri;

import com.norrerel.ninjareflex.manager.SceneManager;

import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.andengine.entity.scene.menu.item.decorator.ScaleMenuItemDecorator;
import org.andengine.entity.sprite.Sprite;

public class RateScene extends BaseScene implements MenuScene.IOnMenuItemClickListener
	{
	/**
	 * These are the menu item IDs that onMenuItemClicked switches on, so each must stay distinct.
	 */
	private final int																YES						= 0;
	private final int																NO							= YES + 1;
	private MenuScene																menuChildScene;
	private Sprite																	cadre;

	@Override
	public boolean onMenuItemClicked(final MenuScene pMenuScene, final IMenuItem pMenuItem, final float pMenuItemLocalX, final float pMenuItemLocalY)
		{
		switch (pMenuItem.getID())
			{
				case YES:
					try
						{
						// Any exception from launching the store page is ignored, so the prompt
						// still closes below.
						activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.norrerel.ninjareflex")));
						}
					catch (Exception e) {}

					SceneManager.getSceneManager().destroyRateScene();
					return true;
				case NO:
					SceneManager.getSceneManager().destroyRateScene();
					return true;
				default:
					// Returning false tells the menu that the click was not handled here.
					return false;
			}
		}

	private void creerSprite()
		{
		this.cadre = new Sprite(0, 0, ressourcesManager.rateCadreTexture, vbom);
		// Centres the frame on the point (540, 360): a 400x300 frame, for example, lands at (340,
		// 210).
		this.cadre.setPosition(540 - cadre.getWidth() / 2, 360 - cadre.getHeight() / 2);
		this.menuChildScene.attachChild(cadre);
		}

	@Override
	public void createScene()
		{
		this.setBackgroundEnabled(false);
		this.createMenuChildScene();
		}

	private void createMenuChildScene()
		{
		this.menuChildScene = new MenuScene(camera);
		this.menuChildScene.setPosition(0, 0);

		this.creerSprite();

		final IMenuItem yesItem = new ScaleMenuItemDecorator(new SpriteMenuItem(YES, ressourcesManager.rateYesTexture, vbom), 1.2f, 1);

		final IMenuItem noItem = new ScaleMenuItemDecorator(new SpriteMenuItem(NO, ressourcesManager.rateNoTexture, vbom), 1.2f, 1);

		this.menuChildScene.addMenuItem(yesItem);
		this.menuChildScene.addMenuItem(noItem);

		// Animations are built after all items are added, and the explicit positions below are set
		// afterwards so they are not replaced by that layout.
		this.menuChildScene.buildAnimations();
		this.menuChildScene.setBackgroundEnabled(false);

		yesItem.setPosition(320, 365);
		noItem.setPosition(600, 365);

		this.menuChildScene.setOnMenuItemClickListener(this);

		this.setChildScene(menuChildScene);

		// Binds a touch to the area where it went down, so a button still gets the release if the
		// finger slides off it.
		this.setTouchAreaBindingOnActionDownEnabled(true);
		}

	@Override
	public void onBackKeyPressed()
		{
		SceneManager.getSceneManager().destroyRateScene();
		}

	@Override
	public void disposeScene()
		{
		// The menu child is detached and disposed before the scene itself.
		this.menuChildScene.detachSelf();
		this.menuChildScene.dispose();
		this.detachSelf();
		this.dispose();
		}

	@Override
	public void onPause()
		{
		}

	@Override
	public void onResume()
		{
		}

	@Override
	public SceneManager.SceneType getSceneType()
		{
		return SceneManager.SceneType.SCENE_RATE;
		}
	}
