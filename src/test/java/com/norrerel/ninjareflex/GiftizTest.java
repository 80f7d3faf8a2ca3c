/*
 * Checks the menu's Giftiz button sprite: tile 0 at launch, tile 2 after a quick game that reaches
 * a score of 5, and tile 0 again once the button at (830, 600) is tapped.
 */
package com.norrerel.ninjareflex;

import static org.junit.Assert.assertEquals;

import com.norrerel.ninjareflex.manager.SceneManager.SceneType;

import org.andengine.entity.sprite.AnimatedSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GiftizTest {
	@Test
	public void theButtonShowsTheBadgeAfterARunOfFiveAndNakedOnceClicked() {
		GameDriver game = new GameDriver();
		game.waitSeconds(1.5);
		assertEquals(0, GameDriver.<AnimatedSprite>field(game.activity.getEngine().getScene(), "spritebuttonGiftiz").getCurrentTileIndex());
		game.tap(540, 600);
		game.waitSeconds(1.5);
		game.tap(405, 360);
		Object scene = game.activity.getEngine().getScene();
		// Up to 90 s of play, jumping at each platform, is allowed to reach a score of 5.
		game.playUntil(() -> GameDriver.<Integer>field(scene, "score") >= 5, 90, true);
		game.playUntil(() -> game.texts().contains("Game Over !"), 30, false);
		game.tap(240, 640);
		assertEquals(SceneType.MENU_SCENE, game.sceneType());
		// The field is read again from the scene that is now on the engine, after the menu button
		// at (240, 640).
		AnimatedSprite button = GameDriver.field(game.activity.getEngine().getScene(), "spritebuttonGiftiz");
		assertEquals(2, button.getCurrentTileIndex());
		game.tap(830, 600);
		assertEquals(0, button.getCurrentTileIndex());
	}
}
