/* Stand-in for the AndEngine engine: keeps the scene graph and runs updates, touches and timers; nothing is drawn. */
package org.andengine.engine.options;

public enum WakeLockOptions {
	SCREEN_ON
}
