/*
 * Plays a quick game to game over. Checks that the button at (840, 640) restarts the same scene
 * with a score of 0 and no overlay, and that the button at (240, 640) returns to the main menu.
 */
package com.norrerel.ninjareflex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.norrerel.ninjareflex.manager.SceneManager.SceneType;

import org.andengine.entity.scene.Scene;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameOverButtonsTest {
	@Test
	public void retryStartsANewRunAndMenuLeaves() {
		GameDriver game = new GameDriver();
		game.startQuickGame();
		Scene scene = game.activity.getEngine().getScene();
		// At least one point is scored first, so the later reset to 0 can be seen.
		game.playUntil(() -> GameDriver.<Integer>field(scene, "score") >= 1, 60, true);
		game.playUntil(() -> game.texts().contains("Game Over !"), 30, false);

		game.tap(840, 640);
		assertNull(scene.getChildScene());
		assertEquals(0, (int) GameDriver.<Integer>field(scene, "score"));
		assertTrue(game.texts().contains("0"));
		assertFalse(game.texts().contains("Game Over !"));
		game.waitSeconds(1);
		// One second after the retry, the ninja's rectangle rests at y 600.
		assertEquals(600, game.ninja().getY(), 1);
		game.playUntil(() -> game.texts().contains("Game Over !"), 30, false);

		game.tap(240, 640);
		assertEquals(SceneType.MENU_SCENE, game.sceneType());
	}
}
