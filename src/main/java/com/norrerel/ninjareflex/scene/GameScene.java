/*
 * Runs the endless jumping mode. createScene builds the background, a Box2D world, the ground, the
 * ninja, the platform manager, the HUD and an invisible rectangle that the camera follows, then
 * registers a per-frame handler that drives the platforms, the camera and the death check. When
 * the ninja lands on a platform body the score rises once per platform, and each scoring jump
 * glides the followed rectangle up to the ninja. Pause and loss overlays are modal child scenes
 * tracked by two flags that the back key and onPause read; finPause and retryGame remove them and
 * rebuild the HUD.
 */
package com.norrerel.ninjareflex.scene;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.norrerel.ninjareflex.background.GestionBackgroundGame;
import com.norrerel.ninjareflex.gameobjects.GestionPlatforme;
import com.norrerel.ninjareflex.gameobjects.Ninja;
import com.norrerel.ninjareflex.gameobjects.Platforme;
import com.norrerel.ninjareflex.gameobjects.Sol;
import com.norrerel.ninjareflex.input.InputSaut;
import com.norrerel.ninjareflex.manager.SceneManager;
import com.norrerel.ninjareflex.scene.gameLevel.BaseGameScene;
import com.norrerel.ninjareflex.utils.ConstantNinja;

import org.andengine.audio.sound.Sound;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.modifier.PathModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.text.Text;
import org.andengine.entity.util.FPSCounter;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.util.color.Color;

public class GameScene extends BaseGameScene {
    private FPSCounter fpsCounter;
    private PhysicsWorld physic;


    private Sol sol;
    private Ninja ninja;

    private HUD hud;
    private InputSaut inputSaut;
    private Sound soundGameOk;
    private Sound soundDeath;

    private GestionBackgroundGame gestionBackground;

    private LooseScene looseScene;
    private boolean looseSceneActived;
    private boolean pauseSceneActived;

    private Text textHowToPlay;
    private Text textScore;
    private int score;

    private GestionPlatforme gestionPlatforme;
    private IUpdateHandler handler;

    private Rectangle rectFollowNinja;
    private Rectangle rectangleDead;

    private PauseScene pauseScene;

    private Body lastBody;

    /**
     * Opacity of the how-to-play text, lowered by timerTextHowToPlay and set back to 1 by
     * retryGame.
     */
    float alphaTextHowToPlay = 1.0f;

    @Override
    public void createScene() {
        pauseSceneActived = false;
        looseSceneActived = false;
        // The camera stops chasing any entity and starts at a fixed center; from then on
        // updateCamera positions it every frame.
        camera.setChaseEntity(null);
        camera.setCenter(540, 360);
        creerBackground();
        createPhysics();
        creerObject();
        createHUD();
        recupereSound();
        createFpsCounter();
        creerRectanglesCamera();
        // game() comes after createPhysics and creerObject because its handler and contact
        // listener use the physics world, the ninja and gestionPlatforme.
        game();
        timerTextHowToPlay();
    }

    private void recupereSound(){
        soundGameOk = ressourcesManager.soundGameOk;
        soundDeath = ressourcesManager.soundDeath;
    }

    public void looseScene(){
        enleveHUD();
        looseScene = new LooseScene();
        looseScene.recupereScore(score);
        // The flags are (draw false, update true, touch true), so the game scene stays drawn
        // behind the overlay but stops updating and receiving touches.
        this.setChildScene(looseScene, false, true, true);
        looseSceneActived = true;
    }

    public void pauseScene(){
        // Platform timers are paused first so that no scheduled platform moves fire while the
        // overlay is shown.
        gestionPlatforme.pauseAllTimer();
        enleveHUD();
        pauseScene = new PauseScene();
        this.setChildScene(pauseScene, false, true, true);
        pauseSceneActived = true;
        ressourcesManager.setAdMobVisibile();
    }

    @Override
    public void retryGame(){
        score = 0;
        gestionPlatforme.retry();
        ninja.revive();
        this.clearChildScene();
        looseScene.disposeScene();
        looseScene = null;
        looseSceneActived = false;
        createHUD();
        alphaTextHowToPlay = 1.0f;
        timerTextHowToPlay();
        // Same start point as creerRectanglesCamera, so the camera snaps back to the ninja start.
        rectFollowNinja.setPosition(515, 575);
        // Creates a fresh batch of 10 platforms after gestionPlatforme.retry() has reset the
        // manager.
        gestionPlatforme.packCreationPlatforme(10);
    }

    @Override
    public void finPause(){
        ressourcesManager.setAdMobInVisibile();
        this.clearChildScene();
        pauseScene.disposeScene();
        pauseSceneActived = false;
        pauseScene = null;
        // A new HUD is built because pauseScene detached the old one from the camera.
        createHUD();
        // Resumes the platform timers that pauseScene paused.
        gestionPlatforme.regoAllTimer();
    }

    private void creerRectanglesCamera(){
        // The 50x50 transparent rectangle is what the camera follows instead of the ninja, so the
        // view can be shaken or glided independently of the ninja's body.
        rectFollowNinja = new Rectangle(0, 0, 50, 50, vbom);
        rectFollowNinja.setPosition(515, 575);
        attachChild(rectFollowNinja);
        rectFollowNinja.setColor(Color.TRANSPARENT);
        // Full-screen red rectangle at 50% opacity, attached to the HUD only during the flash that
        // timerRectangleDead shows on death.
        rectangleDead = new Rectangle(0, 0, ConstantNinja.GAME_WIDTH, ConstantNinja.GAME_HEIGHT, vbom);
        rectangleDead.setColor(Color.RED);
        rectangleDead.setAlpha(0.5f);
    }

    private void updateCamera(){
        // Keeps the followed point below screen center. For example, with a ninja 100 high, the
        // offset is 140 and the camera center sits 140 above the rectangle's top; x is centered on
        // the rectangle, at its x plus 25.
        float decalageCamera = 240 - ninja.getRectangle().getHeight();
        float yCenter = rectFollowNinja.getY() - decalageCamera;
        camera.setCenter(rectFollowNinja.getX() + rectFollowNinja.getWidth() / 2, yCenter);
    }

    private void monteCamera(){
        float x = rectFollowNinja.getX();
        float y = rectFollowNinja.getY();
        // A two-point path from the rectangle's current position to the ninja's position, run over
        // 0.5 s. Because updateCamera reads the rectangle every frame, the camera glides up
        // instead of jumping.
        PathModifier.Path path = new PathModifier.Path(2).to(x, y).to(ninja.getRectangle().getX(), ninja.getRectangle().getY());
        rectFollowNinja.registerEntityModifier(new PathModifier(0.5f, path));
    }

    @Override
    public void deadNinja(){
        float x = rectFollowNinja.getX();
        float y = rectFollowNinja.getY();
        // Shakes the camera by moving the rectangle ±5 through five points over 0.2 s. The path
        // ends at the starting point, so the view settles where it was.
        PathModifier.Path path = new PathModifier.Path(5).to(x + 5, y + 5).to(x - 5, y - 5).to(x + 5, y + 5).to(x + 5, y - 5).to(x, y);
        rectFollowNinja.registerEntityModifier(new PathModifier(0.2f, path));
        timerLooseScene();
        timerRectangleDead();
        if(ressourcesManager.playSound){
            soundDeath.play();
        }
    }

    private void timerRectangleDead(){
        hud.attachChild(rectangleDead);
        // One-shot 0.25 s timer: the red overlay is visible for a quarter second.
        registerUpdateHandler(new TimerHandler(0.25f, false, new ITimerCallback() {
            @Override
            public void onTimePassed(TimerHandler pTimerHandler) {
                hud.detachChild(rectangleDead);
            }
        }));
    }

    private void creerObject(){
        sol = new Sol(this, physic, vbom);
        ninja = new Ninja(this, physic, vbom);
        gestionPlatforme = new GestionPlatforme(this, physic, vbom, engine);
        textHowToPlay = new Text(0, 0, ressourcesManager.gameTextHowFont, "   Press\nto Jump !", vbom);
        textHowToPlay.setX(540 - textHowToPlay.getWidth() / 2);
        textHowToPlay.setY(200);
        this.attachChild(textHowToPlay);
    }

    private void createHUD(){
        hud = new HUD();
        camera.setHUD(hud);
        inputSaut = new InputSaut(hud, vbom, ninja);

        // In AndEngine the initial string's length fixes how many characters this Text can show
        // later, so the score has room for five characters.
        textScore = new Text(0, 0, ressourcesManager.scoreFontGame, "24534", vbom);
        hud.attachChild(textScore);
        textScore.setText(""+score);
        // Centers the score horizontally on x = 540. This is recomputed after every setText
        // because the width changes with the digit count.
        textScore.setPosition(540 - textScore.getWidth() / 2, 5);
    }

    private void timerTextHowToPlay(){
        // A repeating 0.1 s timer lowers the opacity by 0.05 per tick, so starting from 1.0 it
        // takes about 20 ticks (roughly two seconds) to fade out. It then turns off auto-reset and
        // clamps the alpha to 0.
        registerUpdateHandler(new TimerHandler(0.1f, true, new ITimerCallback() {
            @Override
            public void onTimePassed(TimerHandler pTimerHandler) {
                alphaTextHowToPlay -= 0.05f;
                textHowToPlay.setAlpha(alphaTextHowToPlay);
                if (alphaTextHowToPlay <= 0){
                    pTimerHandler.setAutoReset(false);
                    textHowToPlay.setAlpha(0);
                }
            }
        }));
    }

    private void enleveHUD(){
        // This only detaches the HUD from the camera. The hud reference and its children stay, and
        // createHUD later replaces them.
        if(hud != null){
            camera.setHUD(null);
        }
    }

    private void updateScore(){
        monteCamera();
        textScore.setText(""+score);
        textScore.setPosition(540 - textScore.getWidth() / 2, 5);
        if(ressourcesManager.playSound){
            soundGameOk.play();
        }
    }

    private void createPhysics(){
        // Gravity acts along positive y. The world is registered as an update handler, so it steps
        // only while this scene updates, and so it freezes under a modal overlay.
        Vector2 gravity = new Vector2(0, 600);
        physic = new PhysicsWorld(gravity, false);
        registerUpdateHandler(physic);
    }

    public void creerBackground(){
        gestionBackground = new GestionBackgroundGame();
        setBackground(gestionBackground.creerBackground(vbom));
        gestionBackground.creerSprites(this, vbom);
    }

    private void game() {
        handler = new IUpdateHandler() {
            @Override
            public void reset() {

            }
            @Override
            public void onUpdate(float pSecondsElapsed) {
                // Each frame, platforms are managed with the current score, then the camera
                // follows the rectangle, then the ninja checks whether it has died.
                gestionPlatforme.gestion(score);
                updateCamera();
                ninja.testDead();
            }
        };
        physic.setContactListener(new ContactListener() {
            @Override
            public void preSolve(Contact contact, Manifold oldManifold) {
            }

            @Override
            public void postSolve(Contact contact, ContactImpulse impulse) {
            }

            @Override
            public void endContact(Contact contact) {

            }

            @Override
            public void beginContact(Contact contact) {
                // Bodies are matched by comparing their user data against the tags "ninja", "sol"
                // and "platforme". The ground is checked in either fixture order.
                final Body bodyA = contact.getFixtureA().getBody();
                final Body bodyB = contact.getFixtureB().getBody();
                if(bodyA.getUserData() == "ninja" && bodyB.getUserData() == "sol" || bodyA.getUserData() == "sol" && bodyB.getUserData() == "ninja"){
                    ninja.setAuSol(true);
                }
                // A ninja–platform contact is handled in both fixture orders, and each order
                // passes the platform body to checkSaut.
                if(bodyA.getUserData() == "ninja" && bodyB.getUserData() == "platforme"){
                    ninja.setAuSol(true);
                    checkSaut(bodyB);
                }
                if(bodyA.getUserData() == "platforme" && bodyB.getUserData() == "ninja"){
                    ninja.setAuSol(true);
                    checkSaut(bodyA);
                }
            }
        });
        registerUpdateHandler(handler);
    }

    private void checkSaut(Body bodyPlat){
        // Scoring needs a platform body different from the last one scored, so landing again on
        // the same platform adds nothing.
        if(!(bodyPlat == lastBody)){
            // The ninja must be at least 1 physics unit above the platform's position (smaller y),
            // and alive. For example, with the platform at y = 10, a ninja at 8.5 scores, while a
            // ninja at 9.5, touching from the side or below, does not.
            if(ninja.getBody().getPosition().y < (bodyPlat.getPosition().y - 1) && !ninja.isDead()){
                score++;
                updateScore();
                lastBody = bodyPlat;
            }
        }
    }

    public void timerLooseScene(){
        // A one-shot 2 s delay between death and the loss overlay, leaving time for the shake and
        // the flash.
        registerUpdateHandler(new TimerHandler(2f, false, new ITimerCallback() {
            @Override
            public void onTimePassed(TimerHandler pTimerHandler) {
                looseScene();
            }
        }));
    }

    @Override
    public void onBackKeyPressed() {
        // With the pause overlay open, back resumes the game. With the loss overlay open, it
        // returns to the menu and destroys this scene. Otherwise it opens the pause overlay.
        if(pauseSceneActived){
            finPause();
            ressourcesManager.musicGame.play();
        }else if(looseSceneActived){
            SceneManager.getSceneManager().createMenuScene();
            SceneManager.getSceneManager().destroyGameScene();
            ressourcesManager.setAdMobInVisibile();
        }else{
            pauseScene();
            ressourcesManager.musicGame.play();
            pauseSceneActived = true;
        }
    }

    @Override
    public void disposeScene() {
        // The FPS counter lives on the engine, not on the scene, so it has to be unregistered here
        // explicitly.
        engine.unregisterUpdateHandler(fpsCounter);
        camera.setHUD(null);
        camera.setChaseEntity(null);
        detachSelf();
        dispose();
    }

    @Override
    public SceneManager.SceneType getSceneType() {
        return SceneManager.SceneType.GAME_SCENE;
    }

    public void timerPlatforme(final Platforme platforme, float timer){
        // A delay of 0 moves the platform at once. Any other delay schedules a one-shot timer on
        // this scene, so the move waits while the scene's updates are frozen.
        if(timer == 0) {
            platforme.deplacement();
        }else{
            registerUpdateHandler(new TimerHandler(timer, false, new ITimerCallback() {
                @Override
                public void onTimePassed(TimerHandler pTimerHandler) {
                    platforme.deplacement();
                }
            }));
        }
    }

    public void createFpsCounter(){
        fpsCounter = new FPSCounter();
        // Registered on the engine, not the scene, until disposeScene unregisters it.
        engine.registerUpdateHandler(fpsCounter);
    }

    @Override
    public void onResume() {
        ressourcesManager.musicGame.play();
    }

    @Override
    public void onPause() {
        ressourcesManager.musicGame.pause();
        // Opens the pause overlay on app pause only if neither overlay is already showing, which
        // avoids stacking a second child scene.
        if(!looseSceneActived && !pauseSceneActived) {
            pauseScene();
        }
    }
}
