/*
 * Plays level 9 to check the double-jump marker. A second tap while the ninja overlaps it sets a
 * vertical speed of -80 and uses it up, and a third tap then changes nothing. A retry after game
 * over restores the marker and restarts the platform timing.
 */
package com.norrerel.ninjareflex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.physics.box2d.Body;
import com.norrerel.ninjareflex.gameobjects.Ninja;
import com.norrerel.ninjareflex.gameobjects.level.DoubleSaut;
import com.norrerel.ninjareflex.gameobjects.level.GestionPlatformeLevel;
import com.norrerel.ninjareflex.scene.gameLevel.LevelGameScene;

import java.util.List;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DoubleJumpTest {
	@Test
	public void overAMarkerASecondTapJumpsAgainOncePerMarker() {
		GameDriver.saveFinishedLevels(8);
		GameDriver game = new GameDriver();
		game.openLevelSelect();
		game.tap(game.item(9));
		game.tap(game.item(0));
		Scene scene = game.activity.getEngine().getScene();
		Ninja ninja = GameDriver.field(scene, "ninja");
		Body body = ninja.getBody();
		// Reaches the level's first double-jump marker through the private fields of the platform
		// manager and its double-jump manager.
		DoubleSaut marker = GameDriver.<List<DoubleSaut>>field(GameDriver.field(GameDriver.field(scene, "gestionPlatforme"), "gestionDoubleSaut"), "lesDoubleSauts").get(0);
		// Plays, jumping as a player would, until the score is at least 5 and the ninja stands
		// still on the ground, so the next tap starts a fresh jump.
		game.playUntil(() -> GameDriver.<Integer>field(scene, "score") >= 5 && ninja.isAuSol() && body.getLinearVelocity().y == 0, 60, true);

		game.tap(540, 360);
		assertFalse(marker.isUsed());
		// Within 0.3 s of the first jump, the ninja's rectangle must reach the marker's sprite.
		game.playUntil(() -> ninja.getRectangle().collidesWith(marker.getSprite()), 0.3, false);
		game.tap(540, 360);
		assertTrue(marker.isUsed());
		assertEquals(-80, body.getLinearVelocity().y, 0.01);
		// The speed is read after a short step, so any change made by the third tap would show
		// against it.
		game.waitSeconds(0.02);
		float speed = body.getLinearVelocity().y;
		game.tap(540, 360);
		assertEquals(speed, body.getLinearVelocity().y, 0.01);

		// A retry of the level (as SceneManager.removeLooseScene asks) restores the used marker,
		// and the first platform again leaves 3.4 s later (3 + its 1.9 s gap - 1.5 s of travel).
		game.playUntil(() -> game.texts().contains("Game Over"), 30, false);
		((LevelGameScene) scene).retryGame();
		game.waitSeconds(1);
		assertFalse(marker.isUsed());
		assertEquals(1, marker.getSprite().getAlpha(), 0);
		assertEquals(90, marker.getSprite().getRotation(), 5);
		Rectangle first = GameDriver.<GestionPlatformeLevel>field(scene, "gestionPlatforme").getLesPlatformes().get(0).getRectangle();
		// The first platform starts again at x 1180, beyond the right edge of the 1080-wide
		// camera.
		assertEquals(1180, first.getX(), 1);
		game.waitSeconds(5);
		// Six seconds after the retry, the platform's centre must lie within 20 of the camera's
		// middle, x 540.
		assertEquals(540, first.getX() + first.getWidth() / 2, 20);
	}
}
