/*
 * Goes through the player select with 150 coins. Arrows browse the characters, buying spends the
 * price, and take saves the current character. The next quick game then uses that character's
 * sprite size.
 */
package com.norrerel.ninjareflex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norrerel.ninjareflex.manager.SceneManager.SceneType;

import org.andengine.entity.Entity;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlayerSelectTest {
	/**
	 * Reads the scene's private index of the character on show.
	 */
	private static int character(GameDriver game) {
		return GameDriver.field(game.activity.getEngine().getScene(), "characterCount");
	}

	private static boolean shown(GameDriver game, String sprite) {
		return GameDriver.<Entity>field(game.activity.getEngine().getScene(), sprite).isVisible();
	}

	/**
	 * Opens the mini menu, waits for it to settle, then taps the ninja item.
	 */
	private static void openPlayerSelect(GameDriver game) {
		game.tap(540, 600);
		game.waitSeconds(1.5);
		game.tap(540, 125);
	}

	@Test
	public void arrowsBrowseBuySpendsTakeSavesAndTheNextGameUsesIt() {
		// 150 coins are saved before launch: enough for the 100-coin character 2 but not,
		// afterwards, for the 200-coin character 3.
		RuntimeEnvironment.getApplication().getSharedPreferences("money", 0).edit().putInt("money", 150).commit();
		GameDriver game = new GameDriver();
		game.waitSeconds(1.5);
		openPlayerSelect(game);
		assertEquals(SceneType.SELECT_PLAYER, game.sceneType());
		game.back();
		assertEquals(SceneType.MENU_SCENE, game.sceneType());
		openPlayerSelect(game);

		// Item 1 steps back from character 1 and wraps to 11, and two taps on item 0 go forward
		// from 11 through 1 to 2.
		game.tap(game.item(1));
		assertEquals(11, character(game));
		game.tap(game.item(0));
		game.tap(game.item(0));
		assertEquals(2, character(game));
		// Character 2 is not yet owned, so the buy sprite and its price of 100 show.
		assertTrue(shown(game, "spriteBuy"));
		assertFalse(shown(game, "spriteCheck"));
		assertTrue(game.texts().contains("100"));

		// Item 4 buys it: 150 - 100 leaves 50, the check sprite replaces the buy sprite, and
		// preference file "0" stays untouched. A second tap charges nothing.
		game.tap(game.item(4));
		assertEquals(50, game.prefs("money").getInt("money", 0));
		assertTrue(game.texts().contains("50"));
		assertTrue(shown(game, "spriteCheck"));
		assertFalse(shown(game, "spriteBuy"));
		assertFalse(game.prefs("0").getBoolean("0", false));
		game.tap(game.item(4));
		assertEquals(50, game.prefs("money").getInt("money", 0));

		// Character 3 costs 200, more than the 50 left. No buy sprite shows, buying and taking
		// change nothing, and the saved character stays 1.
		game.tap(game.item(0));
		assertTrue(game.texts().contains("200"));
		assertFalse(shown(game, "spriteBuy"));
		game.tap(game.item(4));
		game.tap(game.item(3));
		assertEquals(50, game.prefs("money").getInt("money", 0));
		assertEquals(SceneType.SELECT_PLAYER, game.sceneType());
		assertEquals(1, game.prefs("persoCourant").getInt("persoCourant", 1));
		// Stepping back to the owned character 2 and taking it saves 2 under "persoCourant" and
		// returns to the menu.
		game.tap(game.item(1));
		game.tap(game.item(3));
		assertEquals(SceneType.MENU_SCENE, game.sceneType());
		assertEquals(2, game.prefs("persoCourant").getInt("persoCourant", 1));

		game.tap(540, 600);
		game.waitSeconds(1.5);
		game.tap(405, 360);
		// In the next quick game, the ninja's sprite is 65 by 70 for character 2, and no engine
		// error was logged.
		Entity sprite = game.ninja().getChildByIndex(0);
		assertEquals(65, sprite.getWidth(), 0);
		assertEquals(70, sprite.getHeight(), 0);
		assertEquals(new ArrayList<String>(), GameDriver.engineErrors());
	}
}
