/*
 * Wraps the engine's timer so that time passed to it between pause() and resume() does not count
 * toward its interval.
 */
package com.norrerel.ninjareflex.utils;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;

/**
 * A timer that stops counting between pause() and resume().
 */
public class PauseableTimerHandler extends TimerHandler {
	private boolean paused;

	public PauseableTimerHandler(float seconds, boolean autoReset, ITimerCallback callback) {
		super(seconds, autoReset, callback);
	}

	public void pause() {
		paused = true;
	}

	public void resume() {
		paused = false;
	}

	@Override
	public void onUpdate(float secondsElapsed) {
		// While paused, the elapsed time is dropped, not saved for later.
		if (!paused) {
			super.onUpdate(secondsElapsed);
		}
	}
}
