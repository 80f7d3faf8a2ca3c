/*
 * Works out when, how fast, how large and on which side each new platform appears, then hands it
 * to GestionPlatforme with a start delay. A platform's arrival time is the previous arrival minus
 * the real seconds since the last creation plus a random gap of 0.4–1.3 s, and its travel time is
 * a random 0.7–1.6 s. The platform waits arrival minus travel seconds before moving, at a speed of
 * TIME_COLLISION_VITESSE_1 divided by the travel time.
 */
package com.norrerel.ninjareflex.gameobjects;

import com.norrerel.ninjareflex.scene.GameScene;
import com.norrerel.ninjareflex.utils.ConstantNinja;

import java.util.Random;

import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class CreatorPlatforme {
	private GestionPlatforme gestionPlatforme;
	private GameScene scene;
	private PhysicsWorld physic;
	private VertexBufferObjectManager vbom;
	/**
	 * Wall-clock milliseconds of the previous creation, used to measure the real time that has
	 * passed between creations.
	 */
	private long timeLastCreation;
	// forme de l'equation : temps d'attente = lastTempsArrivé - temps écoulé +
	// RandRange(TEMPS_ECART_MIN,TEMPS_ECART_MAX) - tempsParcourt
	// lastTempsArrivé reprend le temps d'arrivé précedent

	private final float TEMPS_MINI_ARRIVE = 0.7f;
	private final float TEMPS_MAX_ARRIVE = 1.6f;
	private final float TEMPS_ECART_MIN = 0.4f;
	private final float TEMPS_ECART_MAX = 1.3f;

	// temps nécéssaire pour parvenir a la plateforme,
	// 0secondes signifie que le ninja est déjà arrivé sur place
	private float lastTempsArrivé = 3f;

	public CreatorPlatforme(GameScene scene, PhysicsWorld physic,
			VertexBufferObjectManager vbom, GestionPlatforme gestionPlatforme) {
		this.scene = scene;
		this.physic = physic;
		this.vbom = vbom;
		this.gestionPlatforme = gestionPlatforme;
	}

	public void creationPlatforme(int numero) {

		// Platform 1 restarts the clock, so its elapsed time is 0 and its arrival is 3 s plus the
		// gap.
		if (numero == 1) {
			timeLastCreation = System.currentTimeMillis();
		}

		float tempsEcart = calculTempsEcartPlateforme();
		float tempsArrivé = calculTempsArrivé(tempsEcart);
		float tempsParcourt = calculTempsParcourt(tempsArrivé);
		// Example: previous arrival 3, elapsed 0, gap 0.5 gives arrival 3.5; a travel time of 1.0
		// gives a 2.5 s delay. A delay at or below 0 makes GestionPlatforme start the move at
		// once.
		float timer = tempsArrivé - tempsParcourt;
		float vitesse = calculVitesse(tempsParcourt);

		Platforme platforme = new Platforme(vitesse, choixTaillePlateforme(),
				choixCoté(), numero, scene, physic, vbom);

		gestionPlatforme.nouvellePlatforme(platforme, timer);

		// Stores platform 1's y in the manager's public field.
		if (numero == 1) {
			gestionPlatforme.yPremierePlatforme = platforme.getRectangle()
					.getY();

		}

	}

	/**
	 * Puts the arrival back to 3 s so the next platform 1 again arrives about 3 s plus a gap after
	 * creation.
	 */
	public void retry() {
		lastTempsArrivé = 3f;
		timeLastCreation = 0;

	}

	private float calculTempsEcartPlateforme() {

		return randRange(TEMPS_ECART_MIN, TEMPS_ECART_MAX);
	}

	private float randRange(float min, float max) {
		return ((float) Math.random() * (max - min) + min);
	}

	private float calculTempsArrivé(float tempsEcart) {

		long newTime = System.currentTimeMillis();
		// Subtracting the elapsed seconds keeps arrivals relative to now. After a long wait the
		// result can go negative, giving a negative start delay.
		float ecartTime = (newTime - timeLastCreation) / 1000f;
		timeLastCreation = newTime;

		float tempsArrivé = lastTempsArrivé - ecartTime + tempsEcart;

		lastTempsArrivé = tempsArrivé;

		return tempsArrivé;
	}

	/**
	 * The argument is not used; the travel time is independent of the arrival time.
	 */
	private float calculTempsParcourt(float tempsArrivé) {
		return randRange(TEMPS_MINI_ARRIVE, TEMPS_MAX_ARRIVE);
	}

	public float calculVitesse(float tempsParcourt) {

		// A shorter travel time gives a faster platform: 1.6 s divides by 1.6, 0.7 s by 0.7.
		return ConstantNinja.TIME_COLLISION_VITESSE_1 / tempsParcourt;

	}

	public int choixTaillePlateforme() {
		// Math.random() is below 1, so this gives 1 to 9, that is, sizes 50 to 450 in steps of 50.
		int randomInt = 1 + (int) (Math.random() * 9);
		return randomInt * 50;
	}

	public Platforme.CotePlatforme choixCoté() {
		Platforme.CotePlatforme coté;

		// A fresh Random on each call, with equal odds for each side.
		Random rand = new Random();
		if (rand.nextBoolean()) {
			coté = Platforme.CotePlatforme.DROITE;
		} else {
			coté = Platforme.CotePlatforme.GAUCHE;
		}

		return coté;
	}
}
