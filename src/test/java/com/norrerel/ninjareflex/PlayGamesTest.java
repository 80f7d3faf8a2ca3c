/*
 * Checks the menu's Play Games buttons. The first tap at (950, 651) only signs in, the next tap
 * there opens the leaderboard, and the tap at (950, 549) opens the achievements.
 */
package com.norrerel.ninjareflex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.google.android.gms.games.Games;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
public class PlayGamesTest {
	@Test
	public void leaderboardSignsInFirstThenTheListsOpen() {
		GameDriver game = new GameDriver();
		game.waitSeconds(1.5);
		game.tap(950, 651);
		// The first tap starts no activity but leaves the helper signed in, meaning its client is
		// connected.
		assertNull(shadowOf(game.activity).getNextStartedActivityForResult());
		assertTrue(game.activity.getGameHelper().isSignedIn());

		game.tap(950, 651);
		IntentForResult leaderboard = shadowOf(game.activity).getNextStartedActivityForResult();
		assertEquals(Games.ACTION_VIEW_LEADERBOARD, leaderboard.intent.getAction());
		// The leaderboard is started with request code 0, and the achievements below with 5001.
		assertEquals(0, leaderboard.requestCode);

		game.tap(950, 549);
		IntentForResult achievements = shadowOf(game.activity).getNextStartedActivityForResult();
		assertEquals(Games.ACTION_VIEW_ACHIEVEMENTS, achievements.intent.getAction());
		assertEquals(5001, achievements.requestCode);
	}
}
