/* Stand-in for the AndEngine engine: keeps the scene graph and runs updates, touches and timers; nothing is drawn. */
package org.andengine.opengl.vbo;

/** Nothing is drawn, so no vertex buffer is ever made; the game only hands this object on. */
public class VertexBufferObjectManager {
}
