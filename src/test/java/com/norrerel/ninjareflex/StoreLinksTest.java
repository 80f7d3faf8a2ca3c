/*
 * Checks every store link: the menu's rate and more-games buttons, then, with a launch count of 4,
 * the rate popup's rate button and the game-over screen's button. Each assertion expects only the
 * intent from the tap just before it. At the end no engine error may have been recorded.
 */
package com.norrerel.ninjareflex;

import static org.junit.Assert.assertEquals;

import com.norrerel.ninjareflex.manager.SceneManager.SceneType;

import java.util.Arrays;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StoreLinksTest {
	/**
	 * The action followed by the URI, in the form that started() reports an intent.
	 */
	private static final String STORE_PAGE = "android.intent.action.VIEW https://play.google.com/store/apps/details?id=com.norrerel.ninjareflex";

	@Test
	public void rateAndMoreGamesOpenTheStoreFromTheMenuTheGameOverAndTheRatePopup() {
		// A count of 4 makes the first game over offer the rate popup.
		RuntimeEnvironment.getApplication().getSharedPreferences("nbUtilisation", 0).edit().putInt("nbUtilisation", 4).commit();
		GameDriver game = new GameDriver();
		game.waitSeconds(1.5);
		game.tap(130, 549);
		assertEquals(Arrays.asList(STORE_PAGE), game.started());
		game.tap(130, 651);
		assertEquals(Arrays.asList("android.intent.action.VIEW https://play.google.com/store/apps/developer?id=Sample+Studio"), game.started());

		game.tap(540, 600);
		game.waitSeconds(1.5);
		game.tap(405, 360);
		game.playUntil(() -> game.sceneType() == SceneType.SCENE_RATE, 30, false);
		// Rating from the popup opens the store page and returns to the game scene.
		game.tap(400, 415);
		assertEquals(Arrays.asList(STORE_PAGE), game.started());
		assertEquals(SceneType.GAME_SCENE, game.sceneType());
		// The game-over button at 640, 640 also opens the store page.
		game.tap(640, 640);
		assertEquals(Arrays.asList(STORE_PAGE), game.started());
		assertEquals(new ArrayList<String>(), GameDriver.engineErrors());
	}
}
