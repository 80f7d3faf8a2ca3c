/*
 * Starts with sound saved as off and checks the mute tile (1) and a music volume of 0. Each tap on
 * the sound button switches the tile, the saved flag and the volume between off (tile 1, volume 0)
 * and on (tile 0, volume 0.2).
 */
package com.norrerel.ninjareflex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norrerel.ninjareflex.manager.RessourcesManager;

import org.andengine.audio.music.Music;
import org.andengine.entity.sprite.AnimatedSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SoundButtonTest {
	@Test
	public void soundSavedOffStartsSilentAndTheButtonFlipsTileChoiceAndVolume() {
		// commit() stores "off" before the activity reads it at start.
		RuntimeEnvironment.getApplication().getSharedPreferences("sound", 0).edit().putBoolean("sound", false).commit();
		GameDriver game = new GameDriver();
		game.waitSeconds(1.5);
		Music music = RessourcesManager.getRessourcesManager().musicGame;
		// spriteSound is read from the menu scene that is current after the wait.
		AnimatedSprite button = GameDriver.field(game.activity.getEngine().getScene(), "spriteSound");
		assertEquals(1, button.getCurrentTileIndex());
		assertEquals(0f, music.getVolume(), 0);

		game.tap(250, 600);
		assertEquals(0, button.getCurrentTileIndex());
		// The default of false means that true proves a stored true.
		assertTrue(game.prefs("sound").getBoolean("sound", false));
		assertEquals(0.2f, music.getVolume(), 0.001);

		game.tap(250, 600);
		assertEquals(1, button.getCurrentTileIndex());
		// The default of true means that false proves a stored false.
		assertFalse(game.prefs("sound").getBoolean("sound", true));
		assertEquals(0f, music.getVolume(), 0);
	}
}
