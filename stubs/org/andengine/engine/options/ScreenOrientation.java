/* Stand-in for the AndEngine engine: keeps the scene graph and runs updates, touches and timers; nothing is drawn. */
package org.andengine.engine.options;

import android.content.pm.ActivityInfo;

public enum ScreenOrientation {
	LANDSCAPE_FIXED(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE),
	LANDSCAPE_SENSOR(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);

	final int mActivityInfo;

	ScreenOrientation(final int pActivityInfo) {
		this.mActivityInfo = pActivityInfo;
	}

	public int getActivityInfo() {
		return this.mActivityInfo;
	}
}
