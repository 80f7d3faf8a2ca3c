/* Stand-in for the AndEngine engine: keeps the scene graph and runs updates, touches and timers; nothing is drawn. */
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.UpdateHandlerList;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Runs the game on the main looper: while started, a tick every few milliseconds updates the
 * engine's own handlers, then the scene, then the camera and its HUD, with the time that passed.
 */
public class Engine {
	private static final long TICK_MILLISECONDS = 10;

	private final Camera mCamera;
	private Scene mScene;
	private final UpdateHandlerList mUpdateHandlers = new UpdateHandlerList();
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	/**
	 * Built always here; AndEngine's getSoundManager throws unless the options ask for sound.
	 */
	private final SoundManager mSoundManager = new SoundManager();
	private final MusicManager mMusicManager = new MusicManager();
	/**
	 * Unlike AndEngine, whose updates run on a thread of their own, ticks here run on the main
	 * thread between other main-thread work.
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private boolean mRunning;
	private long mLastTickMilliseconds;

	private final Runnable mTick = new Runnable() {
		@Override
		public void run() {
			final long now = SystemClock.uptimeMillis();
			Engine.this.onTickUpdate((now - Engine.this.mLastTickMilliseconds) * 1000000L);
			Engine.this.mLastTickMilliseconds = now;
			if (Engine.this.mRunning) {
				Engine.this.mHandler.postDelayed(this, TICK_MILLISECONDS);
			}
		}
	};

	public Engine(final EngineOptions pEngineOptions) {
		this.mCamera = pEngineOptions.getCamera();
	}

	public synchronized void start() {
		if (!this.mRunning) {
			this.mRunning = true;
			this.mLastTickMilliseconds = SystemClock.uptimeMillis();
			this.mHandler.postDelayed(this.mTick, TICK_MILLISECONDS);
		}
	}

	public synchronized void stop() {
		this.mRunning = false;
		this.mHandler.removeCallbacks(this.mTick);
	}

	protected void onTickUpdate(final long pNanosecondsElapsed) {
		this.onUpdate(pNanosecondsElapsed / 1e9f);
	}

	public void onUpdate(final float pSecondsElapsed) {
		this.mUpdateHandlers.onUpdate(pSecondsElapsed);
		if (this.mScene != null) {
			this.mScene.onUpdate(pSecondsElapsed);
		}
		this.mCamera.onUpdate(pSecondsElapsed);
	}

	/** View pixels are scaled to the camera, then given as world coordinates to the HUD first and then to the scene. */
	public boolean onTouch(final View pView, final MotionEvent pMotionEvent) {
		final float x = this.mCamera.getXMin() + pMotionEvent.getX() * this.mCamera.getWidth() / pView.getWidth();
		final float y = this.mCamera.getYMin() + pMotionEvent.getY() * this.mCamera.getHeight() / pView.getHeight();
		final TouchEvent touchEvent = new TouchEvent(pMotionEvent.getActionMasked(), x, y);
		if (this.mCamera.getHUD() != null && this.mCamera.getHUD().onSceneTouchEvent(touchEvent)) {
			return true;
		}
		return this.mScene != null && this.mScene.onSceneTouchEvent(touchEvent);
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.add(pUpdateHandler);
	}

	public void unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.remove(pUpdateHandler);
	}

	public void clearUpdateHandlers() {
		this.mUpdateHandlers.clear();
	}

	/** Nothing is drawn, so there are no draw handlers to clear. */
	public void clearDrawHandlers() {
	}

	public Scene getScene() { return this.mScene; }
	public void setScene(final Scene pScene) { this.mScene = pScene; }
	public Camera getCamera() { return this.mCamera; }
	public VertexBufferObjectManager getVertexBufferObjectManager() { return this.mVertexBufferObjectManager; }
	public TextureManager getTextureManager() { return this.mTextureManager; }
	public FontManager getFontManager() { return this.mFontManager; }
	public SoundManager getSoundManager() { return this.mSoundManager; }
	public MusicManager getMusicManager() { return this.mMusicManager; }
}
