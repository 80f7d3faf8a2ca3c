/* Stand-in for the AndEngine engine: keeps the scene graph and runs updates, touches and timers; nothing is drawn. */
package org.andengine.engine.options.resolutionpolicy;

/** The game gives the screen's own ratio, so the engine's view fills the screen. */
public class RatioResolutionPolicy implements IResolutionPolicy {
	/**
	 * Both ratios are ignored, while AndEngine's policy sizes the view to them.
	 */
	public RatioResolutionPolicy(final float pWidthRatio, final float pHeightRatio) {
	}
}
