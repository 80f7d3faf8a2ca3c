package com.norrerel.ninjareflex;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.norrerel.ninjareflex.manager.SceneManager;
import com.purplebrain.adbuddiz.sdk.AdBuddiz;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.text.Text;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Plays the phone's part for the game: launches MainActivity, runs the main looper's clock, taps
 * the content view at camera coordinates, presses back, pauses and resumes, and reads the screen.
 */
public class GameDriver {
	public final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
	public final MainActivity activity = controller.get();
	private final long startMillis = SystemClock.uptimeMillis();
	private int adsSeen = AdBuddiz.getShownAdCount();

	public void waitSeconds(double seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.round(seconds * 1000)));
	}

	/** Game time since the launch, in seconds. */
	public double time() {
		return (SystemClock.uptimeMillis() - startMillis) / 1000.0;
	}

	/** A press and a release at (x, y) of the 1080x720 camera, sent to the content view. */
	public void tap(float x, float y) {
		View view = activity.findViewById(android.R.id.content);
		float px = x * view.getWidth() / 1080f;
		float py = y * view.getHeight() / 720f;
		long now = SystemClock.uptimeMillis();
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			MotionEvent event = MotionEvent.obtain(now, now, action, px, py, 0);
			view.dispatchTouchEvent(event);
			event.recycle();
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps the centre of an entity that lies on the camera, such as a menu item. */
	public void tap(Entity entity) {
		tap(entity.getX() + entity.getWidth() / 2, entity.getY() + entity.getHeight() / 2);
	}

	public void back() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		shadowOf(Looper.getMainLooper()).idle();
	}

	public SceneManager.SceneType sceneType() {
		return SceneManager.getSceneManager().getCurrentSceneType();
	}

	/** The texts shown: those of the engine's scene, of its child scenes, and of the HUD. */
	public List<String> texts() {
		List<String> texts = new ArrayList<String>();
		for (Scene scene = activity.getEngine().getScene(); scene != null; scene = scene.getChildScene()) {
			collectTexts(scene, texts);
		}
		if (activity.getEngine().getCamera().getHUD() != null) {
			collectTexts(activity.getEngine().getCamera().getHUD(), texts);
		}
		return texts;
	}

	private static void collectTexts(Entity entity, List<String> texts) {
		if (!entity.isVisible()) {
			return;
		}
		if (entity instanceof Text && entity.getAlpha() > 0) {
			texts.add(((Text) entity).getText().toString().replace('\n', ' ').trim());
		}
		for (int i = 0; i < entity.getChildCount(); i++) {
			collectTexts(entity.getChildByIndex(i), texts);
		}
	}

	/** What the game started since the last call: activities by action (and data), then ads. */
	public List<String> started() {
		List<String> started = new ArrayList<String>();
		for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null;) {
			started.add(intent.getAction() + (intent.getData() != null ? " " + intent.getData() : ""));
		}
		int ads = AdBuddiz.getShownAdCount();
		if (ads > adsSeen) {
			started.add((ads - adsSeen) + " ad(s)");
		}
		adsSeen = ads;
		return started;
	}
}
