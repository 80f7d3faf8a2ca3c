/*
 * Checks the level select with two levels finished: the block texture of each item, the check
 * marks, a locked level, the page arrows, and back to the menu.
 */
package com.norrerel.ninjareflex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.norrerel.ninjareflex.manager.RessourcesManager;
import com.norrerel.ninjareflex.manager.SceneManager.SceneType;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LevelSelectTest {
	@Test
	public void finishedLevelsAndTheNextAreOpenTheArrowsTurnThePageAndBackLeaves() {
		// Levels 1 and 2 are saved as finished, under keys "0" and "1", before launch.
		GameDriver.saveFinishedLevels(2);
		GameDriver game = new GameDriver();
		game.openLevelSelect();
		assertEquals(SceneType.LEVEL_SELECT, game.sceneType());
		RessourcesManager rm = RessourcesManager.getRessourcesManager();
		// Item 3 and item 4 take different block textures: level 3 follows the two finished
		// levels, and level 4 does not.
		assertSame(rm.levelSelectLevelBlockDonetexture, ((SpriteMenuItem) GameDriver.field(game.item(3), "mMenuItem")).getTextureRegion());
		assertSame(rm.levelSelectLevelBlocktexture, ((SpriteMenuItem) GameDriver.field(game.item(4), "mMenuItem")).getTextureRegion());
		List<Sprite> checks = new ArrayList<Sprite>();
		Scene menu = game.activity.getEngine().getScene().getChildScene();
		for (int i = 0; i < menu.getChildCount(); i++) {
			// Check marks are picked out from the menu's children by their texture region and kept
			// in child order.
			if (menu.getChildByIndex(i) instanceof Sprite && ((Sprite) menu.getChildByIndex(i)).getTextureRegion() == rm.levelSelectCheckTexture) {
				checks.add((Sprite) menu.getChildByIndex(i));
			}
		}
		// The second check mark shows and the third is hidden, in line with two finished levels.
		assertTrue(checks.get(1).isVisible());
		assertFalse(checks.get(2).isVisible());

		// Tapping the locked level 4 leaves the level select in place.
		game.tap(game.item(4));
		assertEquals(SceneType.LEVEL_SELECT, game.sceneType());

		// Item 32 turns the page, so "30" shows and "1" does not. Item 33 turns it back.
		game.tap(game.item(32));
		assertTrue(game.texts().contains("30"));
		assertFalse(game.texts().contains("1"));
		game.tap(game.item(33));
		assertTrue(game.texts().contains("1"));

		game.back();
		assertEquals(SceneType.MENU_SCENE, game.sceneType());
	}
}
