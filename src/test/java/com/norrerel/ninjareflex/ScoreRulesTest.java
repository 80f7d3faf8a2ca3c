/*
 * Calls finDuJeuEnvoieScore directly once the menu has loaded. Only a higher score replaces the
 * best. A score of 5 sets the Giftiz button to its badge. Nothing reaches the leaderboard while
 * signed out. After sign-in, only a new record is sent, and the achievements unlock by score and
 * by level thresholds.
 */
package com.norrerel.ninjareflex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.games.Games;
import com.norrerel.ninjareflex.manager.RessourcesManager;
import com.purplebrain.giftiz.sdk.GiftizSDK;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScoreRulesTest {
	@Test
	public void onlyARecordIsSavedAndSentTheMissionNeedsFiveAndAchievementsFollowTheirThresholds() {
		GameDriver game = new GameDriver();
		game.waitSeconds(1.5);
		RessourcesManager rm = RessourcesManager.getRessourcesManager();
		rm.finDuJeuEnvoieScore(4);
		rm.finDuJeuEnvoieScore(3);
		// A 3 after a 4 leaves the best at 4.
		assertEquals(4, game.prefs("bestScore").getInt("bestScore", 0));
		// A 4 leaves the Giftiz button naked; only the 5 below turns it to a badge.
		assertEquals(GiftizSDK.Inner.GiftizButtonStatus.ButtonNaked, GiftizSDK.Inner.getButtonStatus(game.activity));
		rm.finDuJeuEnvoieScore(5);
		assertEquals(GiftizSDK.Inner.GiftizButtonStatus.ButtonBadge, GiftizSDK.Inner.getButtonStatus(game.activity));
		// The first 5 raised the best to 5, but it was scored signed out, so the stub's list stays
		// empty.
		assertTrue(Games.Leaderboards.SUBMITTED_SCORES.isEmpty());

		game.activity.getGameHelper().beginUserInitiatedSignIn();
		rm.finDuJeuEnvoieScore(5);
		rm.finDuJeuEnvoieScore(25);
		// The repeated 5 only equals the stored best, so the 25 is the only score sent.
		assertEquals(Arrays.asList(25L), Games.Leaderboards.SUBMITTED_SCORES);
		assertEquals(25, game.prefs("bestScore").getInt("bestScore", 0));
		// A score of 25 unlocks these two achievements but not padawan ninja.
		assertTrue(Games.Achievements.UNLOCKED.containsAll(Arrays.asList(game.activity.getString(R.string.achievement_level_nooby_), game.activity.getString(R.string.achievement_mini_ninja))));
		assertFalse(Games.Achievements.UNLOCKED.contains(game.activity.getString(R.string.achievement_padawan_ninja)));

		// Setting numeroLevel to 10 unlocks rookie and beginner but not padawan.
		rm.numeroLevel = 10;
		rm.checkAchievementLevels();
		assertTrue(Games.Achievements.UNLOCKED.containsAll(Arrays.asList(game.activity.getString(R.string.achievement_rookie), game.activity.getString(R.string.achievement_beginner))));
		assertFalse(Games.Achievements.UNLOCKED.contains(game.activity.getString(R.string.achievement_padawan)));
	}
}
