/*
 * Checks that choosing level 9 first opens an advice scene about the double jump, that back
 * returns to the level select, and that going on from the advice loads level 9 with no engine
 * errors.
 */
package com.norrerel.ninjareflex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norrerel.ninjareflex.manager.RessourcesManager;
import com.norrerel.ninjareflex.manager.SceneManager.SceneType;
import com.norrerel.ninjareflex.scene.gameLevel.LevelGameScene;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdviceTest {
	@Test
	public void levelNineShowsTheDoubleJumpAdviceFirst() {
		// Eight finished levels are saved before launch so that level 9 is open in the select
		// grid.
		GameDriver.saveFinishedLevels(8);
		GameDriver game = new GameDriver();
		game.openLevelSelect();
		game.tap(game.item(9));
		assertEquals(SceneType.ADVICE_SCENE, game.sceneType());
		assertTrue(game.texts().contains("New : Double Jump"));
		game.back();
		assertEquals(SceneType.LEVEL_SELECT, game.sceneType());

		game.tap(game.item(9));
		// Item 0 of the advice menu goes on into the level.
		game.tap(game.item(0));
		assertTrue(game.activity.getEngine().getScene() instanceof LevelGameScene);
		assertEquals(9, RessourcesManager.getRessourcesManager().numeroLevel);
		assertEquals(new ArrayList<String>(), GameDriver.engineErrors());
	}
}
