package com.norrerel.ninjareflex.scene;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.games.Games;
import com.norrerel.ninjareflex.MainActivity;
import com.norrerel.ninjareflex.R;
import com.norrerel.ninjareflex.background.GestionBackgroundMenu;
import com.norrerel.ninjareflex.manager.SceneManager;
import com.norrerel.ninjareflex.utils.ConstantNinja;
import com.norrerel.ninjareflex.utils.PauseableTimerHandler;
import com.purplebrain.giftiz.sdk.GiftizSDK;

import org.andengine.audio.music.Music;
import org.andengine.audio.sound.Sound;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.PathModifier;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.AnimatedSpriteMenuItem;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.andengine.entity.scene.menu.item.decorator.ScaleMenuItemDecorator;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Main menu scene: a play button that, once pressed, hides itself and slides in a mini menu (quick
 * game, levels, ninja select); back undoes that or quits. It also relays Giftiz button status
 * changes to the Giftiz menu item.
 */
public class MainMenuScene extends BaseScene implements MenuScene.IOnMenuItemClickListener, GiftizSDK.Inner.ButtonNeedsUpdateDelegate{

	//VARIABLES FINAL QUI SERVENT POUR IDENTIFIER LES MENUITEMS
	private final int PLAY = 0;
	private final int SOUND = 1;
	private final int RATE = 2;
	private final int NORREREL = 3;
	private final int LEADERBOARD = 4;
	private final int ACHIEVEMENTS = 5;
	private final int FAST_GAME = 6;
	private final int LEVELS = 7;
	private final int GIFTIZ =8;
	private final int NINJA = 9;

	//OBJETS POUR CREER LE MENU
	private MenuScene menuChildScene;
	private SpriteMenuItem spritePlay;
	private AnimatedSpriteMenuItem spriteSound;  

	//OBJETS GESTION DU BACKGROUND
	private GestionBackgroundMenu gestionBackground;
	private Music musiqueMenu;
	private Sound soundMenu;

	//TEXTURE REGION POUR LES ANIM BUTTON DU MENU
	private static TiledTextureRegion textureSound;
	
	private static TiledTextureRegion textureButtonGiftiz;
	private AnimatedSpriteMenuItem spritebuttonGiftiz;
	private IMenuItem giftizMenuItem;
	
	/*SPRITE POUR LES MODE*/
	private SpriteMenuItem spriteFastGame;
	private SpriteMenuItem spriteLevel;
	private SpriteMenuItem spriteIconeNinja;
	
	/*MODIFIER POUR LE MOUVEMENT DE BASE*/
	private PathModifier.Path pathFastGameArrivé;
	private PathModifier.Path pathLevelArrivé;
	
	/*MODIFIER POUR LE BACK*/
	private PathModifier.Path backPathFastGame;
	private PathModifier.Path backPathLevel;

	/*MODIFIER POUR LA BOUCLE*/
	private PathModifier.Path pathFastGameLoop;
	private PathModifier.Path pathLevelLoop;
	
	/*MODIFIER POUR LE NINJA */
	private PathModifier.Path pathNinjaIconeArrivé;
	private PathModifier.Path pathNinjaIconeDepart;
	
	/*MENUITEM*/
	private IMenuItem fastGameMenuItem;
	private IMenuItem levelsMenuItem;
	private IMenuItem ninjaMenuItem;
	
	/*VARIABLES*/
	private float yFastGame; //hauteur des icones latérales pour s'adapter à la taille de chaque écran
	private float yLevelsSelect;
	private float yIcons; // hauteur des sprites qui composent le premier menus
	float xSpriteFastGame; // variables pour aller centrer les icones latérales
	float xSpriteLevels;
	private PauseableTimerHandler timerLoopPathMiniMenu; // lance la boucle une fois le mini menu arrivé

	
	@Override
	public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem,
			float pMenuItemLocalX, float pMenuItemLocalY) 
	{
		switch (pMenuItem.getID()) {


		case PLAY:
			// The play item stays clickable while hidden, so the visibility check stops a second
			// press from restarting the mini menu animation.
			if(spritePlay.isVisible()){
				//MODIFIER POUR LE MOUVEMENT DE BASE
				this.mouvementIcone();
				playSoundMenu();
			}
			return true;
			
		case SOUND: //gestion du son
			// Tile 0 means sound on and tile 1 means sound off, matching spriteSonIndex; the tile
			// and the saved preference are flipped together so they stay in sync.
			if(spriteSound.getCurrentTileIndex() == 0) {
				spriteSound.setCurrentTileIndex(1);
				ressourcesManager.changePreferenceSound(false);
			}	
			else {
				spriteSound.setCurrentTileIndex(0);
				ressourcesManager.changePreferenceSound(true);
			}
			// Played after the toggle, so switching sound off is silent and switching it back on
			// is heard at once.
			playSoundMenu();
			return true;
			
		case RATE: // ouvre l'app sur google play
			// Any failure to open the store page (for example, nothing can handle the link) is
			// ignored so the menu keeps running.
			try {
				activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.norrerel.ninjareflex")));
			} catch (Exception e) {
			}
			playSoundMenu();
			return true;
		case NORREREL: // ouvre la page développeur sur google play
			try {
				activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio")));
			} catch (Exception e) {
			}
			playSoundMenu();
			return true;
		case LEADERBOARD:
			playSoundMenu();
			showLeaderBoard();
			return true;
			
		case ACHIEVEMENTS:
			playSoundMenu();
			ressourcesManager.showAchievements();
			return true;	
		case FAST_GAME://lance en partie rapide
			// The next scene is created before the menu is destroyed, so there is always a current
			// scene to show.
			SceneManager.getSceneManager().createGameScene();
			SceneManager.getSceneManager().destroyMenuScene();
			playSoundMenu();
			return true;	
		case LEVELS://ouvre le menu des levels
			SceneManager.getSceneManager().createLevelSelectScene();
			SceneManager.getSceneManager().destroyMenuScene();
			playSoundMenu();
			return true;
		case GIFTIZ:
			 // Call the Giftiz SDK to handle the button click
		    GiftizSDK.Inner.buttonClicked(activity);
		    
		    // This function will update the button image (if the button changes from one status to another)
		    updateButtonImage();
		    playSoundMenu();
		    return true;
		case NINJA:
			SceneManager.getSceneManager().createPlayerSelectScene();
			SceneManager.getSceneManager().destroyMenuScene();
			playSoundMenu();
			return true;
		default:
			return false;
		}
	}


	public void showLeaderBoard() {
		try {
     		// Sign-in and the leaderboard activity must run on the UI thread, not on the engine
     		// update thread that delivers menu clicks.
     		ressourcesManager.activity.runOnUiThread(new Runnable(){
     	        public void run() {
     	        	// When not signed in, this press only starts sign-in; the player has to press
     	        	// again to see the leaderboard.
     	        	if(ressourcesManager.activity.getGameHelper().isSignedIn())            	
     	        		ressourcesManager.activity.startActivityForResult(Games.Leaderboards.getLeaderboardIntent(ressourcesManager.activity.getGameHelper().getApiClient(), activity.getString(R.string.leaderboard_highscore)), 0);
     	     		else
     	   			 ressourcesManager.activity.getGameHelper().beginUserInitiatedSignIn();
     	        }
     		});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Must run before createMenuChildScene, which builds animated items from these static regions.
	 * Sound has 2 tiles (on/off) and Giftiz has 3 (naked, warning, badge).
	 */
	public static void creerTexture(MainActivity activity_, BitmapTextureAtlas menuTextureAtlasExtension){
		textureSound = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(menuTextureAtlasExtension, activity_.getAssets(), "soundSprite.png", 226, 847, 2, 1);
		textureButtonGiftiz =  BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(menuTextureAtlasExtension, activity_.getAssets(), "spriteGiftizButton.png", 436 , 849 , 3 , 1);
	}
	
	@Override
	public void createScene() {
		//MISE EN PLACE DE LA CAMERA
		camera.setCenter(ConstantNinja.GAME_WIDTH/2, ConstantNinja.GAME_HEIGHT/2);
		
		createBackground(); // CREATION BACKGROUND DE L'ECRAN
		createMenuChildScene(); // creation du menuChildScene
		
		//RESSOURCES GESTION DE LA MUSIQUE ET DES BRUITAGES DU MENU PRINCIPAL
		musiqueMenu = ressourcesManager.musicGame;
		soundMenu = ressourcesManager.sonMenu;
		
		musiqueMenu.play();
		
		// Run last, because it needs giftizMenuItem, which only exists once the child scene is
		// built.
		GiftizSDK.Inner.setButtonNeedsUpdateDelegate(this);
		updateButtonImage();
	}

	//GESTION DES BRUITAGES
	private void playSoundMenu() {
		if(ressourcesManager.playSound)
			soundMenu.play();
	}

	private void createMenuChildScene(){
		//creation du menu scene et de la position de la caméra
		menuChildScene = new MenuScene(camera);
		camera.setCenter(600, 400);
		menuChildScene.setPosition(0, 0);
		
		//CREATION DES IMAGES POUR LES BOUTONS DU MENU
		//bouton play avec un sprite menu item qui est decore pour steffectuer un zoom lors de l'appui
		spritePlay = new SpriteMenuItem(PLAY, ressourcesManager.menuTexturePlay, vbom);
		IMenuItem playMenuItem = new ScaleMenuItemDecorator(spritePlay, 1.2f, 1);		
		//gestion du son
		spriteSound = new AnimatedSpriteMenuItem(SOUND, textureSound, vbom);
		spritebuttonGiftiz = new AnimatedSpriteMenuItem(GIFTIZ, textureButtonGiftiz, vbom);
		spritebuttonGiftiz.setSize(100,100);
		
		IMenuItem soundMenuItem = new ScaleMenuItemDecorator(spriteSound, 1.2f, 1);
		IMenuItem rateMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(RATE, 100, 100, ressourcesManager.menuTextureRate, vbom), 1.2f, 1);
		IMenuItem menuNorreRelItem = new ScaleMenuItemDecorator(new SpriteMenuItem(NORREREL, ressourcesManager.menuTextureNorreRel, vbom), 1.2f, 1);
		IMenuItem leaderBoardsMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(LEADERBOARD, 100, 100, ressourcesManager.menuLeaderboards, vbom), 1.2f, 1);
		IMenuItem achievementsMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(ACHIEVEMENTS, 100, 100, ressourcesManager.menuAchivements, vbom), 1.2f, 1);
		giftizMenuItem = new ScaleMenuItemDecorator(spritebuttonGiftiz, 1.2f,1);

		//CREATION DES OBJETS POUR LE minimenu
		miniMenu();
		
		//AJOUT DE CHAQUE ITEM
		menuChildScene.addMenuItem(playMenuItem);
		menuChildScene.addMenuItem(soundMenuItem);
		menuChildScene.addMenuItem(rateMenuItem);
		menuChildScene.addMenuItem(menuNorreRelItem);
		menuChildScene.addMenuItem(leaderBoardsMenuItem);
		menuChildScene.addMenuItem(achievementsMenuItem);
		menuChildScene.addMenuItem(giftizMenuItem);
		menuChildScene.addMenuItem(fastGameMenuItem);
		menuChildScene.addMenuItem(ninjaMenuItem);
		menuChildScene.addMenuItem(levelsMenuItem);
		
		// buildAnimations lays out the items itself, so every setPosition call has to come after
		// it or its layout would win.
		menuChildScene.buildAnimations();
		menuChildScene.setBackgroundEnabled(false);
		
		//CHANGEMENT DE POSITION 
		float xPlays = 540 -  playMenuItem.getWidth() /2;
		playMenuItem.setPosition(xPlays, 525); // X CORRESPOND A LARGEUR ABSOLU
		// Vertical centre of the play item minus half an icon's height, so the small icons line up
		// with the middle of the play button.
		yIcons = playMenuItem.getY() + playMenuItem.getHeight() /2 -  rateMenuItem.getHeight() / 2; //pour obtenir le centre du sprite + petit bricolage car moitié renversé
		soundMenuItem.setPosition(200, yIcons);
		giftizMenuItem.setPosition(880 -rateMenuItem.getWidth(), yIcons);
		// Achievements and leaderboard are stacked 1 px above and below the centre line; rate and
		// the developer page reuse those two Y values on the left side.
		achievementsMenuItem.setPosition(1000 - rateMenuItem.getWidth(), yIcons - achievementsMenuItem.getHeight() / 2 - 1);
		rateMenuItem.setPosition(80, achievementsMenuItem.getY());
		leaderBoardsMenuItem.setPosition(1000 -rateMenuItem.getWidth(), yIcons + achievementsMenuItem.getHeight() / 2 + 1);
		menuNorreRelItem.setPosition(80, leaderBoardsMenuItem.getY());
		// Mini menu items begin off screen (left, top, right) until mouvementIcone slides them
		// into view.
		fastGameMenuItem.setPosition(-600- fastGameMenuItem.getWidth(), 525);
		ninjaMenuItem.setPosition(465, -300);
		levelsMenuItem.setPosition(1680, 525);
		
		menuChildScene.setOnMenuItemClickListener(this);
		
		setChildScene(menuChildScene);
		setTouchAreaBindingOnActionDownEnabled(true);
		
		creationPathBoutonPlay(xPlays);
		spriteSonIndex();
	}
	
	private void spriteSonIndex(){
		if(ressourcesManager.playSound)
			spriteSound.setCurrentTileIndex(0);
		else spriteSound.setCurrentTileIndex(1);
	}

	private void creationPathBoutonPlay(float xPlays){
		// CREATION DU PATH MODIFIER POUR L'EFFET DE FLOTOOTEMENT 
		PathModifier.Path path = new PathModifier.Path(3).to(xPlays, 510).to(xPlays, 540).to(xPlays, 510);
		spritePlay.registerEntityModifier(new LoopEntityModifier(new PathModifier(5, path)));
	}
		
		
	private void createBackground(){
		
		gestionBackground = new GestionBackgroundMenu();

		setBackground(gestionBackground.creerBackground(vbom));
	}

	@Override
	public void onBackKeyPressed() {
		// On the top level, back exits the process at once; with the mini menu open it only closes
		// the mini menu.
		if(spritePlay.isVisible())
			System.exit(0);
		else {
			mouvementIconeBack();
		}
	}

	@Override
	public void disposeScene() {
		engine.unregisterUpdateHandler(timerLoopPathMiniMenu);
		menuChildScene.detachSelf();
		menuChildScene.dispose();
		this.detachSelf();
		this.dispose();
	}
	

	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.MENU_SCENE;
	}

	@Override
	public void onPause() {
		if(musiqueMenu!= null)
			musiqueMenu.pause();
	}
	@Override
	public void onResume() {
		if(musiqueMenu!=null)
			musiqueMenu.play();
		// The Giftiz status may have changed while the app was in the background.
		updateButtonImage();
	}
	
	/********            CREATION DU MINI MENU            *********/
	
	private void miniMenu(){
		/*INITIALISATION DES SPRITES*/
		spriteFastGame = new SpriteMenuItem(FAST_GAME, ressourcesManager.menuQuickGame, vbom);
		spriteLevel = new SpriteMenuItem(LEVELS, ressourcesManager.menuLevelsSelect, vbom);
		spriteIconeNinja = new SpriteMenuItem(NINJA, ressourcesManager.menuIconeNinja, vbom);
		
		/*DECORATEURS*/
		fastGameMenuItem = new ScaleMenuItemDecorator(spriteFastGame, 1.2f, 1);
		levelsMenuItem = new ScaleMenuItemDecorator(spriteLevel,1.2f,1);
		ninjaMenuItem = new ScaleMenuItemDecorator(spriteIconeNinja, 1.2f, 1);
		
		/*instatiation des variables de mouvements*/
		 yFastGame = 360 - spriteFastGame.getHeight()/2;
		 yLevelsSelect = 360 - spriteLevel.getHeight()/2;
		 // Quick game ends 10 px left of x=540 and levels starts 10 px right of it, leaving a 20
		 // px gap in the middle.
		 xSpriteFastGame = 530 - spriteFastGame.getWidth();
		 xSpriteLevels = 550;
		
		/*MISE EN PLACE DES MODIFIER*/
		pathFastGameArrivé = new PathModifier.Path(2).to(-600, yFastGame).to(xSpriteFastGame, yFastGame);
		pathLevelArrivé = new PathModifier.Path(2).to(1680, yLevelsSelect).to(xSpriteLevels, yLevelsSelect);
		backPathFastGame = new PathModifier.Path(2).to(xSpriteFastGame, yFastGame).to(-600, yFastGame);
		backPathLevel = new PathModifier.Path(2).to(xSpriteLevels, yLevelsSelect).to(1680, yLevelsSelect);
		pathNinjaIconeArrivé = new PathModifier.Path(2).to(465, ConstantNinja.GAME_HEIGHT).to(465, 50);
		pathNinjaIconeDepart = new PathModifier.Path(2).to(465, 50).to(465, ConstantNinja.GAME_HEIGHT);
		
		
		
	}
	
	/**
	 * The old modifiers are cleared first so a running loop or return path cannot fight the new
	 * entry path.
	 */
	private void mouvementIcone(){
		
		/*NETTOYAGE DES EXISTANTS*/
		spriteFastGame.clearEntityModifiers();
		spriteLevel.clearEntityModifiers();
		spriteIconeNinja.clearEntityModifiers();
		/*ANIMATION DES MODIFIERS*/
		spriteFastGame.registerEntityModifier(new PathModifier(1, pathFastGameArrivé));
		spriteLevel.registerEntityModifier(new PathModifier(1, pathLevelArrivé));
		spriteIconeNinja.registerEntityModifier(new PathModifier(1, pathNinjaIconeArrivé));
		
		spritePlay.setVisible(false);
		
		
		// Fires 0.2 s after the 1 s entry paths end, so the loop starts from the resting position.
		timerLoopPathMiniMenu = new PauseableTimerHandler(1.2f, false, new ITimerCallback() {
			
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				creationPathLoopMiniMenu();	
			}
		});
		
		engine.registerUpdateHandler(timerLoopPathMiniMenu);
		
	}
	
	private void mouvementIconeBack(){
		
		/*NETTOYAGE DES EXISTANTS*/
				spriteFastGame.clearEntityModifiers();
				spriteLevel.clearEntityModifiers();
				spriteIconeNinja.clearEntityModifiers();
				engine.unregisterUpdateHandler(timerLoopPathMiniMenu);
				/*ANIMATION DES MODIFIERS*/
				spriteFastGame.registerEntityModifier(new PathModifier(1, backPathFastGame));
				spriteLevel.registerEntityModifier(new PathModifier(1, backPathLevel));

				
				spriteIconeNinja.registerEntityModifier(new PathModifier(1, pathNinjaIconeDepart));
				
				
				spritePlay.setVisible(true);
	}
	
	/**
	 * The loop is built from the current X at that moment, so each icon sways 15 px inward and
	 * back from wherever it stopped.
	 */
	private void creationPathLoopMiniMenu(){
		spriteFastGame.clearEntityModifiers();
		spriteLevel.clearEntityModifiers();
		
		pathFastGameLoop = new PathModifier.Path(3).to(spriteFastGame.getX(), yFastGame).to(spriteFastGame.getX()+15, yFastGame).to(spriteFastGame.getX(), yFastGame);
		pathLevelLoop = new PathModifier.Path(3).to(spriteLevel.getX(), yLevelsSelect).to(spriteLevel.getX() - 15, yLevelsSelect).to(spriteLevel.getX(), yLevelsSelect);
		
		spriteFastGame.registerEntityModifier(new LoopEntityModifier(new PathModifier(4, pathFastGameLoop)));
		spriteLevel.registerEntityModifier(new LoopEntityModifier(new PathModifier(4,pathLevelLoop)));
	}

	@Override
	public void buttonNeedsUpdate() {
	    // You can call this method to synchronously update the button
	    updateButtonImage();
	}
	
	private void updateButtonImage() {
		// ButtonInvisible hides the whole item but no other case shows it again, so once hidden it
		// stays hidden for the life of this scene.
		switch (GiftizSDK.Inner.getButtonStatus(activity)) {
			case ButtonInvisible:
				giftizMenuItem.setVisible(false);
			    break;
		
			case ButtonNaked:
			    spritebuttonGiftiz.setCurrentTileIndex(0);
			    break;
			    
			case ButtonBadge:
				spritebuttonGiftiz.setCurrentTileIndex(2);
			    break;
			    
			case ButtonWarning:
				spritebuttonGiftiz.setCurrentTileIndex(1);
			    break;
			    
			}
	}
	
}
