/*
 * Loads level files through the scene manager and checks what the platform manager builds from
 * them: each platform's side, height and kind, and the score needed to win.
 */
package com.norrerel.ninjareflex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.norrerel.ninjareflex.gameobjects.level.GestionPlatformeLevel;
import com.norrerel.ninjareflex.gameobjects.level.PlatformeLevel;
import com.norrerel.ninjareflex.gameobjects.level.PlatformeStop;
import com.norrerel.ninjareflex.manager.RessourcesManager;
import com.norrerel.ninjareflex.manager.SceneManager;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LevelLoaderTest {
	/**
	 * Sets the level number kept by the resource manager, rebuilds the game scene, and returns
	 * that scene's platform manager. The number must be set before the rebuild reads it.
	 */
	private static GestionPlatformeLevel load(GameDriver game, int level) {
		RessourcesManager.getRessourcesManager().numeroLevel = level;
		SceneManager.getSceneManager().reCreateGameLevelScene();
		return GameDriver.field(game.activity.getEngine().getScene(), "gestionPlatforme");
	}

	@Test
	public void sidesHeightsStopPlatformsAndTheWinningScoreComeFromTheFile() {
		GameDriver game = new GameDriver();
		game.waitSeconds(1.5);
		RessourcesManager.getRessourcesManager().numeroLevel = 5;
		// Level 5 is built directly while the menu shows, and the menu is then destroyed, with no
		// taps needed.
		SceneManager.getSceneManager().createGameSceneLevel();
		SceneManager.getSceneManager().destroyMenuScene();
		List<PlatformeLevel> platforms = ((GestionPlatformeLevel) GameDriver.field(game.activity.getEngine().getScene(), "gestionPlatforme")).getLesPlatformes();
		assertEquals(9, platforms.size());
		// Platform 0 starts left of the 1080-wide camera at x -250, and platform 1 starts right of
		// it at x 1180.
		assertEquals(-250, platforms.get(0).getRectangle().getX(), 0);
		assertEquals(1180, platforms.get(1).getRectangle().getX(), 0);
		for (int i = 0; i < platforms.size(); i++) {
			// Heights fall by 50 per platform, from 600 for the first to 200 for the ninth, and
			// only index 5 is a stop platform.
			assertEquals(600 - 50 * i, platforms.get(i).getRectangle().getY(), 0);
			assertEquals(i == 5, platforms.get(i) instanceof PlatformeStop);
		}
		// Level 5 needs a score of 8 to win, one less than its 9 platforms.
		assertEquals(8, (int) GameDriver.<Integer>field(game.activity.getEngine().getScene(), "scoreFinish"));

		assertEquals(9, load(game, 10).recupereScoreMax());
		assertEquals(100, load(game, 9).getLesPlatformes().get(5).getRectangle().getHeight(), 0);
		for (int level = 1; level <= 30; level++) {
			GestionPlatformeLevel loaded = load(game, level);
			// For every level from 1 to 30, the winning score is positive and no larger than the
			// number of platforms.
			assertEquals(true, loaded.recupereScoreMax() > 0 && loaded.getLesPlatformes().size() >= loaded.recupereScoreMax());
		}
		// Loading level 31 must throw.
		assertThrows(RuntimeException.class, () -> load(game, 31));
	}
}
