/*
 * Abstract base for the game's scenes. The constructor copies the engine, activity, vertex buffer
 * manager and camera from the RessourcesManager singleton into protected fields, then calls
 * createScene, so each subclass builds its content during construction with those fields already
 * set. The remaining abstract methods are the hooks for pause, resume, the back key, the scene
 * type and disposal.
 */
package com.norrerel.ninjareflex.scene;

import com.norrerel.ninjareflex.MainActivity;
import com.norrerel.ninjareflex.manager.RessourcesManager;
import com.norrerel.ninjareflex.manager.SceneManager;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class BaseScene extends Scene {
    protected RessourcesManager ressourcesManager;
    protected Engine engine;
    protected MainActivity activity;
    protected VertexBufferObjectManager vbom;
    protected Camera camera;

    public abstract void onPause();
    public abstract void onResume();

    public abstract void createScene();

    public abstract void onBackKeyPressed();

    public abstract SceneManager.SceneType getSceneType();

    public abstract void disposeScene();

    public BaseScene(){
        this.ressourcesManager = RessourcesManager.getRessourcesManager();
        this.engine = ressourcesManager.engine;
        this.activity = ressourcesManager.activity;
        this.vbom = ressourcesManager.vbom;
        this.camera = ressourcesManager.camera;
        // This runs inside the superclass constructor, before the subclass's own field
        // initializers, so those initializers are applied only after createScene returns.
        createScene();
    }
}
