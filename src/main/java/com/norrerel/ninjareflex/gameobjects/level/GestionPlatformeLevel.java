/*
 * Runs a level's platforms and their start times. LevelLoader reads the map and, through
 * CreatorPlatformeLevel, hands each platform here with a delay. nouvellePlatforme stores the
 * platform and schedules its deplacement on the engine, and gestion, called regularly, lets each
 * one stop at the centre. retry and cleanLevel destroy the platforms and clear every engine update
 * and draw handler, and retry then reloads the same map.
 */
package com.norrerel.ninjareflex.gameobjects.level;

import com.norrerel.ninjareflex.scene.gameLevel.LevelGameScene;
import com.norrerel.ninjareflex.utils.PauseableTimerHandler;

import java.util.ArrayList;

import org.andengine.engine.Engine;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class GestionPlatformeLevel {

	private PhysicsWorld physic;
	private VertexBufferObjectManager vbom;
	private Engine engine;
	private LevelGameScene scene;
	private GestionDoubleSaut gestionDoubleSaut;
	private ArrayList<PlatformeLevel> lesPlatformes;
	/**
	 * Only the pausable platform timers are listed here, so pauseAllTimer and regoAllTimer do not
	 * reach the ninja jump timer of timerSautNinja.
	 */
	private ArrayList<PauseableTimerHandler> lesTimersHandler;
	private ArrayList<Float> enregistreTimer;
	private CreatorPlatformeLevel creatorPlatforme;
	private LevelLoader levelLoader;

	public float yPremierePlatforme;

	// constructeur
	public GestionPlatformeLevel(LevelGameScene levelGameScene,
			PhysicsWorld physic, VertexBufferObjectManager vbom, Engine engine) {
		this.physic = physic;
		this.vbom = vbom;
		this.engine = engine;
		this.scene = levelGameScene;
		gestionDoubleSaut = new GestionDoubleSaut();

		lesPlatformes = new ArrayList<PlatformeLevel>();
		lesTimersHandler = new ArrayList<PauseableTimerHandler>();
		enregistreTimer = new ArrayList<Float>();

		// The creator reports back through this object, and the loader needs both the creator and
		// the double-jump manager, so they are made in this order.
		creatorPlatforme = new CreatorPlatformeLevel(levelGameScene, physic,
				vbom, this);

		levelLoader = new LevelLoader(creatorPlatforme, gestionDoubleSaut);
	}

	// méthode appelé de manière régulière
	public void gestion() {
		for (int i = 0; i < lesPlatformes.size(); i++) {
			lesPlatformes.get(i).checkPositionPlatforme();
		}
	}

	// charge le niveau
	public void chargeLevel() {
		levelLoader.creerNiveau(false, scene, physic, vbom);
	}

	// connecte le double saut
	public void relieDoubleSautaInput() {
		scene.getInputSaut().relieGestionDoubleSaut(gestionDoubleSaut);
	}

	// ajoute une nouvelle platforme
	public void nouvellePlatforme(PlatformeLevel platforme, float timer) {
		lesPlatformes.add(platforme);
		timerPlatforme(platforme, timer); // ajoute le timer de la platforme
		enregistreTimer.add(timer);
	}

	// recommence le niveau

	public void retry() {

		for (int i = 0; i < lesPlatformes.size(); i++) {
			lesPlatformes.get(i).destroy(scene, physic, vbom);
		}
		lesPlatformes.clear();

		// Drops pending platform timers so they cannot start the rebuilt platforms, but also
		// removes any other update handler registered on this engine.
		engine.clearDrawHandlers();
		engine.clearUpdateHandlers();
		// Resets the creator's clock so the reloaded timers are computed from the same base as the
		// first load.
		creatorPlatforme.retry();
		// With retry true the loader skips the double-jump pickups, which already exist and are
		// reset on the next line.
		levelLoader.creerNiveau(true, scene, physic, vbom);
		gestionDoubleSaut.retry();
	}

	// clean l'écran de jeu
	public void cleanLevel() {
		for (int i = 0; i < lesPlatformes.size(); i++) {
			lesPlatformes.get(i).destroy(scene, physic, vbom);

		}
		lesPlatformes.clear();
		enregistreTimer.clear();
		engine.clearDrawHandlers();
		engine.clearUpdateHandlers();
		creatorPlatforme.retry();
	}

	// ajoute un appel de la platforme au moment donné
	public void timerPlatforme(final PlatformeLevel platforme, float timer) {

		// The creator passes arrival time minus travel time; zero or less means the platform is
		// already late, so it starts at once.
		if (timer <= 0) {

			platforme.deplacement();

		} else {
			// One-shot timer: the callback fires once, after timer seconds.
			PauseableTimerHandler timerPauseable = new PauseableTimerHandler(
					timer, false, new ITimerCallback() {

						@Override
						public void onTimePassed(TimerHandler pTimerHandler) {
							platforme.deplacement();

						}
					});
			engine.registerUpdateHandler(timerPauseable);
			lesTimersHandler.add(timerPauseable);
		}

	}

	public void pauseAllTimer() {
		for (int i = 0; i < lesTimersHandler.size(); i++) {
			lesTimersHandler.get(i).pause();
		}
	}

	public void regoAllTimer() {
		for (int i = 0; i < lesTimersHandler.size(); i++) {
			lesTimersHandler.get(i).resume();

		}
	}

	public int recupereScoreMax() {
		return levelLoader.getScoreFinish();
	}

	public ArrayList<PlatformeLevel> getLesPlatformes() {
		return lesPlatformes;
	}

	public void timerSautNinja(float timer) {
		// Fires 0.1 s early: a timer of 2 calls sautNinja after 1.9 s.
		engine.registerUpdateHandler(new TimerHandler(timer - 0.1f, false,
				new ITimerCallback() {

					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						scene.sautNinja();

					}
				}));
	}
}
