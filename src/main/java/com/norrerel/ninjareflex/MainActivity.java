/*
 * Runs the game as an AndEngine activity. It sizes the engine to the device screen with a
 * fixed-size camera, builds a fixed-step engine and leaves resource loading and scene creation to
 * the singleton RessourcesManager and SceneManager. One second after the splash scene is
 * populated, it is replaced by the menu scene. Pause, resume and back-key events go to whichever
 * scene SceneManager reports as current, and the Giftiz and AdBuddiz SDKs receive their lifecycle
 * calls alongside.
 */
package com.norrerel.ninjareflex;

import android.util.DisplayMetrics;
import android.view.KeyEvent;

import com.norrerel.ninjareflex.google.services.GBaseGameActivity;
import com.norrerel.ninjareflex.manager.RessourcesManager;
import com.norrerel.ninjareflex.manager.SceneManager;
import com.norrerel.ninjareflex.utils.ConstantNinja;
import com.purplebrain.adbuddiz.sdk.AdBuddiz;
import com.purplebrain.giftiz.sdk.GiftizSDK;

import org.andengine.engine.Engine;
import org.andengine.engine.FixedStepEngine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.WakeLockOptions;
import org.andengine.engine.options.resolutionpolicy.IResolutionPolicy;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.IGameInterface;

public class MainActivity extends GBaseGameActivity {
	Camera camera;
	float ecran_largeur;
	float ecran_hauteur;
	/**
	 * Stays false until the first onResume, so that first call at launch does not forward to a
	 * scene; only later resumes, after a pause, reach the current scene.
	 */
	boolean gameCreated = false;

	@Override
	public EngineOptions onCreateEngineOptions() {

		final DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		ecran_largeur = displayMetrics.widthPixels;
		ecran_hauteur = displayMetrics.heightPixels;

		// The ratio is taken from the device's own pixel size, so the render area fills the whole
		// screen, and the fixed GAME_WIDTH x GAME_HEIGHT camera world is stretched into it;
		// coordinates used elsewhere, such as 650 or 540/360, are in these world units.
		final IResolutionPolicy resolutionPolicy = new RatioResolutionPolicy(
				ecran_largeur, ecran_hauteur);

		camera = new Camera(0.0f, 0.0f, ConstantNinja.GAME_WIDTH, ConstantNinja.GAME_HEIGHT);
		final EngineOptions engineOptions = new EngineOptions(true,
				ScreenOrientation.LANDSCAPE_SENSOR, resolutionPolicy, camera);

		engineOptions.getAudioOptions().setNeedsMusic(true).setNeedsSound(true);
		engineOptions.setWakeLockOptions(WakeLockOptions.SCREEN_ON);
		engineOptions.getTouchOptions().setNeedsMultiTouch(false);
		engineOptions.getRenderOptions().setDithering(true);

		return engineOptions;
	}

	@Override
	public void onCreateResources(
			final IGameInterface.OnCreateResourcesCallback pOnCreateResourcesCallback)

	{
		RessourcesManager.getRessourcesManager().init(this);
		AdBuddiz.setPublisherKey("YOUR_ADBUDDIZ_PUBLISHER_KEY");
		AdBuddiz.cacheAds(this);
		pOnCreateResourcesCallback.onCreateResourcesFinished();

	}

	@Override
	public Engine onCreateEngine(final EngineOptions pEngineOptions) {
		// Updates advance in fixed steps of 1/80 s whatever the frame rate, so physics and timers
		// move at the same pace on slow and fast devices.
		return new FixedStepEngine(pEngineOptions, 80);
	}

	@Override
	public void onCreateScene(final IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback) {
		SceneManager.getSceneManager().createSplashScene(pOnCreateSceneCallback);
	}

	@Override
	public void onPopulateScene(final Scene pScene,
			final IGameInterface.OnPopulateSceneCallback pOnPopulateSceneCallback) {

		// Fires once after 1 s; the callback unregisters its own handler so it is not run again.
		mEngine.registerUpdateHandler(new TimerHandler(1.0f,
				new ITimerCallback() {
					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {
						mEngine.unregisterUpdateHandler(pTimerHandler);

						// The menu is created before the splash is disposed, so a scene is always
						// available to show.
						SceneManager.getSceneManager().createMenuScene();
						SceneManager.getSceneManager().disposeSplashScene();
					}
				}));
		// Reported as finished at once; it does not wait for the timer above.
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Needs SceneManager to already have a current scene, or this call fails.
		SceneManager.getSceneManager().getCurrentScene().onPause();
		
		GiftizSDK.onPauseMainActivity(this);

	}
	

	@Override
	public void onResume() {
		if (gameCreated) {
			SceneManager.getSceneManager().getCurrentScene().onResume();
		} else {
			gameCreated = true;
		}
		super.onResume();
		
		GiftizSDK.onResumeMainActivity(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		AdBuddiz.onDestroy();
	}
	



	
	@Override 
	public boolean onKeyDown(int keyCode, KeyEvent event) { 
	    if (keyCode == KeyEvent.KEYCODE_BACK) { 
	    	SceneManager.getSceneManager().getCurrentScene().onBackKeyPressed();
		    
	    } 
	    // Only the back key is acted on, and the method reports every key as not handled.
	    return false; 
	}

}
