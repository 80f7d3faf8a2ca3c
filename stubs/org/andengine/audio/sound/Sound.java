/* Stand-in for the AndEngine engine: keeps the scene graph and runs updates, touches and timers; nothing is drawn. */
package org.andengine.audio.sound;

/** A short clip: it keeps its volume; no audio device plays it. */
public class Sound {
	private float mVolume = 1;

	public void play() {
	}

	public void setVolume(final float pVolume) { this.mVolume = pVolume; }
}
