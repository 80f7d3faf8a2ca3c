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

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.text.Text;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Plays the phone's part for the game: launches MainActivity, runs the main looper's clock, taps
 * the content view at camera coordinates, presses back, pauses and resumes, and reads the screen.
 */
public class GameDriver {
	/**
	 * setup() takes the activity through create, start and resume before any test step.
	 */
	public final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
	public final MainActivity activity = controller.get();
	/**
	 * Taken after setup, so time() counts from a launched activity.
	 */
	private final long startMillis = SystemClock.uptimeMillis();
	/**
	 * Ads shown before this driver existed are never reported by started().
	 */
	private int adsSeen = AdBuddiz.getShownAdCount();

	public void waitSeconds(double seconds) {
		// Advances the main looper's clock and runs what falls due. The time is rounded to whole
		// milliseconds, so 0.0125 s becomes 13 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.round(seconds * 1000)));
	}

	/** Game time since the launch, in seconds. */
	public double time() {
		return (SystemClock.uptimeMillis() - startMillis) / 1000.0;
	}

	/** A press and a release at (x, y) of the 1080x720 camera, sent to the content view. */
	public void tap(float x, float y) {
		View view = activity.findViewById(android.R.id.content);
		// Maps camera to view pixels. On a 540x360 view, (540, 360) becomes (270, 180).
		float px = x * view.getWidth() / 1080f;
		float py = y * view.getHeight() / 720f;
		long now = SystemClock.uptimeMillis();
		// Both events carry one timestamp, so the tap takes no game time.
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			MotionEvent event = MotionEvent.obtain(now, now, action, px, py, 0);
			view.dispatchTouchEvent(event);
			event.recycle();
		}
		// Runs what the touch posted before returning.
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
		// Follows the child-scene chain, so texts on a pause or game-over overlay are included.
		for (Scene scene = activity.getEngine().getScene(); scene != null; scene = scene.getChildScene()) {
			collectTexts(scene, texts);
		}
		if (activity.getEngine().getCamera().getHUD() != null) {
			collectTexts(activity.getEngine().getCamera().getHUD(), texts);
		}
		return texts;
	}

	private static void collectTexts(Entity entity, List<String> texts) {
		// An invisible entity hides its whole subtree.
		if (!entity.isVisible()) {
			return;
		}
		// Texts faded to zero alpha are left out. Line breaks become spaces, so a text on several
		// lines matches as one string.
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
		// Drains the queue of started intents, so each one is reported once only.
		for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null;) {
			started.add(intent.getAction() + (intent.getData() != null ? " " + intent.getData() : ""));
		}
		int ads = AdBuddiz.getShownAdCount();
		if (ads > adsSeen) {
			started.add((ads - adsSeen) + " ad(s)");
		}
		// The baseline moves on every call, so each ad is counted once.
		adsSeen = ads;
		return started;
	}

	/** The item with this id in the top-most menu on screen. */
	public IMenuItem item(int id) {
		MenuScene menu = null;
		// The last menu scene in the chain is the top-most.
		for (Scene scene = activity.getEngine().getScene(); scene != null; scene = scene.getChildScene()) {
			if (scene instanceof MenuScene) {
				menu = (MenuScene) scene;
			}
		}
		// Needs a menu on screen; with none, menu is still null here.
		for (int i = 0; i < menu.getChildCount(); i++) {
			if (menu.getChildByIndex(i) instanceof IMenuItem && ((IMenuItem) menu.getChildByIndex(i)).getID() == id) {
				return (IMenuItem) menu.getChildByIndex(i);
			}
		}
		throw new AssertionError("no menu item " + id);
	}

	public void tap(IMenuItem item) {
		tap(item.getX() + item.getWidth() / 2, item.getY() + item.getHeight() / 2);
	}

	/** The game scene's rectangles: the ninja's holds its animated sprite, a platform's its crates. */
	private List<Rectangle> rectangles(boolean ninja) {
		List<Rectangle> found = new ArrayList<Rectangle>();
		Scene scene = activity.getEngine().getScene();
		for (int i = 0; i < scene.getChildCount(); i++) {
			Entity child = scene.getChildByIndex(i);
			// The first child decides. An AnimatedSprite marks the ninja, and a rectangle with no
			// children is never counted.
			if (child instanceof Rectangle && child.getChildCount() > 0 && (child.getChildByIndex(0) instanceof AnimatedSprite) == ninja) {
				found.add((Rectangle) child);
			}
		}
		return found;
	}

	public Rectangle ninja() {
		// Fails if the scene holds no ninja rectangle.
		return rectangles(true).get(0);
	}

	public List<Rectangle> platforms() {
		return rectangles(false);
	}

	/** Taps, as a player would, when a platform at the ninja's height is about to reach it. */
	public boolean jumpIfPlatformComes() {
		// No HUD means no run is on, as while paused, so no tap is made.
		if (activity.getEngine().getCamera().getHUD() == null) {
			return false;
		}
		Rectangle ninja = ninja();
		for (Rectangle platform : platforms()) {
			// The platform must overlap the band 5 to 45 below the ninja's top.
			boolean sameHeight = platform.getY() < ninja.getY() + 45 && platform.getY() + platform.getHeight() > ninja.getY() + 5;
			// This is the gap on whichever side the platform lies, and it is negative when they
			// overlap. Ninja at x 100 wide 50, platform at x 180: gap 30, so a tap.
			float gap = Math.max(ninja.getX() - platform.getX() - platform.getWidth(), platform.getX() - ninja.getX() - ninja.getWidth());
			if (sameHeight && gap > 0 && gap < 40) {
				tap(540, 360);
				return true;
			}
		}
		return false;
	}

	/** Runs the game step by step, jumping when asked, until the condition holds; fails after the bound. */
	public void playUntil(BooleanSupplier condition, double maxSeconds, boolean jump) {
		// The bound is game time, which advances only through waitSeconds.
		double end = time() + maxSeconds;
		while (!condition.getAsBoolean()) {
			if (time() > end) {
				throw new AssertionError("not reached within " + maxSeconds + " s; texts " + texts());
			}
			if (jump) {
				jumpIfPlatformComes();
			}
			// Each step is 12.5 ms, run as 13 ms after rounding.
			waitSeconds(0.0125);
		}
	}

	public android.content.SharedPreferences prefs(String name) {
		return activity.getSharedPreferences(name, 0);
	}

	@SuppressWarnings("unchecked")
	public static <T> T field(Object owner, String name) {
		try {
			// Searches the class, then its superclasses. The first field with the name wins, so a
			// subclass field hides a parent's.
			for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
				for (Field field : type.getDeclaredFields()) {
					if (field.getName().equals(name)) {
						field.setAccessible(true);
						return (T) field.get(owner);
					}
				}
			}
		} catch (IllegalAccessException e) {
			throw new AssertionError(e);
		}
		throw new AssertionError("no field " + name);
	}

	/** Saves levels 1 to count as finished, before a launch. */
	public static void saveFinishedLevels(int count) {
		for (int i = 0; i < count; i++) {
			// Level i+1 is stored as boolean key "i" in a preferences file also named "i". Level 1
			// is "0".
			org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("" + i, 0).edit().putBoolean("" + i, true).commit();
		}
	}

	/** The engine's error log: a missing image, for one. */
	public static List<String> engineErrors() {
		List<String> errors = new ArrayList<String>();
		// Only entries logged under the tag AndEngine are read.
		for (org.robolectric.shadows.ShadowLog.LogItem item : org.robolectric.shadows.ShadowLog.getLogsForTag("AndEngine")) {
			errors.add(item.msg);
		}
		return errors;
	}

	/** From the menu, starts a quick game. */
	public void startQuickGame() {
		// The 1.5 s lets the splash give way to the menu before the play tap. The second 1.5 s
		// lets the mini menu slide in.
		waitSeconds(1.5);
		tap(540, 600);
		waitSeconds(1.5);
		// The quick-game item lies left of centre.
		tap(405, 360);
	}

	/** From the menu, opens the level select. */
	public void openLevelSelect() {
		waitSeconds(1.5);
		tap(540, 600);
		waitSeconds(1.5);
		// The level item lies right of centre.
		tap(675, 360);
	}
}
