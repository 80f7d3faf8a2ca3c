/* Stand-in for the AndEngine engine: keeps the scene graph and runs updates, touches and timers; nothing is drawn. */
package org.andengine.audio.music;

/** No audio device is rebuilt: the engine only hands this object on. */
public class MusicManager {
}
