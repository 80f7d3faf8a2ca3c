/*
 * Checks the main menu's mini menu: play hides itself and slides three items in from off screen,
 * back slides them out, and back pressed during the slide still sends them to their far positions.
 */
package com.norrerel.ninjareflex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norrerel.ninjareflex.manager.SceneManager.SceneType;

import org.andengine.entity.scene.menu.item.IMenuItem;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
	@Test
	public void playSlidesTheMiniMenuInAndBackClosesIt() {
		GameDriver game = new GameDriver();
		game.waitSeconds(1.5);
		IMenuItem play = game.item(0), quick = game.item(6), levels = game.item(7), ninja = game.item(9);
		// The quick-game item starts wholly left of the camera.
		assertTrue(quick.getX() + quick.getWidth() < 0);
		game.tap(540, 600);
		assertFalse(play.isVisible());
		game.waitSeconds(1.1);
		// After 1.1 s, quick ends at x 530 and levels starts at 550, which leaves a 20-wide gap
		// around the 540 centre, and the ninja item sits at y 50.
		assertEquals(530 - quick.getWidth(), quick.getX(), 1);
		assertEquals(550, levels.getX(), 1);
		assertEquals(50, ninja.getY(), 1);
		game.waitSeconds(1);
		// One second later, quick is still within 16 of its target, which allows a small sway.
		assertEquals(530 - quick.getWidth(), quick.getX(), 16);

		game.back();
		game.waitSeconds(1.1);
		assertTrue(play.isVisible());
		assertTrue(quick.getX() < 0 && levels.getX() > 1080 && ninja.getY() >= 720);
		assertEquals(SceneType.MENU_SCENE, game.sceneType());

		// Back before the mini menu has come to rest: it leaves for good, with no sway loop.
		game.tap(540, 600);
		game.waitSeconds(0.5);
		game.back();
		game.waitSeconds(2);
		// Back pressed half a second into the slide still brings the items to -600 and 1680, each
		// 600 outside the camera's 0 to 1080 width.
		assertEquals(-600, quick.getX(), 1);
		assertEquals(1680, levels.getX(), 1);
	}
}
