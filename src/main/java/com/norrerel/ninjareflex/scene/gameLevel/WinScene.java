/*
 * Builds the win overlay. createScene first sets the button size, then builds a child MenuScene
 * holding a backdrop and three scaled buttons, and then attaches the win texts and the coin reward
 * to that child scene, so the child must exist before the text and coin steps run. Building the
 * scene also checks achievements, marks the level finished, credits the level's coins and shows
 * the ad banner. Clicks go through onMenuItemClicked, which moves on to the next level (or to the
 * advice scene after level 8), returns to the menu, or opens achievements. The first two also hide
 * the banner again.
 */
package com.norrerel.ninjareflex.scene.gameLevel;

import com.norrerel.ninjareflex.manager.SceneManager;
import com.norrerel.ninjareflex.scene.BaseScene;
import com.norrerel.ninjareflex.scene.selectPlayer.PlayerSelectAssets;
import com.norrerel.ninjareflex.utils.ConstantNinja;

import org.andengine.audio.sound.Sound;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.andengine.entity.scene.menu.item.decorator.ScaleMenuItemDecorator;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;

/**
 * Win screen shown over the game level; its buttons (next level, menu, achievements) live in a
 * child MenuScene whose item IDs are the NEXT, MENU and STATS constants below.
 */
public class WinScene extends BaseScene implements MenuScene.IOnMenuItemClickListener{

	private MenuScene menuChildScene;
	private Sprite cadreFond;
	private Text winText, textFlame;
	private final int NEXT = 0;
	private final int MENU = 1;
	private final int STATS = 2;
	/**
	 * Side of each square menu button in pixels. It must be set before createMenuChildScene, which
	 * sizes the items from it and lays them out with it.
	 */
	private int tailleItemMenu;
	
	private Sound soundMenu;
	//PARTIE SOUND -----------------------------------------------
		private void playSoundMenu() {
			// The sound plays only while the player's sound setting is on. soundMenu is assigned
			// at the end of createScene, and this method is reached only from clicks.
			if(ressourcesManager.playSound)
				soundMenu.play();
		}
	
	//PARTIE MENU - CREATION SPRITE--------------------------------
		private void creerSprite(){
			
			// The backdrop runs from -5 to 1085 horizontally and from -5 to 745 vertically, so it
			// overhangs its origin by 5 pixels. It is attached first so the texts and buttons
			// attached after it draw on top.
			cadreFond = new Sprite(-5, -5, 1090, 750,  ressourcesManager.endLooseTextureCadreFond, vbom);
			menuChildScene.attachChild(cadreFond);
		}
		
		// PARTIE MENU CLICK-------------------------------------------------
		
		@Override
		public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem,
				float pMenuItemLocalX, float pMenuItemLocalY) {
			boolean onMenuDone = true;
			switch (pMenuItem.getID()){
			case NEXT:
				// NEXT is hidden after level 30 but stays touchable: there is no level 31.
				if(!pMenuItem.isVisible()) break;
				// back() runs before the level number changes, so the scene is removed while
				// numeroLevel still names the level just won.
				back();// on detruit la bonne scene
				ressourcesManager.numeroLevel= ressourcesManager.numeroLevel+1;
				// Winning level 8 takes numeroLevel to 9, which opens the advice scene instead of
				// rebuilding the game level. Every other level rebuilds the game scene for the new
				// number.
				if(ressourcesManager.numeroLevel==9)// apres True Advice
				{
					SceneManager.getSceneManager().createAdviceScene();
					SceneManager.getSceneManager().destroyGameScene();//l'ordre est important
				}
				else
					SceneManager.getSceneManager().reCreateGameLevelScene();
					
				playSoundMenu();
				ressourcesManager.setAdMobInVisibile();
			break;
			case MENU:
				SceneManager.getSceneManager().createMenuScene();
				SceneManager.getSceneManager().destroyGameScene();
				ressourcesManager.setAdMobInVisibile();
				playSoundMenu();
			break;
			case STATS :
				ressourcesManager.showAchievements();
				playSoundMenu();
			break;
			default :
			// Unknown IDs return false, so the menu does not treat the click as handled.
			onMenuDone = false;
		}
		return onMenuDone;
		}
		
		private void centreTextX(Text text) {
			// 540 is the horizontal centre used throughout this class. A text 300 wide lands at x
			// = 540 - 150 = 390.
			text.setX(540 -  text.getWidth()/2);
		}
	
		private void createText() {
			// Achievement levels are checked before the current level is marked finished at the
			// end of this method.
			ressourcesManager.checkAchievementLevels();
			
			winText = new Text(330, 1290, ressourcesManager.looseFontGameOver, "You Win !!", vbom);
			centreTextX(winText);
			// The y of 1290 given to the constructor is replaced here, and its x is replaced by
			// the centring call, which leaves the title at y 110.
			winText.setY(80+30);
			menuChildScene.attachChild(winText);
			
			textFlame = new Text(0, 270, ressourcesManager.fontLevelLoose, "Like a BOSS ",vbom);
			centreTextX(textFlame);
			menuChildScene.attachChild(textFlame);
			
			// Marks numeroLevel, which at this point is still the level just won. NEXT increments
			// it only later, on click.
			ressourcesManager.gestionLevelFinish.marqueLevelFinish(ressourcesManager.numeroLevel);
		}
		

		

	//partie d'ajout de Coins -----------------------------------------
	private void createSpriteCoins() {
		//creation image money
		Sprite spriteIconMoney = new Sprite(0, 0, 75, 75, ressourcesManager.endLooseTextureMoney, vbom );
		spriteIconMoney.setPosition(1000, 10);
		menuChildScene.attachChild(spriteIconMoney);
		//creation du text
		int coinsGG = PlayerSelectAssets.calculGain();
		Text textCoins = new Text(0, 0, ressourcesManager.moneyFontLoose , "+ " + coinsGG, vbom );
		// Right-aligns the amount against the icon. With the 75-wide icon at x 1000 and a text 100
		// wide, x = 1060 - 75 - 100 = 885, so the text ends at 985, 15 pixels left of the icon.
		textCoins.setPosition(1060 -  spriteIconMoney.getWidth() - textCoins.getWidth(), 20);
		menuChildScene.attachChild(textCoins);
		// Credits the same amount that is displayed, once each time the scene is built.
		ressourcesManager.envoieMoney(coinsGG);
	}
		//-------------------------------------------------------------
		@Override
		public void createScene() {
			tailleItemMenu = 180;
			setBackgroundEnabled(false);
			// Order matters here: the menu child scene is created in this call, and createText and
			// createSpriteCoins then attach their entities to it.
			createMenuChildScene();
			createText();
			createSpriteCoins();
			soundMenu = ressourcesManager.sonMenu;
			ressourcesManager.setAdMobVisibile();
		}
	
		
		//partie creation du Menu ----------------------------------------------
		
		private void createMenuChildScene() {
			menuChildScene = new MenuScene(camera);
			menuChildScene.setPosition(0, 0);
			creerSprite();
			
			final IMenuItem nextMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(NEXT, tailleItemMenu, tailleItemMenu, ressourcesManager.endWinTextureNEXTLevel, vbom), 1.2f, 1);
			final IMenuItem backMenuItem= new ScaleMenuItemDecorator(new SpriteMenuItem(MENU, tailleItemMenu, tailleItemMenu, ressourcesManager.EndLooseTextureMENU, vbom), 1.2f, 1);
			final IMenuItem statsMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(STATS,tailleItemMenu,  tailleItemMenu,ressourcesManager.EndLevelTextureCUP, vbom), 1.2f, 1);
			menuChildScene.addMenuItem(nextMenuItem);
			menuChildScene.addMenuItem(backMenuItem);
			menuChildScene.addMenuItem(statsMenuItem);
			// The positions set afterwards by calculPositionItem replace any layout that
			// buildAnimations applies.
			menuChildScene.buildAnimations();
			menuChildScene.setBackgroundEnabled(false);
		
			calculPositionItem(nextMenuItem,backMenuItem, statsMenuItem);
			
			menuChildScene.setOnMenuItemClickListener(this);
			

			//mettre dans la scene
			setChildScene(menuChildScene);
			// Binds the rest of a touch gesture to the touch area where it began.
			setTouchAreaBindingOnActionDownEnabled(true);// montre que nous pouvons toucher les sprites>= interaction
			
			//a appeler en fin de chargement
			if(ressourcesManager.numeroLevel==30){
				nextMenuItem.setVisible(false);
			}
			
		}
		
		public void calculPositionItem(IMenuItem nextMenuItem, IMenuItem backMenuItem, IMenuItem statsMenuItem){
			float marge = 50;
			// All three buttons share one row whose bottom edge is at y 700, so their top is at
			// 700 - 180 = 520.
			float yItem = 700 - tailleItemMenu;
			backMenuItem.setPosition(marge, yItem);
			// Next is right-aligned inside a 50 margin: 1080 - 50 - 180 = 850. Stats is centred
			// at 540 - 90 = 450.
			nextMenuItem.setPosition(ConstantNinja.GAME_WIDTH - marge - tailleItemMenu, yItem);
			statsMenuItem.setPosition(540 -  tailleItemMenu/2, yItem);
		}

	//-------------------------------------------------------------------
		@Override
		public void onBackKeyPressed() {
			
		}

		@Override
		public void disposeScene() {
			// The child menu scene is detached and disposed before this scene detaches and
			// disposes itself.
			menuChildScene.detachSelf();
			menuChildScene.dispose();
			detachSelf();
			dispose();
			
		}

		@Override
		public SceneManager.SceneType getSceneType() {
			return SceneManager.SceneType.WIN_SCENE;
		}

		@Override
		public void onPause() {
			
		}

		@Override
		public void onResume() {
		}

	
}
