/* Stand-in for the AdBuddiz ad SDK: a plain replacement so the game runs here; no network, shows no ads. */
package com.purplebrain.adbuddiz.sdk;

import android.app.Activity;

public class AdBuddiz
	{
	private static int shownAdCount;

	public static void setPublisherKey(String key) {}

	public static void cacheAds(Activity a) {}

	/** Shows nothing; only counts the call. */
	public static void showAd(Activity a)
		{
		shownAdCount++;
		}

	public static void onDestroy() {}

	public static int getShownAdCount()
		{
		return shownAdCount;
		}
	}
