/* Stand-in for the AndEngine engine: keeps the scene graph and runs updates, touches and timers; nothing is drawn. */
package org.andengine.audio.music;

/** A music track: it keeps whether it plays, its volume and looping; no audio device plays it. */
public class Music {
	private boolean mPlaying, mLooping;
	private float mVolume = 1;

	public void play() { this.mPlaying = true; }
	public void pause() { this.mPlaying = false; }
	public boolean isPlaying() { return this.mPlaying; }
	public void setLooping(final boolean pLooping) { this.mLooping = pLooping; }
	public float getVolume() { return this.mVolume; }
	public void setVolume(final float pVolume) { this.mVolume = pVolume; }
}
