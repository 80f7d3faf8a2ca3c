package com.norrerel.ninjareflex.manager;

import com.norrerel.ninjareflex.scene.BaseScene;
import com.norrerel.ninjareflex.scene.GameScene;
import com.norrerel.ninjareflex.scene.LevelSelectScene;
import com.norrerel.ninjareflex.scene.MainMenuScene;
import com.norrerel.ninjareflex.scene.RateScene;
import com.norrerel.ninjareflex.scene.SplashScene;
import com.norrerel.ninjareflex.scene.gameLevel.BaseGameScene;
import com.norrerel.ninjareflex.scene.gameLevel.LevelGameScene;
import com.norrerel.ninjareflex.scene.selectPlayer.SelectPlayerScene;
import com.norrerel.ninjareflex.utils.AdviceScene15;

import org.andengine.engine.Engine;
import org.andengine.ui.IGameInterface;

/**
 * A singleton that creates, switches and disposes every scene, loading resources before each scene
 * and unloading them on destroy.
 */
public class SceneManager {
	// --------------------------- Variables ---------------------------
	
	// Enumeration of all the type of scene
	public enum SceneType{
		SPLASH_SCENE, MENU_SCENE, GAME_SCENE, LOOSE_SCENE, PAUSE_SCENE, LEVEL_SELECT, WIN_SCENE, ADVICE_SCENE, SELECT_PLAYER, SCENE_RATE
	}; // Tous les types de scène possible
	
	// variable for Singleton
	private static final SceneManager sm = new SceneManager();
	
	/**
	 * This reads the engine when the class loads, so the resources manager's engine must be set
	 * before first use.
	 */
	private Engine engine = RessourcesManager.getRessourcesManager().engine;
	private BaseScene splashScene, menuScene, gameScene, levelSelectScene, adviceScene, selectPlayerScene;
	public BaseScene rateScene;
	private SceneType currentSceneType = SceneType.SPLASH_SCENE;
	private BaseScene currentScene;
	
	// --------------------------- Methods ---------------------------
	
	/**
	 * Display of the scene specified
	 * @param scene
	 */
	public void setScene(final BaseScene scene) {
		// The engine shows the scene first, then current scene tracking follows it, and the type
		// is read from the scene itself.
		engine.setScene(scene);
		currentScene = scene;
		currentSceneType = scene.getSceneType();
	}
	
	/**
	 * Display of the scene according to the sceneType
	 * @param sceneType
	 */
	public void setScene(SceneType sceneType) {
		// Only splash, menu and game are handled; other types do nothing here.
		switch(sceneType) {
			case SPLASH_SCENE : 
				setScene(splashScene);
				break;
			case MENU_SCENE :
				setScene(menuScene);
				break;
			case GAME_SCENE : 
				setScene(gameScene);
				break;
			default : break;
		}
	}
	
	/**
	 * Creation of the gameScene and loading of all the Ressources
	 */
	public void createGameScene() {
		// Resources must be loaded before the scene is built, since its constructor may use them.
		RessourcesManager.getRessourcesManager().loadGameRessources();
		gameScene = new GameScene();
		setScene(gameScene);
	}
	
	public void createGameSceneLevel() {
		RessourcesManager.getRessourcesManager().loadGameRessources(); // Loading the game ressources
		// The level variant also loads the game over font, which destroyGameScene frees only for
		// LevelGameScene.
		RessourcesManager.getRessourcesManager().gameLevelLooseFont(); // Loading of text for the gameOver
		gameScene = new LevelGameScene();
		setScene(gameScene);
	}
	
	public void removeLooseScene() {
		((BaseGameScene)gameScene).retryGame();
	}
	
	/**
	 * Dispose the current gameScene and create a new level gameScene
	 */
	public void reCreateGameLevelScene() {
		// The old scene is disposed before the replacement is made; game resources stay loaded and
		// are reused.
		gameScene.disposeScene();
		gameScene = null;
		gameScene = new LevelGameScene();
		setScene(gameScene);
	}

	/**
	 * Destroy the gameScene and unload the ressources
	 */
	public void destroyGameScene() {
		// Unloading happens before disposeScene; gameScene must not be null here.
		RessourcesManager.getRessourcesManager().unloadGameRessources();
		if(gameScene instanceof LevelGameScene) {
			RessourcesManager.getRessourcesManager().UgameLevelLooseFont();
		}
		gameScene.disposeScene();
		gameScene = null;
	}
	
	/**
	 * Relaunch the game and remove the pauseScene
	 */
	public void removePauseScene() {
		((BaseGameScene)gameScene).finPause();
	}
	
	/**
	 * Creation of the menuScene and loading of all the Ressources
	 */
	public void createMenuScene() {
		RessourcesManager.getRessourcesManager().loadMenuResources(); // Loading of sprites, etc... for the menuScene
		menuScene = new MainMenuScene();
		setScene(menuScene);
	}
	
	/**
	 * Destroy the menuScene and unload the ressources
	 */
	public void destroyMenuScene() {
		RessourcesManager.getRessourcesManager().unloadMenuRessources();
		menuScene.disposeScene();
		menuScene = null;
	}
	
	/**
	 * Load the levelSelectionScene menu and all it's ressources
	 */
	public void createLevelSelectScene() {
		RessourcesManager.getRessourcesManager().loadLevelSelectRessources();
		levelSelectScene = new LevelSelectScene();
		setScene(levelSelectScene);
	}
	
	/**
	 * Destroy the levelSelectionScene menu and unload all it's ressources
	 */
	public void destroyLevelSelectScene() {
		RessourcesManager.getRessourcesManager().unloadLevelSelectRessources();
		levelSelectScene.disposeScene();
		levelSelectScene = null;
	}
	
	/**
	 * Load the PlayerSelect menu and all it's ressources
	 */
	public void createPlayerSelectScene() {
		RessourcesManager.getRessourcesManager().loadPlayerSelectRessources();
		selectPlayerScene = new SelectPlayerScene();
		setScene(selectPlayerScene);
	}
	
	/**
	 * Destroy the PlayerSelect menu and unload all it's ressources
	 */
	public void destroyPlayerSelectScene() {
		RessourcesManager.getRessourcesManager().unloadPlayerSelectRessources();
		selectPlayerScene.disposeScene();
		selectPlayerScene = null;
	}
	
	/**
	 * Creation of the splashScene and loading of all the ressources needed
	 * @param pOnCreateSceneCallback
	 */
	public void createSplashScene(IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback) {
		// The splash scene goes to the engine through the callback, not through setScene, so
		// currentSceneType keeps its initial SPLASH_SCENE value.
		RessourcesManager.getRessourcesManager().loadSplashScreen();
		splashScene = new SplashScene();
		currentScene = splashScene;
		pOnCreateSceneCallback.onCreateSceneFinished(splashScene);
	}
	
	/**
	 * Dispose of the splashScene and unload all ressources needed for the splashScene
	 */
	public void disposeSplashScene() {
		RessourcesManager.getRessourcesManager().unloadSplashScreen();
		splashScene.disposeScene();
		splashScene = null;
	}
	
	// --------------------------- Getter/Setter ---------------------------
	
	public static SceneManager getSceneManager() {
		return sm;
	}
	
	public SceneType getCurrentSceneType() {
		return currentSceneType;
	}
	
	public BaseScene getCurrentScene() {
		return currentScene;
	}

	public void createAdviceScene() {
		RessourcesManager.getRessourcesManager().loadAdviceScene();
		adviceScene = new AdviceScene15();
		setScene(adviceScene);
	}
	
	public void destroyAdviceScene() {
		RessourcesManager.getRessourcesManager().unloadAdviceScene();
		adviceScene.disposeScene();
		adviceScene = null;
	}

	public void createRateScene() {
		// When displayRateScene is false, nothing is created and rateScene keeps its old value.
		if(RessourcesManager.getRessourcesManager().displayRateScene()) {
			RessourcesManager.getRessourcesManager().loadRateScene();
			rateScene = new RateScene();
			setScene(rateScene);
		}
	}
	public void destroyRateScene() {
		RessourcesManager.getRessourcesManager().unloadRateScene();
		rateScene.disposeScene();
		rateScene = null;
		
		// Closing the rate screen always returns to the game scene.
		setScene(gameScene);

	}
}
