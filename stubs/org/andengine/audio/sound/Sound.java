/* Stand-in for the AndEngine engine: keeps the scene graph and runs updates, touches and timers; nothing is drawn. */
package org.andengine.audio.sound;

/** A short clip: it keeps its volume and how often it was played; no audio device plays it. */
public class Sound {
	private float mVolume = 1;
	private int mPlayCount;

	public void play() {
		this.mPlayCount++;
	}

	public int getPlayCount() { return this.mPlayCount; }
	public float getVolume() { return this.mVolume; }
	public void setVolume(final float pVolume) { this.mVolume = pVolume; }
}
