package com.norrerel.ninjareflex.google.services;

import org.andengine.ui.activity.BaseGameActivity;

/**
 * Game activity with a Play Games helper, made on first use.
 */
public abstract class GBaseGameActivity extends BaseGameActivity {
	private GameHelper gameHelper;

	/**
	 * Built on the first call and reused after that. Two threads racing here could each build one.
	 */
	public GameHelper getGameHelper() {
		if (gameHelper == null) {
			gameHelper = new GameHelper(this);
		}
		return gameHelper;
	}
}
