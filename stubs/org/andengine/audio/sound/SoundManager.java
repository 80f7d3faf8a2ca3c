/* Stand-in for the AndEngine engine: keeps the scene graph and runs updates, touches and timers; nothing is drawn. */
package org.andengine.audio.sound;

/** No audio device is rebuilt: the engine only hands this object on. */
public class SoundManager {
}
