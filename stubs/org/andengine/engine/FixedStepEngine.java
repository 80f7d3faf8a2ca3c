/* Stand-in for the AndEngine engine: keeps the scene graph and runs updates, touches and timers; nothing is drawn. */
package org.andengine.engine;

import org.andengine.engine.options.EngineOptions;

/** Updates in steps of a fixed length, as many as the time that passed holds. */
public class FixedStepEngine extends Engine {
	private final long mStepLengthNanoseconds;
	private long mNanosecondsElapsedAccumulator;

	public FixedStepEngine(final EngineOptions pEngineOptions, final int pStepsPerSecond) {
		super(pEngineOptions);
		this.mStepLengthNanoseconds = 1000000000L / pStepsPerSecond;
	}

	@Override
	protected void onTickUpdate(final long pNanosecondsElapsed) {
		this.mNanosecondsElapsedAccumulator += pNanosecondsElapsed;
		while (this.mNanosecondsElapsedAccumulator >= this.mStepLengthNanoseconds) {
			this.mNanosecondsElapsedAccumulator -= this.mStepLengthNanoseconds;
			this.onUpdate(this.mStepLengthNanoseconds / 1e9f);
		}
	}
}
