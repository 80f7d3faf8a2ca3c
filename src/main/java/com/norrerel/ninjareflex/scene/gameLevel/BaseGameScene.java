/*
 * Adds the death, retry and end-of-pause hooks that every game scene must implement.
 */
package com.norrerel.ninjareflex.scene.gameLevel;

import com.norrerel.ninjareflex.scene.BaseScene;

public abstract class BaseGameScene extends BaseScene
	{
	public abstract void deadNinja();

	public abstract void retryGame();

	public abstract void finPause();
	}
