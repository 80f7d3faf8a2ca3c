/*
 * Plays level 1 to a win and checks the 10-coin reward and the saved finish. Then moves to level
 * 2, loses it and retries it. Finally it wins with the level number set to 30 and leaves through
 * the menu.
 */
package com.norrerel.ninjareflex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.norrerel.ninjareflex.manager.RessourcesManager;
import com.norrerel.ninjareflex.manager.SceneManager.SceneType;
import com.norrerel.ninjareflex.scene.gameLevel.LevelGameScene;

import org.andengine.entity.scene.Scene;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LevelPlayTest {
	@Test
	public void levelOneIsWonByTapsThenNextLoadsLevelTwoWhoseRetryReloadsIt() {
		GameDriver game = new GameDriver();
		game.openLevelSelect();
		game.tap(game.item(1));
		assertTrue(game.activity.getEngine().getScene() instanceof LevelGameScene);
		assertEquals(5, game.platforms().size());

		game.playUntil(() -> game.texts().contains("You Win !!"), 60, true);
		assertTrue(game.texts().contains("+ 10"));
		// The coins are saved under "money", and level 1's finish under file and key "0", matching
		// how saveFinishedLevels stores level n as n - 1.
		assertEquals(10, game.prefs("money").getInt("money", 0));
		assertTrue(game.prefs("0").getBoolean("0", false));

		// Item 0 of the win menu loads the next level, level 2, with six platforms.
		game.tap(game.item(0));
		Scene level2 = game.activity.getEngine().getScene();
		assertEquals(2, RessourcesManager.getRessourcesManager().numeroLevel);
		assertEquals(6, game.platforms().size());
		game.playUntil(() -> game.texts().contains("Game Over"), 30, false);

		// Item 0 of the game-over menu retries by building a new scene object that again has level
		// 2's six platforms.
		game.tap(game.item(0));
		Scene retried = game.activity.getEngine().getScene();
		assertNotSame(level2, retried);
		assertTrue(retried instanceof LevelGameScene);
		assertEquals(6, game.platforms().size());

		RessourcesManager.getRessourcesManager().numeroLevel = 30;
		game.playUntil(() -> game.texts().contains("You Win !!"), 60, true);
		// With the level number set to 30, the tap at (940, 610) leaves the win texts on screen,
		// and item 1 then goes to the main menu.
		game.tap(940, 610);
		assertTrue(game.texts().contains("You Win !!"));
		game.tap(game.item(1));
		assertEquals(SceneType.MENU_SCENE, game.sceneType());
		assertEquals(new ArrayList<String>(), GameDriver.engineErrors());
	}
}
