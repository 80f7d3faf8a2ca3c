/*
 * Drives one quick game from the menu to its result through GameDriver. It signs in, starts a
 * quick game and checks that the ninja rests near y 600 and that a tap sends it upward. It then
 * plays until the score is at least 3 and waits for the death and the "Game Over !" text. Last, it
 * checks the result texts, the saved best score, the money and the leaderboard submission.
 */
package com.norrerel.ninjareflex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.games.Games;
import com.norrerel.ninjareflex.gameobjects.Ninja;

import org.andengine.entity.primitive.Rectangle;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuickGameTest {
	@Test
	public void theNinjaJumpsScoresOnPlatformsDiesOnASideHitAndTheRecordIsSaved() {
		GameDriver game = new GameDriver();
		game.waitSeconds(1.5);
		game.tap(950, 651); // leaderboard: signs in
		game.tap(540, 600); // PLAY
		game.waitSeconds(1.5);
		game.tap(405, 360); // QUICK
		Rectangle ninja = game.ninja();
		game.waitSeconds(1);
		float ground = ninja.getY();
		assertEquals(600, ground, 1);
		Object scene = game.activity.getEngine().getScene();
		Ninja theNinja = GameDriver.field(scene, "ninja");
		game.tap(540, 360);
		assertTrue(theNinja.getBody().getLinearVelocity().y < 0);

		game.playUntil(() -> GameDriver.<Integer>field(scene, "score") >= 3, 60, true);
		int score = GameDriver.field(scene, "score");
		// Each point lifts the resting height by 50 units: with a ground of 600 and a score of 3,
		// y must be 450, give or take 5.
		assertEquals(ground - 50 * score, ninja.getY(), 5);

		game.playUntil(theNinja::isDead, 30, false);
		game.playUntil(() -> game.texts().contains("Game Over !"), 2.5, false);
		// Money pays three per point, so a score of 3 must show "+ 9".
		assertTrue(game.texts().containsAll(java.util.Arrays.asList("SCORE :", "" + score, "BEST :", "+ " + score * 3)));
		assertEquals(score, game.prefs("bestScore").getInt("bestScore", 0));
		assertEquals(score * 3, game.prefs("money").getInt("money", 0));
		// A score reaches the stub's list only because the leaderboard tap signed the client in.
		// Signed out, the stub's submitScore throws.
		assertEquals(Long.valueOf(score), Games.Leaderboards.SUBMITTED_SCORES.get(0));
	}
}
