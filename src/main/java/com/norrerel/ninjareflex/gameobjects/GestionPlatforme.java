/*
 * Keeps the live platforms and their pending start timers for one game. Construction creates
 * platforms 1 to 10 at once. Each gestion(score) call updates every platform's position, destroys
 * those numbered more than 10 below the score and adds one more whenever fewer than 5 are numbered
 * ahead of the score. Start timers run as engine update handlers and can be paused and resumed
 * together, and retry tears everything down so numbering restarts at 1.
 */
package com.norrerel.ninjareflex.gameobjects;

import com.norrerel.ninjareflex.scene.GameScene;
import com.norrerel.ninjareflex.utils.PauseableTimerHandler;

import java.util.ArrayList;

import org.andengine.engine.Engine;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class GestionPlatforme {

	private ArrayList<Platforme> lesPlatformes;
	private ArrayList<PauseableTimerHandler> lesTimers;
	private CreatorPlatforme creatorPlatforme;
	private GameScene scene;
	private PhysicsWorld physic;
	private VertexBufferObjectManager vbom;
	/**
	 * Written by CreatorPlatforme when platform 1 is created.
	 */
	public float yPremierePlatforme;
	/**
	 * Number to give the next platform, starting at 1.
	 */
	private int numero;
	private Engine engine;

	public GestionPlatforme(GameScene scene, PhysicsWorld physic,
			VertexBufferObjectManager vbom, Engine engine) {
		creatorPlatforme = new CreatorPlatforme(scene, physic, vbom, this);
		this.scene = scene;
		this.physic = physic;
		this.vbom = vbom;
		this.engine = engine;

		lesPlatformes = new ArrayList<Platforme>();
		lesTimers = new ArrayList<PauseableTimerHandler>();
		numero = 1;
		// Must come last: each creation calls back into nouvellePlatforme, which needs both lists
		// and the engine already set.
		packCreationPlatforme(10);
	}

	public void retry() {
		creatorPlatforme.retry();
		numero = 1;
		for (int i = 0; i < lesPlatformes.size(); i++) {
			lesPlatformes.get(i).destroy(scene, physic, vbom);
		}
		lesPlatformes.clear();

		// Clearing every engine handler also drops any pending platform start timers. No platforms
		// are made here; checkCreationPlatforme rebuilds them from number 1, one per call.
		engine.clearDrawHandlers();
		engine.clearUpdateHandlers();

	}

	public void nouvellePlatforme(Platforme platforme, float timer) {
		lesPlatformes.add(platforme);
		timerPlatforme(platforme, timer);
	}

	public void timerPlatforme(final Platforme platforme, float timer) {
		// An arrival already due needs no timer, so the move starts now.
		if (timer <= 0) {
			platforme.deplacement();
		} else {
			// on crée un nouveau timer avec un nombre de secondes puis on le
			// stocke en variable

			PauseableTimerHandler timerPauseable = new PauseableTimerHandler(
					timer, false, new ITimerCallback() {
						@Override
						public void onTimePassed(
								final TimerHandler pTimerHandler) {

							platforme.deplacement();
							// The timer removes itself once fired, so pauseAllTimer and
							// regoAllTimer reach only timers that are still waiting.
							engine.unregisterUpdateHandler(pTimerHandler);
							lesTimers.remove(pTimerHandler);
						}
					});
			engine.registerUpdateHandler(timerPauseable);
			lesTimers.add(timerPauseable);
		}
	}

	public void pauseAllTimer() {
		for (int i = 0; i < lesTimers.size(); i++) {
			lesTimers.get(i).pause();
		}
	}

	public void regoAllTimer() {
		for (int i = 0; i < lesTimers.size(); i++) {
			lesTimers.get(i).resume();
		}
	}

	public void gestion(int score) {
		for (int i = 0; i < lesPlatformes.size(); i++) {
			lesPlatformes.get(i).checkPositionPlatforme();
		}

		checkSuppressionPlatforme(score);

		checkCreationPlatforme(score);
	}

	public void checkCreationPlatforme(int score) {
		// Example: next number 12 and score 8 give 4 < 5, so platform 12 is made; only one
		// platform is added per call, so a larger gap is filled over several calls.
		if (numero - score < 5) {
			packCreationPlatforme(1);
		}
	}

	public void checkSuppressionPlatforme(int score) {

		for (int i = 0; i < lesPlatformes.size(); i++) {
			// Example: at score 15, platforms numbered 4 and below are destroyed; i-- re-checks
			// the element that slid into the freed index.
			if (lesPlatformes.get(i).getNumero() < score - 10) {
				lesPlatformes.get(i).destroy(scene, physic, vbom);
				lesPlatformes.remove(i);
				i--;
			}
		}
	}

	public void packCreationPlatforme(int nombre) {
		for (int i = 0; i < nombre; i++) {
			creationPlatforme();
		}
	}

	private void creationPlatforme() {
		creatorPlatforme.creationPlatforme(numero);
		numero++;
	}
}
