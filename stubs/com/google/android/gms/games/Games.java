/* Stand-in for the Google Play Games services SDK: a plain replacement so the game runs here; no network, no real sign-in. */
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class Games
	{
	public static final String ACTION_VIEW_LEADERBOARD = "com.google.android.gms.games.VIEW_LEADERBOARD";
	public static final String ACTION_VIEW_ACHIEVEMENTS = "com.google.android.gms.games.VIEW_ACHIEVEMENTS";

	private Games() {}

	/** The real service refuses calls from a signed-out client. */
	private static void checkConnected(GoogleApiClient client)
		{
		if (!client.isConnected())
			throw new IllegalStateException("GoogleApiClient is not connected yet.");
		}

	public static final class Leaderboards
		{
		/** Every submitted score, in order. */
		public static final List<Long> SUBMITTED_SCORES = new ArrayList<Long>();

		private Leaderboards() {}

		public static void submitScore(GoogleApiClient client, String leaderboardId, long score)
			{
			checkConnected(client);
			// Unlike the real service, which keeps each player's best, every submitted score is
			// listed.
			SUBMITTED_SCORES.add(score);
			}

		public static Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId)
			{
			checkConnected(client);
			Intent intent = new Intent(ACTION_VIEW_LEADERBOARD);
			intent.putExtra("leaderboardId", leaderboardId);
			return intent;
			}
		}

	public static final class Achievements
		{
		/** Every unlocked achievement id, in unlock order. */
		public static final Set<String> UNLOCKED = new LinkedHashSet<String>();

		private Achievements() {}

		public static void unlock(GoogleApiClient client, String achievementId)
			{
			checkConnected(client);
			UNLOCKED.add(achievementId);
			}

		public static Intent getAchievementsIntent(GoogleApiClient client)
			{
			checkConnected(client);
			return new Intent(ACTION_VIEW_ACHIEVEMENTS);
			}
		}
	}
