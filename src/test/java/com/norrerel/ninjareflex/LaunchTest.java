/*
 * Checks the launch: the splash scene shows first, then gives way to the main menu between 0.9 and
 * 1.1 s after launch, and the menu's music plays.
 */
package com.norrerel.ninjareflex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norrerel.ninjareflex.manager.RessourcesManager;
import com.norrerel.ninjareflex.manager.SceneManager.SceneType;
import com.norrerel.ninjareflex.scene.MainMenuScene;
import com.norrerel.ninjareflex.scene.SplashScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	@Test
	public void theSplashShowsForOneSecondThenTheMenuWithItsMusic() {
		GameDriver game = new GameDriver();
		assertTrue(game.activity.getEngine().getScene() instanceof SplashScene);
		// The two waits bracket the switch: the splash still shows at 0.9 s and the menu shows at
		// 1.1 s.
		game.waitSeconds(0.9);
		assertEquals(SceneType.SPLASH_SCENE, game.sceneType());
		game.waitSeconds(0.2);
		assertEquals(SceneType.MENU_SCENE, game.sceneType());
		assertTrue(game.activity.getEngine().getScene() instanceof MainMenuScene);
		assertTrue(RessourcesManager.getRessourcesManager().musicGame.isPlaying());
	}
}
