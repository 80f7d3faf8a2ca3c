/*
 * Checks pausing a quick game. Back opens the pause scene and removes the HUD, and no platform is
 * launched during 20 s of pause. Play at (390, 360) resumes, an activity pause opens the pause
 * scene again, and the button at (690, 360) goes to the menu.
 */
package com.norrerel.ninjareflex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.physics.box2d.Body;
import com.norrerel.ninjareflex.manager.SceneManager.SceneType;
import com.norrerel.ninjareflex.scene.PauseScene;

import java.util.List;

import org.andengine.entity.scene.Scene;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PauseTest {
	/**
	 * Counts the platforms whose physics body has a non-zero horizontal speed, read through
	 * private fields.
	 */
	private static int launchedPlatforms(Scene scene) {
		int launched = 0;
		for (Object platform : GameDriver.<List<?>>field(GameDriver.field(scene, "gestionPlatforme"), "lesPlatformes")) {
			if (GameDriver.<Body>field(platform, "body").getLinearVelocity().x != 0) {
				launched++;
			}
		}
		return launched;
	}

	@Test
	public void backPausesThePlatformsTimersPlayResumesAndMenuLeaves() {
		GameDriver game = new GameDriver();
		game.startQuickGame();
		Scene scene = game.activity.getEngine().getScene();
		game.waitSeconds(0.5);
		game.back();
		assertTrue(scene.getChildScene() instanceof PauseScene);
		assertNull(game.activity.getEngine().getCamera().getHUD());
		// Once play resumes, a platform launches within 5 s, so none launching in 20 s of pause
		// shows the timers stood still.
		game.waitSeconds(20);
		assertEquals(0, launchedPlatforms(scene));

		game.tap(390, 360);
		assertNull(scene.getChildScene());
		game.playUntil(() -> launchedPlatforms(scene) > 0, 5, false);

		// Pausing the activity through its lifecycle must also bring up the pause scene.
		game.controller.pause();
		assertTrue(scene.getChildScene() instanceof PauseScene);
		game.controller.resume();
		game.tap(690, 360);
		assertEquals(SceneType.MENU_SCENE, game.sceneType());
	}
}
