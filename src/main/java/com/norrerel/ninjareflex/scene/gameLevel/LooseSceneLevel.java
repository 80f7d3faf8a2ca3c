/*
 * Shows a loss overlay with a full-size frame, a Game Over title, a message from StringEndLevel
 * and three buttons: menu on the left, achievements in the middle and retry on the right. Building
 * the overlay shows the ad and asks the scene manager to create the rate prompt. Retry and menu
 * hide the ad again, and each button plays the menu sound when sound is on.
 */
package com.norrerel.ninjareflex.scene.gameLevel;

import com.norrerel.ninjareflex.manager.SceneManager;
import com.norrerel.ninjareflex.scene.BaseScene;
import com.norrerel.ninjareflex.utils.ConstantNinja;
import com.norrerel.ninjareflex.utils.StringEndLevel;

import org.andengine.audio.sound.Sound;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.andengine.entity.scene.menu.item.decorator.ScaleMenuItemDecorator;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;

public class LooseSceneLevel extends BaseScene implements MenuScene.IOnMenuItemClickListener
	{
	/**
	 * Item IDs that onMenuItemClicked matches against.
	 */
	private final int			RETRY					= 0;
	private final int			MENU					= 1;
	private final int			STATS					= 2;

	private MenuScene			menuChildScene;

	private Text					gameOverText, textFlame;

	private Sprite				cadreFond;

	private Sound					soundMenu;

	private int						tailleItemMenu;

	@Override
	public boolean onMenuItemClicked(final MenuScene pMenuScene, final IMenuItem pMenuItem, final float pMenuItemLocalX, final float pMenuItemLocalY)
		{
		switch (pMenuItem.getID())
			{
				case RETRY:
					SceneManager.getSceneManager().reCreateGameLevelScene();
					this.playSoundMenu();
					ressourcesManager.setAdMobInVisibile();
					break;
				case MENU:
					SceneManager.getSceneManager().createMenuScene();
					// The menu scene is created before the game scene is destroyed.
					SceneManager.getSceneManager().destroyGameScene();
					ressourcesManager.setAdMobInVisibile();
					this.playSoundMenu();
					break;
				case STATS:
					ressourcesManager.showAchievements();
					this.playSoundMenu();
					break;
				default:
					// Unknown IDs report the click as unhandled; the three known ones break out
					// and return true.
					return false;
			}
		return true;
		}

	private void centreTextX(final Text t)
		{
		// Centres the text horizontally on x 540: a 300-wide text, for example, lands at x 390.
		t.setX(540 - (t.getWidth() / 2));
		}

	private void playSoundMenu()
		{
		if (ressourcesManager.playSound)
			this.soundMenu.play();
		}

	private void creerSprite()
		{
		// The frame starts 5 units beyond the top-left corner and is 1090x750 in size.
		this.cadreFond = new Sprite(-5, -5, 1090, 750, this.ressourcesManager.endLooseTextureCadreFond, vbom);
		this.menuChildScene.attachChild(this.cadreFond);
		}

	private void createText()
		{
		// Both starting coordinates are replaced straight away: x by centring and y by 110.
		gameOverText = new Text(330, 1290, ressourcesManager.looseFontGameOver, "Game Over", this.vbom);
		centreTextX(gameOverText);
		gameOverText.setY(110);
		this.menuChildScene.attachChild(gameOverText);

		// The message is centred the same way as the title and sits at y 270.
		textFlame = new Text(0, 270, ressourcesManager.fontLevelLoose, StringEndLevel.envoieStringLoose(), this.vbom);
		centreTextX(textFlame);
		this.menuChildScene.attachChild(textFlame);
		}

	@Override
	public void createScene()
		{
		// Must be set before createMenuChildScene, which sizes and places the buttons with it.
		tailleItemMenu = 180;
		this.setBackgroundEnabled(false);
		this.createMenuChildScene();
		// Runs after the menu child scene exists, because both texts attach to it.
		this.createText();

		// Read here, but used only when a button is clicked.
		this.soundMenu = ressourcesManager.sonMenu;

		this.ressourcesManager.setAdMobVisibile();

		SceneManager.getSceneManager().createRateScene();
		}

	private void createMenuChildScene()
		{
		this.menuChildScene = new MenuScene(camera);
		this.menuChildScene.setPosition(0, 0);

		this.creerSprite();

		final IMenuItem retryMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(RETRY, tailleItemMenu, tailleItemMenu, ressourcesManager.EndLooseTextureRetry, vbom), 1.2f, 1);

		final IMenuItem backMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(MENU, tailleItemMenu, tailleItemMenu, ressourcesManager.EndLooseTextureMENU, vbom), 1.2f, 1);

		final IMenuItem statsMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(STATS, tailleItemMenu, tailleItemMenu, ressourcesManager.EndLevelTextureCUP, vbom), 1.2f, 1);

		this.menuChildScene.addMenuItem(retryMenuItem);
		this.menuChildScene.addMenuItem(backMenuItem);
		this.menuChildScene.addMenuItem(statsMenuItem);

		this.menuChildScene.buildAnimations();
		this.menuChildScene.setBackgroundEnabled(false);

		this.calculPositionItem(retryMenuItem, backMenuItem, statsMenuItem);

		this.menuChildScene.setOnMenuItemClickListener(this);

		this.setChildScene(this.menuChildScene);

		this.setTouchAreaBindingOnActionDownEnabled(true);
		}

	public void calculPositionItem(final IMenuItem retryMenuItem, final IMenuItem backMenuItem, final IMenuItem statsMenuItem)
		{
		final float marge = 50;
		// Puts the buttons' bottom edge at y 700, so with size 180 each button's top is at y 520.
		final float yItem = 700 - tailleItemMenu;

		backMenuItem.setPosition(marge, yItem);
		// Menu sits 50 units from the left and retry 50 from the right edge of GAME_WIDTH; stats
		// is centred on x 540, which puts its left edge at 450.
		retryMenuItem.setPosition(ConstantNinja.GAME_WIDTH - marge - tailleItemMenu, yItem);

		statsMenuItem.setPosition((540) - (tailleItemMenu / 2), yItem);
		}

	@Override
	public void onBackKeyPressed() {}

	@Override
	public SceneManager.SceneType getSceneType()
		{
		return SceneManager.SceneType.LOOSE_SCENE;
		}

	@Override
	public void disposeScene()
		{
		this.menuChildScene.detachSelf();
		this.menuChildScene.dispose();
		this.detachSelf();
		this.dispose();
		}

	@Override
	public void onPause() {}

	@Override
	public void onResume() {}
	}
