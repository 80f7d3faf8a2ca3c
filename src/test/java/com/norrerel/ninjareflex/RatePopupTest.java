/*
 * Stores a launch count of 4 and plays a quick game until the rate popup shows. It dismisses the
 * popup and checks that the game-over screen is back. After another game over it checks that the
 * popup does not come again.
 */
package com.norrerel.ninjareflex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norrerel.ninjareflex.manager.SceneManager.SceneType;

import org.andengine.entity.scene.Scene;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RatePopupTest {
	@Test
	public void theFourthLaunchAsksOnceAtTheFirstGameOver() {
		// commit() writes the count before GameDriver creates the activity, which must read it at
		// start.
		RuntimeEnvironment.getApplication().getSharedPreferences("nbUtilisation", 0).edit().putInt("nbUtilisation", 4).commit();
		GameDriver game = new GameDriver();
		game.startQuickGame();
		Scene scene = game.activity.getEngine().getScene();
		game.playUntil(() -> game.sceneType() == SceneType.SCENE_RATE, 30, false);
		game.tap(680, 415);
		assertEquals(SceneType.GAME_SCENE, game.sceneType());
		assertTrue(game.texts().contains("Game Over !"));

		game.tap(840, 640);
		// Here the wait is for a child scene, not for SCENE_RATE, because the popup must not
		// return.
		game.playUntil(() -> scene.getChildScene() != null, 30, false);
		game.waitSeconds(1);
		assertEquals(SceneType.GAME_SCENE, game.sceneType());
		assertTrue(game.texts().contains("Game Over !"));
	}
}
