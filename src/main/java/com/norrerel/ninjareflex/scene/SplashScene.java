/*
 * Shows one splash image centred on a black background and ignores the back key; disposing removes
 * the image before the scene itself.
 */
package com.norrerel.ninjareflex.scene;

import com.norrerel.ninjareflex.manager.SceneManager;
import com.norrerel.ninjareflex.utils.PlacementSprite;

import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.Sprite;
import org.andengine.util.color.Color;

public class SplashScene extends BaseScene
	{
	private Sprite	splash;

	@Override
	public void createScene()
		{
		// The centring call below replaces this position, so only the 580x370 size matters.
		this.splash = new Sprite(110, 515, 580, 370, ressourcesManager.splash_region, vbom);
		this.attachChild(splash);

		this.setBackground(new Background(Color.BLACK));
		PlacementSprite.spritePlacementCentreEcran(this.splash);
		}

	@Override
	public void onBackKeyPressed() {}

	@Override
	public SceneManager.SceneType getSceneType()
		{
		return SceneManager.SceneType.SPLASH_SCENE;
		}

	@Override
	public void disposeScene()
		{
		this.splash.detachSelf();
		this.splash.dispose();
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
	}
