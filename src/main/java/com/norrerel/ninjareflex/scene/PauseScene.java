/*
 * Shows a transparent pause overlay: a full-screen frame sprite with two scaled buttons centred
 * side by side at y 360. Play calls back(), asks SceneManager to remove this pause scene and hides
 * the ad. Menu builds the menu scene and then destroys the game scene. The back key, onPause and
 * onResume do nothing.
 */
package com.norrerel.ninjareflex.scene;

import com.norrerel.ninjareflex.manager.SceneManager;
import com.norrerel.ninjareflex.utils.ConstantNinja;

import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.andengine.entity.scene.menu.item.decorator.ScaleMenuItemDecorator;
import org.andengine.entity.sprite.Sprite;

public class PauseScene  extends BaseScene implements MenuScene.IOnMenuItemClickListener{

	private MenuScene menuChildScene;
	
	private final int PLAY = 0;
	private final int MENU = 1;
	
	
	private Sprite cadre;
	
	/**
	 * menuChildScene must already exist, so this runs from createMenuChildScene right after it is
	 * built. The frame is attached before the buttons are added.
	 */
	private void creerSprite (){
		cadre = new Sprite(0, 0, ConstantNinja.GAME_WIDTH, ConstantNinja.GAME_HEIGHT, ressourcesManager.endLooseTextureCadreFond, vbom);
		menuChildScene.attachChild(cadre);
	}
	
	
	@Override
	public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem,
			float pMenuItemLocalX, float pMenuItemLocalY) 
	{
		switch (pMenuItem.getID()) {
		case PLAY:
			back();
			SceneManager.getSceneManager().removePauseScene();
			ressourcesManager.setAdMobInVisibile();
			return true;
		// The menu scene is created before the game scene is destroyed, so a scene is ready to be
		// shown when the game one goes away.
		case MENU :
			SceneManager.getSceneManager().createMenuScene();
			SceneManager.getSceneManager().destroyGameScene();
			ressourcesManager.setAdMobInVisibile();
			return true;
		default:
			return false;
		}
	}

	@Override
	public void createScene() {
		setBackgroundEnabled(false);
		createMenuChildScene();
	}

	private void createMenuChildScene(){
		menuChildScene = new MenuScene(camera);
		menuChildScene.setPosition(0, 0);

		creerSprite();
		
		IMenuItem playMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(PLAY, 200, 200, ressourcesManager.pauseTexturePlay, vbom), 1.2f, 1);
		IMenuItem backMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(MENU, 200, 200, ressourcesManager.EndLooseTextureMENU, vbom), 1.2f, 1);
		
		menuChildScene.addMenuItem(playMenuItem);
		menuChildScene.addMenuItem(backMenuItem);
		
		menuChildScene.buildAnimations();
		menuChildScene.setBackgroundEnabled(false);
		
		// These positions are only provisional, because placementItem overwrites both right after.
		playMenuItem.setPosition(0,0);
		backMenuItem.setPosition(500,0);
		
		placementItem(playMenuItem, backMenuItem);

		menuChildScene.setOnMenuItemClickListener(this);

		setChildScene(menuChildScene);
		setTouchAreaBindingOnActionDownEnabled(true);
		
	}

	public void placementItem(IMenuItem playMenuItem, IMenuItem backMenuItem) {
		// Both buttons share the play item's height, which is right only while both are 200 px.
		// The value 360 is the vertical centre they line up on.
		float y = 360- playMenuItem.getHeight() / 2;
		
		float ecart = 100;
		// Centres both buttons with a 100 px gap. With 200 px items: x1 = (1080-400-100)/2 = 290
		// and x2 = 590. Both use the play item's width.
		float x1 = (ConstantNinja.GAME_WIDTH - playMenuItem.getWidth() * 2 - ecart)/ 2;
		
		
		float x2 = x1 + playMenuItem.getWidth() + ecart ;
		
		playMenuItem.setPosition(x1, y);
		backMenuItem.setPosition(x2, y);

	}

	
	/**
	 * Left empty so the back key cannot leave the pause screen. Only the two buttons can.
	 */
	@Override 
	public void onBackKeyPressed() {
	}

	/**
	 * On enleve des cette scène ce qui a été créé
	 */
	@Override
	public void disposeScene() {
		menuChildScene.detachSelf();
		menuChildScene.dispose();
		this.detachSelf();
		this.dispose();
	
	}

	/**
	 * permet de définir le type de la scène
	 * 
	 * Cela nous permet ensuite de faire appelle à getSceneType
	 */
	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.PAUSE_SCENE;
	}

	@Override
	public void onPause() {
		
	}

	@Override
	public void onResume() {
		
	}
	
	
}
