/*
 * Runs one level: a Box2D world with ground, a ninja and level platforms, a HUD for jump input,
 * and overlay scenes for pause, loss and win. Each frame, the update handler advances the
 * platforms, moves the camera after an invisible follow rectangle and checks whether the ninja has
 * died. The contact listener grounds the ninja and scores first landings on new platforms.
 * Reaching the target score, or dying, starts a camera shake and a two-second timer that shows the
 * win or loss overlay. retryGame, goNextLevel and finPause tear the overlay down and rebuild the
 * HUD, while the three *Actived flags decide what back and pause do.
 */
package com.norrerel.ninjareflex.scene.gameLevel;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.norrerel.ninjareflex.background.GestionBackgroundGame;
import com.norrerel.ninjareflex.gameobjects.Ninja;
import com.norrerel.ninjareflex.gameobjects.Platforme;
import com.norrerel.ninjareflex.gameobjects.Sol;
import com.norrerel.ninjareflex.gameobjects.level.GestionPlatformeLevel;
import com.norrerel.ninjareflex.input.InputSaut;
import com.norrerel.ninjareflex.manager.SceneManager;
import com.norrerel.ninjareflex.scene.PauseScene;
import com.norrerel.ninjareflex.utils.ConstantNinja;

import org.andengine.audio.sound.Sound;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.modifier.PathModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.util.FPSCounter;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.util.color.Color;

public class LevelGameScene extends BaseGameScene
	{

	/**
	 * Holds the last platform that scored, so landing on it again adds nothing.
	 */
	private Body														lastBody;

	private PhysicsWorld										physic;

	private Ninja														ninja;
	private Sol															sol;
	private GestionPlatformeLevel						gestionPlatforme;
	private GestionBackgroundGame						gestionBackground;

	private LooseSceneLevel									looseScene;
	private PauseScene											pauseScene;
	private WinScene												winScene;

	private boolean													looseSceneActived;
	private boolean													pauseSceneActived;
	private boolean													winSceneActived;

	private HUD															hud;
	private InputSaut												inputSaut;

	private Sound														soundDeath;
	private Sound														soundGameOk;
	private Sound														soundGameYihaaaaa;

	private FPSCounter											fpsCounter;

	private Rectangle												rectFollowNinja, rectangleDead;

	/**
	 * Counts scoring landings since the level started or restarted; updateScore compares it with
	 * scoreFinish.
	 */
	private int															score;

	private int															scoreFinish;

	private IUpdateHandler									handler;

	@Override
	public void createScene()
		{
		this.score = 0;

		this.pauseSceneActived = false;
		this.looseSceneActived = false;
		this.winSceneActived = false;

		// Drops any chase entity so that only updateCamera drives the camera.
		this.camera.setChaseEntity(null);
		this.camera.setCenter(540, 360);

		this.creerBackground();
		// Physics must exist before creerObject builds bodies in it. createHUD needs the ninja and
		// the platforms, and the follow rectangle must exist before game() registers the per-frame
		// camera update.
		this.createPhysics();
		this.creerObject();
		this.createHUD();
		this.recupereSound();
		this.createFpsCounter();
		this.creerRectanglesCamera();

		this.game();
		}

	public void lanceTimerWinScene()
		{
		this.timerWinScene();
		}

	private void recupereSound()
		{
		this.soundGameOk = ressourcesManager.soundGameOk;
		this.soundDeath = ressourcesManager.soundDeath;
		this.soundGameYihaaaaa = ressourcesManager.soundGameYihaaaaa;
		}

	public void looseScene()
		{
		this.enleveHUD();

		this.looseScene = new LooseSceneLevel();
		// The overlay is drawn over the still-visible level, while the level's updates and touches
		// stay blocked until the child scene is cleared.
		this.setChildScene(looseScene, false, true, true);
		this.looseSceneActived = true;
		}

	public void winScene()
		{
		this.enleveHUD();

		this.winScene = new WinScene();
		this.setChildScene(winScene, false, true, true);
		this.winSceneActived = true;
		}

	public void pauseScene()
		{
		// Platform timers are paused here and resumed in finPause.
		this.gestionPlatforme.pauseAllTimer();
		this.enleveHUD();

		this.pauseScene = new PauseScene();
		this.setChildScene(pauseScene, false, true, true);
		this.pauseSceneActived = true;
		ressourcesManager.setAdMobVisibile();
		}

	@Override
	public void retryGame()
		{
		this.score = 0;

		this.gestionPlatforme.retry();
		this.ninja.revive();
		this.clearChildScene();
		// This assumes the loss overlay is up; otherwise looseScene is null and this line throws.
		this.looseScene.disposeScene();
		this.looseScene = null;

		this.looseSceneActived = false;
		this.winSceneActived = false;

		// A fresh HUD is built because looseScene() took the old one off the camera.
		this.createHUD();

		// Puts the camera's follow point back near the start; updateCamera reads it on the next
		// frame.
		this.rectFollowNinja.setPosition(515, 550);
		}

	public void goNextLevel()
		{
		this.score = 0;

		this.gestionPlatforme.cleanLevel();
		// Clears the current platforms before loading the next level into the same physics world.
		this.gestionPlatforme.chargeLevel();

		this.ninja.revive();
		this.clearChildScene();
		this.winScene.disposeScene();
		this.winScene = null;

		this.looseSceneActived = false;
		this.winSceneActived = false;

		this.createHUD();

		this.rectFollowNinja.setPosition(490, 550);
		}

	@Override
	public void finPause()
		{
		ressourcesManager.setAdMobInVisibile();
		this.clearChildScene();
		this.pauseScene.disposeScene();
		this.pauseSceneActived = false;
		this.pauseScene = null;

		// The HUD is rebuilt because pauseScene() removed it from the camera.
		this.createHUD();

		this.gestionPlatforme.regoAllTimer();
		}

	private void creerRectanglesCamera()
		{
		// An invisible 50x50 marker that the camera follows; monteCamera and the shake paths move
		// this marker, never the camera directly.
		rectFollowNinja = new Rectangle(0, 0, 50, 50, this.vbom);
		rectFollowNinja.setPosition(515, 575);
		this.attachChild(rectFollowNinja);
		rectFollowNinja.setColor(Color.TRANSPARENT);

		// A half-transparent red flash that timerRectangleDead attaches to the HUD when the ninja
		// dies.
		rectangleDead = new Rectangle(0, 0, ConstantNinja.GAME_WIDTH, ConstantNinja.GAME_HEIGHT, vbom);
		rectangleDead.setColor(Color.RED);
		rectangleDead.setAlpha(0.5f);
		}

	private void updateCamera()
		{
		// The offset keeps the marker below the screen centre. With a ninja 40 units tall the
		// offset is 200, so a marker at y 575 centres the camera at y 375; x is the marker's
		// centre.
		final float decalageCamera = 240 - ninja.getRectangle().getHeight();
		float yCenter = this.rectFollowNinja.getY() - decalageCamera;

		camera.setCenter(this.rectFollowNinja.getX() + this.rectFollowNinja.getWidth() / 2, yCenter);
		}

	private void monteCamera()
		{
		float x = rectFollowNinja.getX();
		float y = rectFollowNinja.getY();

		// Glides the marker from its current spot to the ninja's rectangle over half a second, and
		// the camera follows it frame by frame.
		final PathModifier.Path path = new PathModifier.Path(2).to(x, y).to(ninja.getRectangle().getX(), ninja.getRectangle().getY());
		rectFollowNinja.registerEntityModifier(new PathModifier(0.5f, path));
		}

	@Override
	public void deadNinja()
		{
		float x = rectFollowNinja.getX();
		float y = rectFollowNinja.getY();

		// A five-point jitter of 5 units around the marker, lasting 0.2 seconds and ending where
		// it began.
		final PathModifier.Path path = new PathModifier.Path(5).to(x + 5, y + 5).to(x - 5, y - 5).to(x + 5, y + 5).to(x + 5, y - 5).to(x, y);
		rectFollowNinja.registerEntityModifier(new PathModifier(0.2F, path));
		// The loss overlay appears two seconds later; the red flash lasts a quarter second.
		timerLooseScene();
		this.timerRectangleDead();

		if (ressourcesManager.playSound)
			this.soundDeath.play();
		}

	public void win()
		{
		// Waits 0.1 seconds and goes on only if the ninja is still alive, so a death within that
		// window cancels the win.
		registerUpdateHandler(new TimerHandler(0.1f, false, new ITimerCallback()
			{
				@Override
				public void onTimePassed(TimerHandler pTimerHandler)
					{
					if (!LevelGameScene.this.ninja.isDead())
						{
						float x = rectFollowNinja.getX();
						float y = rectFollowNinja.getY();

						// A horizontal shake of 15 units over one second, ending at the starting
						// point.
						final PathModifier.Path path = new PathModifier.Path(5).to(x + 15, y).to(x - 15, y).to(x + 15, y).to(x + 15, y).to(x, y);
						rectFollowNinja.registerEntityModifier(new PathModifier(1.0F, path));
						timerWinScene();

						if (ressourcesManager.playSound)
							LevelGameScene.this.soundGameYihaaaaa.play();
						}
					}
			}));
		}

	private void timerRectangleDead()
		{
		// The flash is attached to the HUD so it covers the screen wherever the camera is.
		hud.attachChild(rectangleDead);
		this.registerUpdateHandler(new TimerHandler(0.25F, false, new ITimerCallback()
			{
				@Override
				public void onTimePassed(final TimerHandler pTimerHandler)
					{
					LevelGameScene.this.hud.detachChild(rectangleDead);
					}
			}));
		}

	private void creerObject()
		{
		this.sol = new Sol(this, physic, vbom);
		this.ninja = new Ninja(this, this.physic, vbom);
		this.gestionPlatforme = new GestionPlatformeLevel(this, this.physic, vbom, engine);
		// Platforms are loaded before the target score is read from them.
		this.gestionPlatforme.chargeLevel();

		// The number of scoring landings that wins the level.
		this.scoreFinish = gestionPlatforme.recupereScoreMax();
		}

	private void createHUD()
		{
		// Each call makes a new HUD and a jump input bound to the ninja, then rebinds the
		// platforms' double jump to that input.
		hud = new HUD();
		camera.setHUD(hud);

		inputSaut = new InputSaut(hud, vbom, ninja);

		this.gestionPlatforme.relieDoubleSautaInput();
		}

	private void enleveHUD()
		{
		// Only unsets the camera's HUD; the next createHUD replaces the HUD object.
		if (hud != null)
			this.camera.setHUD(null);
		}

	private void updateScore()
		{
		// The check uses ==, so the win fires on the landing that brings score exactly to
		// scoreFinish, for example the tenth landing when the target is 10.
		if (score == scoreFinish)
			win();

		// The camera rises to every scoring landing, including the winning one.
		this.monteCamera();

		if (ressourcesManager.playSound)
			this.soundGameOk.play();
		}

	private void createPhysics()
		{
		// Positive y gravity pulls bodies toward greater y.
		final Vector2 gravity = new Vector2(0, 600);
		// The second argument turns off body sleeping.
		physic = new PhysicsWorld(gravity, false);

		// Registered on the scene, so the world steps with scene updates and stops while a modal
		// child scene blocks them.
		registerUpdateHandler(physic);
		}

	public void creerBackground()
		{
		gestionBackground = new GestionBackgroundGame();
		setBackground(gestionBackground.creerBackground(vbom));

		gestionBackground.creerSprites(this, vbom);
		}

	private void game()
		{
		this.handler = new IUpdateHandler()
			{

				@Override
				public void reset() {}

				@Override
				public void onUpdate(float pSecondsElapsed)
					{
					// Runs platform management, then the camera update, then the death check, once
					// per frame.
					LevelGameScene.this.gestionPlatforme.gestion();
					LevelGameScene.this.updateCamera();
					LevelGameScene.this.ninja.testDead();
					}
			};
		this.physic.setContactListener(new ContactListener()
			{
				@Override
				public void preSolve(Contact contact, Manifold oldManifold) {}

				@Override
				public void postSolve(Contact contact, ContactImpulse impulse) {}

				@Override
				public void endContact(Contact contact) {}

				@Override
				public void beginContact(final Contact contact)
					{
					// Bodies are told apart by their user-data tags, and both fixture orders are
					// handled.
					final Body bodyA = contact.getFixtureA().getBody();
					final Body bodyB = contact.getFixtureB().getBody();

					// Ground contact only grounds the ninja; it never scores.
					if ((bodyA.getUserData() == "ninja") && (bodyB.getUserData() == "sol") || (bodyA.getUserData() == "sol") && (bodyB.getUserData() == "ninja"))
						LevelGameScene.this.ninja.setAuSol(true);

					// Platform contact grounds the ninja and may score through checkSaut with the
					// platform body.
					if ((bodyA.getUserData() == "ninja") && (bodyB.getUserData() == "platforme"))
						{
						LevelGameScene.this.ninja.setAuSol(true);
						LevelGameScene.this.checkSaut(bodyB);
						}
					if ((bodyA.getUserData() == "platforme") && (bodyB.getUserData() == "ninja"))
						{
						LevelGameScene.this.ninja.setAuSol(true);
						LevelGameScene.this.checkSaut(bodyA);
						}
					// platStop bodies ground the ninja without scoring.
					if ((bodyA.getUserData() == "platStop") && (bodyB.getUserData() == "ninja"))
						LevelGameScene.this.ninja.setAuSol(true);
					if ((bodyA.getUserData() == "ninja") && (bodyB.getUserData() == "platStop"))
						LevelGameScene.this.ninja.setAuSol(true);
					}

			});

		registerUpdateHandler(this.handler);
		}

	// A jump scores only when landing from above on a platform other than the last one
	private void checkSaut(final Body bodyPlat)
		{
		// With gravity toward +y, a smaller y means the ninja's centre is more than one world unit
		// above the platform's, so side and underside contacts fail this test.
		if ((bodyPlat != lastBody) && (ninja.getBody().getPosition().y < (bodyPlat.getPosition().y - 1)) && !ninja.isDead())
			{
			score++;
			updateScore();
			// Saved after updateScore, so the same platform cannot score twice in a row.
			this.lastBody = bodyPlat;
			}
		}

	public void timerLooseScene()
		{
		// A one-shot two-second delay before the loss overlay.
		registerUpdateHandler(new TimerHandler(2, false, new ITimerCallback()
			{
				@Override
				public void onTimePassed(TimerHandler pTimerHandler)
					{
					LevelGameScene.this.looseScene();
					}
			}));
		}

	public void timerWinScene()
		{
		registerUpdateHandler(new TimerHandler(2, false, new ITimerCallback()
			{
				@Override
				public void onTimePassed(final TimerHandler pTimerHandler)
					{
					LevelGameScene.this.winScene();
					}
			}));
		}

	@Override
	public void onBackKeyPressed()
		{

		// Back resumes from pause, leaves to the menu from the loss or win overlay, and otherwise
		// opens the pause overlay.
		if (this.pauseSceneActived)
			{
			this.finPause();
			ressourcesManager.musicGame.play();
			}
		else if (this.looseSceneActived)
			{
			// The menu scene is created before the game scene is destroyed.
			SceneManager.getSceneManager().createMenuScene();
			SceneManager.getSceneManager().destroyGameScene();
			ressourcesManager.setAdMobInVisibile();
			}
		else if (this.winSceneActived)
			{
			SceneManager.getSceneManager().createMenuScene();
			SceneManager.getSceneManager().destroyGameScene();
			ressourcesManager.setAdMobInVisibile();
			}
		else
			{
			this.pauseScene();
			ressourcesManager.musicGame.play();
			this.pauseSceneActived = true;
			}
		}

	@Override
	public void disposeScene()
		{
		// The counter was registered on the engine, not on the scene, so it has to be removed here
		// or it keeps running.
		this.engine.unregisterUpdateHandler(fpsCounter);
		// Removes the HUD and the chase entity so nothing from this scene stays attached to the
		// shared camera.
		this.camera.setHUD(null);
		this.camera.setChaseEntity(null);
		detachSelf();
		this.dispose();
		}

	@Override
	public SceneManager.SceneType getSceneType()
		{
		return SceneManager.SceneType.GAME_SCENE;
		}

	public void timerPlatforme(final Platforme platforme, final float timer)
		{
		// A zero delay moves the platform at once; any other value moves it once, after that many
		// seconds.
		if (timer == 0)
			platforme.deplacement();
		else
			{
			registerUpdateHandler(new TimerHandler(timer, false, new ITimerCallback()
				{
					@Override
					public void onTimePassed(final TimerHandler pTimerHandler)
						{
						platforme.deplacement();
						}
				}));
			}
		}

	public void createFpsCounter()
		{
		this.fpsCounter = new FPSCounter();
		this.engine.registerUpdateHandler(fpsCounter);
		}

	@Override
	public void onResume()
		{
		ressourcesManager.musicGame.play();
		}

	@Override
	public void onPause()
		{
		ressourcesManager.musicGame.pause();
		// Going to the background opens pause automatically unless an overlay is already shown, so
		// the game is frozen on return.
		if ((!this.looseSceneActived) && (!this.pauseSceneActived) && (!this.winSceneActived))
			this.pauseScene();
		}

	public InputSaut getInputSaut()
		{
		return this.inputSaut;
		}

	public void sautNinja()
		{
		ninja.saut();
		}
	}
