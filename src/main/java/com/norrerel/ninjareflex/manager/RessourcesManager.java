/*
 * Loads and frees the textures, fonts and sounds each screen of the game needs, and keeps the
 * player's saved state: best score, sound setting, coins, current character and level number. init
 * must run first, because every loader reads the activity, and most also the engine, that it
 * stores. init also reads the saved preferences, coins and current character, and creates the
 * looping music. Each screen has a load method that creates an atlas or font and fills public
 * region fields, and an unload method that frees the texture and clears most of those fields.
 * Scores go to SharedPreferences and, when the player is signed in, to Google Play Games
 * leaderboards and achievements; leaderboard submissions are posted to the UI thread.
 */
package com.norrerel.ninjareflex.manager;

import android.content.SharedPreferences;
import android.graphics.Color;

import com.google.android.gms.games.Games;
import com.norrerel.ninjareflex.MainActivity;
import com.norrerel.ninjareflex.R;
import com.norrerel.ninjareflex.background.GestionBackgroundGame;
import com.norrerel.ninjareflex.background.GestionBackgroundMenu;
import com.norrerel.ninjareflex.gameobjects.Platforme;
import com.norrerel.ninjareflex.gameobjects.Sol;
import com.norrerel.ninjareflex.gameobjects.level.DoubleSaut;
import com.norrerel.ninjareflex.scene.MainMenuScene;
import com.norrerel.ninjareflex.scene.selectPlayer.PlayerSelectAssets;
import com.norrerel.ninjareflex.utils.GestionAchatPlayer;
import com.norrerel.ninjareflex.utils.GestionLevelFinish;
import com.purplebrain.adbuddiz.sdk.AdBuddiz;
import com.purplebrain.giftiz.sdk.GiftizSDK;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.debug.Debug;

/**
 * Reached through getRessourcesManager, which returns the single instance created eagerly in rm;
 * all state below lives on that instance.
 */
public class RessourcesManager {
	
	
	//---------------------------------------------
		// VARIABLES
		//---------------------------------------------
		
		private static final RessourcesManager rm = new RessourcesManager();
		/**
		 * Set by init from the activity; engine, camera and vbom stay null until init runs, and
		 * gameGraphics and loadPlayerSelectRessources test this before loading anything.
		 */
		public Engine engine;
		public MainActivity activity;
		public Camera camera;
		public VertexBufferObjectManager vbom;
		/**
		 * A plain atlas, not a buildable one, so the splash region is placed at explicit
		 * coordinates 0,0 instead of being packed.
		 */
		private BitmapTextureAtlas splashTextureAtlas;
		public ITextureRegion splash_region;
		/**
		 * Shared by several game object classes, each of which receives this atlas in
		 * gameGraphics; UgameGraphics frees it as a whole.
		 */
		private BitmapTextureAtlas atlasJeu;
		/**
		 * Buildable atlases are packed by BlackPawnTextureAtlasBuilder only after all their
		 * regions are added; until build succeeds the regions have no position in the texture.
		 */
		private BuildableBitmapTextureAtlas menuAtlas;
		private BuildableBitmapTextureAtlas endLooseAndPauseAtlas;
		private BuildableBitmapTextureAtlas levelSelectAtlas;
		private BuildableBitmapTextureAtlas rateTextureAtlas;
		private BuildableBitmapTextureAtlas adviceTextureAtlas;
		/**
		 * Read from the "sound" preference with a default of true; soundInit uses it for the music
		 * volume and changePreferenceSound rewrites it.
		 */
		public boolean playSound;
		private SharedPreferences sharedPreferenceScore;
		private SharedPreferences sharedPreferenceSound;
		private BitmapTextureAtlas menuBackgroundAtlas;
		private BitmapTextureAtlas atlasPlayerSelect;
		/**
		 * Read by checkAchievementLevels, whose tests are strict greater-than, so level 5 is the
		 * first to unlock anything.
		 */
		public int numeroLevel;
		public GestionLevelFinish gestionLevelFinish;
		/**
		 * Index of the chosen character, read from GestionAchatPlayer by recuperePersoCourant and
		 * written back by enregistrePersoCourant.
		 */
		public int personnageCourant;
		/**
		 * In-memory coin total; envoieMoney adds to it and saves the new total at once through
		 * gestionAchat.
		 */
		public int totalCoins;
		/**
		 * Counts calls to setAdMobVisibile; it is not saved, so it starts at 0 in each new
		 * process.
		 */
		int countAdGames = 0;
		
		
		//----------------------------------------------
		//TEXTURE REGION
		//----------------------------------------------
		//LEVEL SELECT
		public TextureRegion levelSelectLevelBlocktexture;
		public TextureRegion levelSelectCheckTexture;
		public TextureRegion levelSelectFlecheDroiteTexture;
		public TextureRegion levelSelectFlecheGaucheTexture;
		public TextureRegion levelSelectLevelBlockDonetexture;
		public TextureRegion levelSelectBackMenuTexture;
		//MENU
		public TextureRegion menuTexturePlay;
		public TextureRegion menuTextureRate;
		public TextureRegion menuTextureNorreRel;
		public TextureRegion menuAchivements;
		public TextureRegion menuTextureSound;
		public TextureRegion menuLeaderboards;
		public TextureRegion menuQuickGame;
		public TextureRegion menuLevelsSelect;
		public TextureRegion menuIconeNinja;
		
		//RATE
		public ITextureRegion rateCadreTexture;
		public ITextureRegion rateYesTexture;
		public ITextureRegion rateNoTexture;
		
		//ADVICE SCENE
		public ITextureRegion adviceSprite_1;
		public ITextureRegion adviceSprite_2;
		public ITextureRegion adviceSprite_3;
		public ITextureRegion adviceSprite_oki;
		public ITextureRegion adviceSprite_separateur;
		
		//GAME 
		
		public int bestScore;
		/**
		 * Created by soundInit; changePreferenceSound sets its volume directly, so it must exist
		 * before the sound setting is changed.
		 */
		public Music musicGame;
		public Sound soundDeath;
		public Sound soundGameJump1;
		public Sound soundGameJump2;
		public Sound soundGameOk;
		public Sound soundGameYihaaaaa;
		/**
		 * Loaded by menuSounds, which both loadMenuResources and loadGameRessources call, so each
		 * of those calls replaces this Sound with a new one.
		 */
		public Sound sonMenu;
		public Sound soundGamePunch;
		//----------------------------------------------
		//ENDLOSE 
		//----------------------------------------------
		public TextureRegion EndLooseTextureRetry;
		public ITextureRegion endLooseTextureCadreFond;
		public ITextureRegion endLooseTextureCadreScore;
		public TextureRegion EndLooseTextureMENU;
		public TextureRegion EndLooseTextureRATE;
		public TextureRegion EndLooseTextureSTATS;
		public TextureRegion pauseTexturePlay;
		public TextureRegion EndLevelTextureCUP ;
		public TextureRegion endWinTextureNEXTLevel;
		public TextureRegion endLooseTextureMoney; 
		
		//------------------------------------
		// Fonts 
		//------------------------------------
		
		public Font looseFontGameOver;
		public Font scoreFontGame;
		public Font textLooseFont;
		public Font ScoreLooseFont;
		public Font gameTextHowFont;
		public Font selectLevelFontTitre;
		public Font fontSelectPlayer;
		public Font fontLevelLoose;
		public Font moneyFontLoose;
		public Font fontSelectPlayerCoins;
		public Font adviceFont;
		
		
		
		//Achat
		private GestionAchatPlayer gestionAchat;
		//Edit préférence
		private SharedPreferences.Editor editorScore;
		private SharedPreferences.Editor editorSound;
		//----------------------------------------
		//LOADED RESSOURCES
		//----------------------------------------
		
		public void loadGameRessources() {
			gameGraphics();
			loadLoosePauseRessources();
			gameFont();
			gameAudio();
			menuSounds();
			
		}
		
		/**
		 * Public entry point for the end and pause screen graphics on their own;
		 * loadGameRessources goes through it as well.
		 */
		public void loadLoosePauseRessources() {
			loosePauseGraphics();
		}
		
		/**
		 * Frees the game atlas, the game fonts and the end and pause atlas; the sounds made by
		 * gameAudio and menuSounds are left as they are.
		 */
		public void unloadGameRessources() {
			UgameGraphics();
			UgameFont();
			UloosePauseGraphics();
			
		}
	
		public void loadMenuResources() {
			menuGraphics();
			menuSounds();
		
		}
		
		/**
		 * Frees only the menu graphics; the menu sound is not released here.
		 */
		public void unloadMenuRessources() {
			UMenuGraphics();
		}
		
		public void loadLevelSelectRessources() {
			levelSelectGraphics();
			levelSelectFonts();
		}
		
		public void unloadLevelSelectRessources() {
			UlevelSelectGraphics();
			UlevelSelectFonts();
		}
		
		//-----------------------------------------------------
		//GRAPHIQUES 
		//----------------------------------------------------
				
		private void menuGraphics() {
			// A 1024 square with bilinear filtering. All eight menu images must fit after packing;
			// if not, build throws TextureAtlasBuilderException, which is only logged, and neither
			// menu atlas gets loaded.
			menuAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
			// The asset base path is static state shared by every caller of the factory, so each
			// loader sets it before each group of createFromAsset calls; the path in force at the
			// time of a call decides which folder the file comes from.
			BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/menu/");
			menuTexturePlay = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuAtlas, activity.getAssets(),
			"play.png");
			menuTextureRate = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuAtlas, activity.getAssets(),
			"rate.png");
			menuTextureNorreRel = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuAtlas, activity.getAssets(),
			"moreGames.png");
			menuLeaderboards = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuAtlas, activity.getAssets(),
			"stats.png");
			menuAchivements = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuAtlas, activity.getAssets(),
			"cup.png");
			menuQuickGame = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuAtlas, activity.getAssets(),
			"quickGame.png");
			menuLevelsSelect = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuAtlas, activity.getAssets(),
			"levels.png");
			menuIconeNinja = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuAtlas, activity.getAssets(),
			"iconeNinja.png");
			
			// Background textures go into a separate nearest-filtered plain atlas.
			// GestionBackgroundMenu reads from gfx/background/, then the path goes back to
			// gfx/menu/ before MainMenuScene adds its own textures to the same atlas.
			BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/background/");
			menuBackgroundAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.NEAREST);
			GestionBackgroundMenu.creerTexture(activity, menuBackgroundAtlas);
			BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/menu/");
			MainMenuScene.creerTexture(activity, menuBackgroundAtlas);
		

			try {

				// BlackPawn packing with 0 border spacing, 1 pixel of spacing between regions and
				// 0 source padding.
				this.menuAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 0));

				menuAtlas.load();
				// A plain atlas needs no build, but this load sits inside the try, so it runs only
				// if menuAtlas built without error.
				menuBackgroundAtlas.load();

			} catch (final TextureAtlasBuilderException e) {
				Debug.e(e);
			}
		}
		
		/**
		 * Unloads both menu atlases before dropping the region references; any scene still drawing
		 * these regions must be gone before this runs.
		 */
		private void UMenuGraphics() {
			
			menuBackgroundAtlas.unload();
			menuAtlas.unload();
			menuTexturePlay = null;
			menuTextureRate = null;
			menuTextureSound = null;
			menuTextureNorreRel = null;
			menuAchivements = null;
			menuLeaderboards = null;
			menuQuickGame = null;
			menuLevelsSelect = null;
		}
		
		
		private void levelSelectGraphics() {
			
			// Same flow as menuGraphics: add the regions, build, then load. A failed build is
			// logged, leaves the regions unplaced and leaves the atlas unloaded.
			levelSelectAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
			BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/menu/");
			
			levelSelectLevelBlocktexture = BitmapTextureAtlasTextureRegionFactory.createFromAsset(levelSelectAtlas,
					activity.getAssets(),"levelBlock.png");
			levelSelectLevelBlockDonetexture = BitmapTextureAtlasTextureRegionFactory.createFromAsset(levelSelectAtlas,
					activity.getAssets(),"levelBlockDone.png");
			levelSelectCheckTexture = BitmapTextureAtlasTextureRegionFactory.createFromAsset(levelSelectAtlas,
					activity.getAssets(),"check.png");
			levelSelectFlecheDroiteTexture = BitmapTextureAtlasTextureRegionFactory.createFromAsset(levelSelectAtlas,
					activity.getAssets(),"flecheDroite.png");
			levelSelectFlecheGaucheTexture = BitmapTextureAtlasTextureRegionFactory.createFromAsset(levelSelectAtlas,
					activity.getAssets(),"flecheGauche.png");
			levelSelectBackMenuTexture = BitmapTextureAtlasTextureRegionFactory.createFromAsset(levelSelectAtlas,
					activity.getAssets(),"backMenu.png");
			
			
			try {

				this.levelSelectAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 0));
			
				levelSelectAtlas.load();
			
			} catch (final TextureAtlasBuilderException e) {
				Debug.e(e);
			}
			
		}
		
		/**
		 * Frees the level-select atlas and clears most of its region fields; the font is freed
		 * separately by UlevelSelectFonts.
		 */
		private void UlevelSelectGraphics() {
			
			levelSelectAtlas.unload();
			
			levelSelectLevelBlocktexture = null;
			levelSelectLevelBlockDonetexture = null;
			levelSelectCheckTexture= null;
			levelSelectFlecheGaucheTexture = null;
			levelSelectFlecheDroiteTexture = null;
			
		}
	
		
		
		
		
		
		/**
		 * Size 95, antialiased, red; showcardGothic.ttf is read from the font/ base path set just
		 * above.
		 */
		private void levelSelectFonts() {
			FontFactory.setAssetBasePath("font/");
			final ITexture levelselectTitreFontTexture = new BitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
			this.selectLevelFontTitre = FontFactory.createFromAsset(activity.getFontManager(), levelselectTitreFontTexture, activity.getAssets(),
					"showcardGothic.ttf", 95, true, Color.RED);
			this.selectLevelFontTitre.load();
		}
		
		
		/**
		 * selectLevelFontTitre is null until the first levelSelectFonts call, so this must follow
		 * loadLevelSelectRessources.
		 */
		private void UlevelSelectFonts() {
			selectLevelFontTitre.unload();
		}
		
	
		
		
		
		/**
		 * Unloads the shared end and pause atlas first, then clears every region that
		 * loosePauseGraphics filled.
		 */
		private void UloosePauseGraphics() {
			
			endLooseAndPauseAtlas.unload();		
			
			endLooseTextureCadreFond = null;
			endLooseTextureCadreScore = null;
			EndLooseTextureRetry = null ;
			EndLooseTextureMENU = null;
			EndLooseTextureRATE = null;
			EndLooseTextureSTATS = null;
			pauseTexturePlay = null;
			EndLevelTextureCUP = null ;
			endWinTextureNEXTLevel = null;
			endLooseTextureMoney =null;
			
		}
	
		private void loosePauseGraphics() {
			
			// One atlas holds images from two folders. The first three come from gfx/loose/, the
			// rest from gfx/menu/ after the base path changes, so moving a createFromAsset across
			// that change alters which folder it reads.
			endLooseAndPauseAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
			BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/loose/");
			endLooseTextureCadreFond = BitmapTextureAtlasTextureRegionFactory.createFromAsset(endLooseAndPauseAtlas, activity.getAssets(),
					"fondLoose.png");
			endLooseTextureCadreScore = BitmapTextureAtlasTextureRegionFactory.createFromAsset(endLooseAndPauseAtlas, activity.getAssets(),
					"cadreBlanc.png");
			this.pauseTexturePlay = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.endLooseAndPauseAtlas, this.activity.getAssets(),
					"playPause.png");
			BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/menu/");
			EndLooseTextureRetry = BitmapTextureAtlasTextureRegionFactory.createFromAsset(endLooseAndPauseAtlas, activity.getAssets(),
					"replay.png");
			this.EndLooseTextureMENU = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.endLooseAndPauseAtlas, this.activity.getAssets(),
					"home.png");
			this.EndLooseTextureRATE = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.endLooseAndPauseAtlas, this.activity.getAssets(),
					"rate.png");
			this.EndLooseTextureSTATS = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.endLooseAndPauseAtlas, this.activity.getAssets(),
					"stats.png");
			this.EndLevelTextureCUP = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.endLooseAndPauseAtlas, this.activity.getAssets(),
					"cup.png");
			this.endWinTextureNEXTLevel = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.endLooseAndPauseAtlas, this.activity.getAssets(),
					"flecheNext.png");
			this.endLooseTextureMoney = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.endLooseAndPauseAtlas, this.activity.getAssets(),
					"coinsIcon.png");
		
			
			try {

				this.endLooseAndPauseAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 0));
			
				endLooseAndPauseAtlas.load();
			
			} catch (final TextureAtlasBuilderException e) {
				Debug.e(e);
			}
		}
	
		private void gameGraphics() {
			
			// Without init all four are null, and the method returns having loaded nothing and
			// leaving atlasJeu as it was.
			if(this.engine!=null && this.activity!=null && this.camera!=null && this.vbom!=null)
			{		
		
			
			BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/game/");
			// A plain atlas is not packed by a builder, so the regions added below keep the
			// positions they are created with; the atlas is loaded once, after all of them.
			atlasJeu = new BitmapTextureAtlas(activity.getTextureManager(),1024, 1024, TextureOptions.NEAREST);
			Sol.creerTexture(activity, atlasJeu);
			Platforme.creerTexture(activity, atlasJeu);
			DoubleSaut.creerTexture(activity, atlasJeu);
			// The base path changes before each group, so each class reads from its own folder:
			// game objects from gfx/game/, the player from gfx/player/, the background from
			// gfx/background/.
			BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/player/");
			PlayerSelectAssets.creerTextureCourant(activity, atlasJeu);
			BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/background/");
			GestionBackgroundGame.creerTexture(activity, atlasJeu);

			atlasJeu.load();
			}
		
			
		}
	
		private void UgameGraphics() {
			atlasJeu.unload();	
			
		}
		
		public void loadPlayerSelectRessources() {
			if(this.engine!=null && this.activity!=null && this.camera!=null && this.vbom!=null)
			{
			// 2048 by 1024, twice the width of the game atlas, holding the player, ground,
			// platform and background textures that the selection screen draws.
			atlasPlayerSelect = new BitmapTextureAtlas(activity.getTextureManager(),2048, 1024, TextureOptions.NEAREST);
			BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/player/");
			PlayerSelectAssets.creerAllTexture(activity, atlasPlayerSelect);
			BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/game/");	
			Sol.creerTexture(activity, atlasPlayerSelect);
			Platforme.creerTexture(activity, atlasPlayerSelect);
			BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/background/");
			GestionBackgroundGame.creerTexture(activity, atlasPlayerSelect);
			atlasPlayerSelect.load();
			//Font
			FontFactory.setAssetBasePath("font/");
			// Two fonts, two textures: a 1024 square for the size 110 red title font and a 512
			// square for the size 50 black coin font.
			final ITexture fontTexture = new BitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
			final ITexture fontTextureCoins = new BitmapTextureAtlas(activity.getTextureManager(), 512, 512, TextureOptions.BILINEAR);
			
			this.fontSelectPlayer = FontFactory.createFromAsset(activity.getFontManager(), fontTexture, activity.getAssets(),
					"showcardGothic.ttf", 110, true, Color.RED);
			this.fontSelectPlayerCoins = FontFactory.createFromAsset(activity.getFontManager(), fontTextureCoins, activity.getAssets(),
					"Calibri.ttf", 50, true, Color.BLACK);

			fontSelectPlayer.load();
			fontSelectPlayerCoins.load();
			}	
		}
		
		
	/**
	 * Expects loadPlayerSelectRessources to have passed its init check; otherwise the atlas and
	 * both fonts were never created.
	 */
	public void unloadPlayerSelectRessources() {
			
		atlasPlayerSelect.unload();
		fontSelectPlayer.unload();
		fontSelectPlayerCoins.unload();
		
	}
	
		
		/**
		 * Six fonts, each on its own texture: red showcardGothic at 120 and 140, black Calibri at
		 * 80, 110 and 100 on 1024 squares, and black Calibri at 50 on a 512 square.
		 */
		public void gameFont() {
			FontFactory.setAssetBasePath("font/");
			final ITexture gameFontTexture = new BitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
			this.looseFontGameOver = FontFactory.createFromAsset(activity.getFontManager(), gameFontTexture, activity.getAssets(),
					"showcardGothic.ttf", 120, true, Color.RED);

		final ITexture scoreFontGameTexture = new BitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
			this.scoreFontGame = FontFactory.createFromAsset(activity.getFontManager(), scoreFontGameTexture, activity.getAssets(),
					"showcardGothic.ttf", 140, true, Color.RED);
		
			final ITexture looseFontTextureText = new BitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
			this.textLooseFont = FontFactory.createFromAsset(activity.getFontManager(), looseFontTextureText, activity.getAssets(),
					"Calibri.ttf", 80, true, Color.BLACK);
			
			final ITexture looseFontTextureScore = new BitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
			this.ScoreLooseFont = FontFactory.createFromAsset(activity.getFontManager(), looseFontTextureScore, activity.getAssets(),
					"Calibri.ttf", 110, true, Color.BLACK);
			final ITexture gameFontTextureHow = new BitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
			this.gameTextHowFont = FontFactory.createFromAsset(activity.getFontManager(), gameFontTextureHow, activity.getAssets(),
					"Calibri.ttf", 100, true, Color.BLACK);
			
			final ITexture moneyFontTexture = new BitmapTextureAtlas(activity.getTextureManager(), 512, 512, TextureOptions.BILINEAR);
			this.moneyFontLoose = FontFactory.createFromAsset(activity.getFontManager(), moneyFontTexture, activity.getAssets(),
					"Calibri.ttf", 50, true, Color.BLACK);
			
			moneyFontLoose.load();
			looseFontGameOver.load();
			textLooseFont.load();
			ScoreLooseFont.load();
			scoreFontGame.load();
			gameTextHowFont.load();
			
			
			
			
		}
		
		/**
		 * Frees the six fonts created by gameFont; unloadGameRessources calls it.
		 */
		private void UgameFont() {
			 
			looseFontGameOver.unload();
			scoreFontGame.unload();
			textLooseFont.unload();
			ScoreLooseFont.unload();
			gameTextHowFont.unload();
			moneyFontLoose.unload();
		}
		
		/**
		 * A white size-60 font loaded on demand, apart from loadGameRessources; the caller pairs
		 * it with UgameLevelLooseFont.
		 */
		public void gameLevelLooseFont () {
			FontFactory.setAssetBasePath("font/");
			final ITexture gameFontTexture = new BitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
			this.fontLevelLoose = FontFactory.createFromAsset(activity.getFontManager(), gameFontTexture, activity.getAssets(),
					"showcardGothic.ttf", 60 , true, Color.WHITE);
			fontLevelLoose.load();
		}
		
		public void UgameLevelLooseFont() {
			fontLevelLoose.unload();
		}

		
		
		/**
		 * If the asset is missing or unreadable, the IOException is only logged and sonMenu keeps
		 * its previous value, which is null the first time.
		 */
		private void menuSounds() {
			SoundFactory.setAssetBasePath("mfx/");
	        try {
	                this.sonMenu = SoundFactory.createSoundFromAsset(engine.getSoundManager(), activity, "menuSound.mp3");
	               
	        } catch (final IOException e) {
	                Debug.e(e);
	        }
			
			
			
		}
		/**
		 * Two try blocks: a failure among the jump and ok sounds is logged and does not stop the
		 * death and yell sounds from loading in the second block. The jump sounds play at 0.4
		 * volume, and soundGameOk is a separate Sound made from menuSound.mp3, the same file as
		 * sonMenu.
		 */
		private void gameAudio() {
			SoundFactory.setAssetBasePath("mfx/");
	        try {
	        	 this.soundGameJump1 = SoundFactory.createSoundFromAsset(engine.getSoundManager(), activity, "droite.ogg");
	        	 this.soundGameJump1.setVolume(0.4f);
	        	 this.soundGameJump2 = SoundFactory.createSoundFromAsset(engine.getSoundManager(), activity, "gauche.ogg");
	        	 this.soundGameJump2.setVolume(0.4f);
                 this.soundGameOk = SoundFactory.createSoundFromAsset(engine.getSoundManager(), activity, "menuSound.mp3");
               
                
        } catch (final IOException e) {
                Debug.e(e);
        }
	        SoundFactory.setAssetBasePath("mfx/");
	        try {
	                this.soundDeath = SoundFactory.createSoundFromAsset(engine.getSoundManager(), activity, "punch.mp3");
	                this.soundGameYihaaaaa = SoundFactory.createSoundFromAsset(engine.getSoundManager(), activity, "SF-yehaw.ogg");

	                
	        } catch (final IOException e) {
	                Debug.e(e);
	        }
			
		}
		
		/**
		 * Called from init after loadPreferences, because the music volume depends on the
		 * playSound value read there.
		 */
		private void soundInit() {
			MusicFactory.setAssetBasePath("mfx/");
	        try {
	                this.musicGame = MusicFactory.createMusicFromAsset(this.engine.getMusicManager(), activity, "ghost_town_wind.mp3");
	                // Loops at 20% volume, or 0 when sound was saved off, as changePreferenceSound
	                // sets it.
	                this.musicGame.setLooping(true);
	                this.musicGame.setVolume(playSound ? 0.2f : 0.0f);
	        } catch (final IOException e) {
	                Debug.e(e);
	        }
		}
		
		
		
		/**
		 * Handles the end of a game. A score of 5 or more reports the Giftiz mission. A new best
		 * is saved, then submitted and checked for achievements if the player is signed in.
		 * Example: with bestScore 30, a score of 42 stores 42, submits it and unlocks the 10 and
		 * 25 achievements; a score of 30 changes nothing, since the test is strictly greater than.
		 */
		public void finDuJeuEnvoieScore(int score) {
			//Giftiz
			if(score>=5) {
				GiftizSDK.missionComplete(activity);
			}
			
			if(score > bestScore) {
				// Mode 0 is Context.MODE_PRIVATE; the file name and the key are both "bestScore",
				// matching loadPreferences.
				this.sharedPreferenceScore = activity.getSharedPreferences("bestScore", 0);
				editorScore = sharedPreferenceScore.edit();
				editorScore.putInt("bestScore", score);
				// commit writes synchronously, so the new best is saved before the method goes on.
				editorScore.commit();
				bestScore = score;
				
				//Envoie du score
				
				if(activity.getGameHelper().isSignedIn()) {
					
					// submitScoreGoogle checks sign-in again on the UI thread before it submits.
					submitScoreGoogle(score);
				
					//Achivement
					checkAchievementFastGame(score);
				}	
			}
		}
		
		
		/**
		 * When nothing is saved yet, the best score defaults to 0 and sound defaults to on.
		 */
		public void loadPreferences() {
			this.sharedPreferenceScore = activity.getSharedPreferences("bestScore", 0);
			bestScore = sharedPreferenceScore.getInt("bestScore", 0);
			this.sharedPreferenceSound = activity.getSharedPreferences("sound", 0);
			this.playSound = this.sharedPreferenceSound.getBoolean("sound", true);
		}
		
		/**
		 * Saves the choice, then sets the music volume to 0 or 0.2 to match; musicGame must
		 * already exist, so call this only after init.
		 */
		public void changePreferenceSound(boolean play) {
			this.sharedPreferenceSound = activity.getSharedPreferences("sound", 0);
			editorSound = sharedPreferenceSound.edit();
			editorSound.putBoolean("sound", play);
			editorSound.commit();
			this.playSound = play;
			
			if(!play) {
				this.musicGame.setVolume(0.0f);
			}else
			{
				this.musicGame.setVolume(0.2f);	
			}
			
		}
		
		//-------------------------
		//SPLASH SCREEN 
		//------------------------
		public void loadSplashScreen() {

			// The logo is placed at 0,0 in a 512 square plain atlas and must fit inside it.
			BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/splash/");
			splashTextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 512, 512, TextureOptions.BILINEAR);
			splash_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(splashTextureAtlas, activity, "logo.png", 0, 0);
			splashTextureAtlas.load();

		}
		
		public void unloadSplashScreen() {
			splashTextureAtlas.unload();
			splash_region = null;
		}
		

		
		//----------------------------
		//RATE
		//----------------------------
		
		public void loadRateScene () {
			
			// Rate dialog frame and buttons are packed from gfx/rate/; a failed build is only
			// logged and leaves the atlas unloaded.
			BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/rate/");
			rateTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
			
			rateCadreTexture = BitmapTextureAtlasTextureRegionFactory.createFromAsset(rateTextureAtlas,
					activity.getAssets(),"rateCadre.png");
			rateYesTexture = BitmapTextureAtlasTextureRegionFactory.createFromAsset(rateTextureAtlas, activity.getAssets(),
					"rateyes.png");
			
			rateNoTexture= BitmapTextureAtlasTextureRegionFactory.createFromAsset(rateTextureAtlas, activity.getAssets(),
					"rateNo.png");
			
			try {
				
				this.rateTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 0));
				this.rateTextureAtlas.load();
				
				
			}
				catch (final TextureAtlasBuilderException e) {
				
					Debug.e(e);
				}
			
			
			
		}
		
		/**
		 * Unloads the rate atlas and clears its three regions; loadRateScene must have run first.
		 */
		public void unloadRateScene() {
			rateTextureAtlas.unload();
			rateCadreTexture = null;
			rateYesTexture = null;
			rateNoTexture = null;
		}
		
		/**
		 * Builds the advice atlas from gfx/advice/ and then a magenta size-105 font; a failed
		 * atlas build is logged and the font still loads.
		 */
		public void loadAdviceScene() {
			
			BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/advice/");
			adviceTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
			adviceSprite_1 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(adviceTextureAtlas,
					activity.getAssets(),"doubleJump1.png");
			adviceSprite_2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(adviceTextureAtlas,
					activity.getAssets(),"doubleJump2.png");
			adviceSprite_3 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(adviceTextureAtlas,
					activity.getAssets(),"doubleJump3.png");
			adviceSprite_oki = BitmapTextureAtlasTextureRegionFactory.createFromAsset(adviceTextureAtlas,
					activity.getAssets(),"oki.png");
			adviceSprite_separateur = BitmapTextureAtlasTextureRegionFactory.createFromAsset(adviceTextureAtlas,
					activity.getAssets(),"separateur.png");
			
			try {
				this.adviceTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 0));
				this.adviceTextureAtlas.load();	
				
			}
				catch (final TextureAtlasBuilderException e) {
				
					Debug.e(e);
				}
			
			FontFactory.setAssetBasePath("font/");
			final ITexture adviceFontTexture = new BitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
			this.adviceFont = FontFactory.createFromAsset(activity.getFontManager(), adviceFontTexture, activity.getAssets(),
					"showcardGothic.ttf", 105, true, Color.MAGENTA);

			adviceFont.load();
						
		}
		
		/**
		 * Frees both the advice atlas and its font, then clears the five advice regions.
		 */
		public void unloadAdviceScene() {
			
			adviceTextureAtlas.unload();
			adviceFont.unload();
			
			adviceSprite_1 = null;
			adviceSprite_2 = null;
			adviceSprite_3 = null;
			adviceSprite_oki = null; 
			adviceSprite_separateur = null;
			
			
			
		}
		
		
		//----------------------------
		//GETTERS RESSOURCES
		//----------------------------
		
		
		public static RessourcesManager getRessourcesManager() {
			// Always the same instance, created when the class is first initialized.
			return rm;
		}	
		
		/**
		 * Creates gestionAchat, which every purchase and character method below uses; they depend
		 * on this having run, as init does.
		 */
		public void loadCoins() {
			
			gestionAchat = new GestionAchatPlayer(activity);
			totalCoins = gestionAchat.recupereMoney();
		
		}
		/**
		 * Returns GestionAchatPlayer's array of bought flags as it is.
		 */
		public boolean[] recuperPersoAcheté() {
			return gestionAchat.loadPlayerBuy();
		}
		
		public void recuperePersoCourant() {
			personnageCourant =gestionAchat.recupPersoCourant();
		}
		
		public void enregistrePersoCourant() {
			gestionAchat.enregistrePersoCourant(personnageCourant);
		}
		
		public void personnageAcheté(int num) {
			gestionAchat.enregistreAchat(num);
		}

		/**
		 * Adds the score to the coin total and saves it at once. Example: 120 coins and a score of
		 * 15 give 135, which enregistreCoins then writes.
		 */
		public void envoieMoney(int score) {
			totalCoins+=score;
			
			enregistreCoins();
			
		}
		
		public void enregistreCoins() {
			gestionAchat.envoieMoney(totalCoins);
		}
		
		
		
		/**
		 * Order matters: the activity comes first because engine, camera and vbom are read from
		 * it, and loadPreferences comes before soundInit so that playSound is known.
		 */
		public void init (MainActivity activity) {
			
			this.activity = activity;
			engine = activity.getEngine();
			camera = this.engine.getCamera();
			vbom = this.engine.getVertexBufferObjectManager();
			
			// Level completion state is read once here; displayRateScene later queries this
			// object.
			gestionLevelFinish = new GestionLevelFinish (activity);
			gestionLevelFinish.loadLevelFinish();
			
			loadPreferences();
			loadCoins(); //Instancie gestionAchat, requis par recuperePersoCourant
			
			recuperePersoCourant();
			
			soundInit();
			
		}
		
		
		/**
		 * Posts to the UI thread and checks sign-in there, when the runnable runs; an exception
		 * thrown while posting is printed, not rethrown.
		 */
		public void submitScoreGoogle(final int score) {
			
			// Envoie du score 

			try {
				activity.runOnUiThread(new Runnable() {
					public void run() {
						if(activity.getGameHelper().isSignedIn()) {
							Games.Leaderboards.submitScore(activity.getGameHelper().getApiClient(),
									activity.getString(R.string.leaderboard_highscore),
									 score);
						}
					}
				});
			}
				catch (Exception e) {e.printStackTrace();	}
			
			
		}
		
/**
 * Works like submitScoreGoogle, but reads bestScore inside run, so the value sent is the one
 * current when the UI thread runs it.
 */
public void submitBestScoreGoogle() {
			
			// Envoie du score 

			try {
				activity.runOnUiThread(new Runnable() {
					public void run() {
						if(activity.getGameHelper().isSignedIn()) {
							Games.Leaderboards.submitScore(activity.getGameHelper().getApiClient(),
									activity.getString(R.string.leaderboard_highscore),
									bestScore);
						}
					}
				});
			}
				catch (Exception e) {e.printStackTrace();	}
			
			
		}
		
		

/**
 * Thresholds add up: a score of 60 unlocks the 10, 25 and 50 achievements. There is no sign-in
 * check here; finDuJeuEnvoieScore calls it only when signed in.
 */
public void checkAchievementFastGame(int score) {
			
			//unlock
			if(score>=10) {
				Games.Achievements.unlock(activity.getGameHelper().getApiClient(),
						activity.getString(R.string.achievement_level_nooby_));
						
			}
			if(score>=25) {
			Games.Achievements.unlock(activity.getGameHelper().getApiClient(),
					activity.getString(R.string.achievement_mini_ninja));
					}
			if(score>=50) {
				Games.Achievements.unlock(activity.getGameHelper().getApiClient(),
						activity.getString(R.string.achievement_padawan_ninja));
			}
			if(score>=100) {
				Games.Achievements.unlock(activity.getGameHelper().getApiClient(),
						activity.getString(R.string.achievement_master_ninja_));
			}
			if(score>=200) {
				Games.Achievements.unlock(activity.getGameHelper().getApiClient(),
						activity.getString(R.string.achievement__cheater_));
					}
			

			
		}

/**
 * Each test is strict, so numeroLevel 10 unlocks the first two achievements (above 4 and above 9)
 * and 30 unlocks all six.
 */
public void checkAchievementLevels() {
	if(activity.getGameHelper().isSignedIn()) {
		
		if(numeroLevel>4) {
			Games.Achievements.unlock(activity.getGameHelper().getApiClient(),
					activity.getString(R.string.achievement_rookie));
		}
		if(numeroLevel>9) {
			Games.Achievements.unlock(activity.getGameHelper().getApiClient(),
					activity.getString(R.string.achievement_beginner));
		}
		if(numeroLevel>14) {
			Games.Achievements.unlock(activity.getGameHelper().getApiClient(),
					activity.getString(R.string.achievement_padawan));
		}
		if(numeroLevel>19) {
			Games.Achievements.unlock(activity.getGameHelper().getApiClient(),
					activity.getString(R.string.achievement_ninja_confirmed));
		}
		if(numeroLevel>24) {
			Games.Achievements.unlock(activity.getGameHelper().getApiClient(),
					activity.getString(R.string.achievement_expert));
		}
		if(numeroLevel>29) {
			Games.Achievements.unlock(activity.getGameHelper().getApiClient(),
					activity.getString(R.string.achievement_the_choosen_one));
		}
	}
}

//----------
//PUBLICITE
//----------

public void setAdMobInVisibile() {
	
}


/**
 * Counts calls and shows an AdBuddiz ad on every fifth one: the 5th, 10th, 15th and so on.
 */
public void setAdMobVisibile() {
	countAdGames++;
	//Une pub toutes les 5 parties
	if(countAdGames%5==0) {
		AdBuddiz.showAd(activity);
	}
}

//---------------
//ACHIVEMENTS
//---------------

public void showAchievements() {

	// On the UI thread, opens the achievements screen with request code 5001 if the player is
	// signed in, or starts a user sign-in flow otherwise.
	try {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				if(activity.getGameHelper().isSignedIn()) {
					 activity.startActivityForResult(Games.Achievements.getAchievementsIntent( 
				    		 activity.getGameHelper().getApiClient()) ,5001);
				    	
				}else {
					activity.getGameHelper().beginUserInitiatedSignIn();
				}
					
			}
		});
		}catch (Exception e) {e.printStackTrace();		}

		
	}

/**
 * Asks gestionLevelFinish whether the rate scene is due and, when it is, records this through
 * sceneRateDisplayOk before returning true.
 */
public boolean displayRateScene() {
	
	boolean display =gestionLevelFinish.rateSceneDisplay();
	if(display) {gestionLevelFinish.sceneRateDisplayOk();}
	return display;

}
	}
