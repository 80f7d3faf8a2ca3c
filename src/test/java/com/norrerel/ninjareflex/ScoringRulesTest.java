/*
 * Starts the level at item 1, where the ninja dies from a side hit without scoring. It then taps
 * item 0 on the game-over screen and plays until the score is 1. It checks that a jump rises more
 * than 50 units, lands back at the same height, and that landing on the same platform adds no
 * point.
 */
package com.norrerel.ninjareflex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norrerel.ninjareflex.gameobjects.Ninja;

import org.andengine.entity.scene.Scene;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScoringRulesTest {
	@Test
	public void aSideHitKillsWithoutScoringAndALandingScoresOncePerPlatform() {
		GameDriver game = new GameDriver();
		game.openLevelSelect();
		game.tap(game.item(1));
		Scene scene = game.activity.getEngine().getScene();
		Ninja ninja = GameDriver.field(scene, "ninja");
		game.playUntil(ninja::isDead, 10, false);
		// A death from a side hit leaves the score at 0.
		assertEquals(0, (int) GameDriver.<Integer>field(scene, "score"));
		game.playUntil(() -> game.texts().contains("Game Over"), 2.5, false);

		game.tap(game.item(0));
		Scene again = game.activity.getEngine().getScene();
		Ninja ninjaAgain = GameDriver.field(again, "ninja");
		game.playUntil(() -> GameDriver.<Integer>field(again, "score") == 1, 10, true);
		game.waitSeconds(0.3);
		float top = ninjaAgain.getRectangle().getY();
		game.tap(540, 360);
		game.waitSeconds(0.1);
		// A smaller y is higher, so the ninja is more than 50 units up 0.1 s after the tap.
		assertTrue(ninjaAgain.getRectangle().getY() < top - 50);
		game.waitSeconds(0.4);
		assertEquals(top, ninjaAgain.getRectangle().getY(), 2);
		// Half a second later it is back within 2 units of its start, and the score is still 1.
		assertEquals(1, (int) GameDriver.<Integer>field(again, "score"));
	}
}
