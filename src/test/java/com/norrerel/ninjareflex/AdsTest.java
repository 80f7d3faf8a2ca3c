/*
 * Checks that no ad shows through four pauses of a quick game and that one ad shows when the
 * game-over overlay appears.
 */
package com.norrerel.ninjareflex;

import static org.junit.Assert.assertEquals;

import com.purplebrain.adbuddiz.sdk.AdBuddiz;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
	@Test
	public void anAdShowsOnEveryFifthOverlay() {
		GameDriver game = new GameDriver();
		game.startQuickGame();
		// Each back opens the pause overlay and the tap at (390, 360) resumes, so the game-over
		// overlay comes fifth.
		for (int i = 0; i < 4; i++) {
			game.back();
			game.tap(390, 360);
		}
		assertEquals(0, AdBuddiz.getShownAdCount());
		game.playUntil(() -> game.texts().contains("Game Over !"), 30, false);
		assertEquals(1, AdBuddiz.getShownAdCount());
	}
}
