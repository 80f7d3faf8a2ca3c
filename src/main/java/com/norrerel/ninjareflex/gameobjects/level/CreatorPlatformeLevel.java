package com.norrerel.ninjareflex.gameobjects.level;

import com.norrerel.ninjareflex.gameobjects.Platforme;
import com.norrerel.ninjareflex.scene.gameLevel.LevelGameScene;
import com.norrerel.ninjareflex.utils.ConstantNinja;

import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class CreatorPlatformeLevel {

	private long timeLastCreation;
	/**
	 * Starting value of the running arrival time, in seconds, used for the first platform.
	 */
	private float lastTempsArrivé = 3;
	private GestionPlatformeLevel gestionPlatforme;
	private int numero;

	// constructeur
	public CreatorPlatformeLevel(LevelGameScene levelScene,
			PhysicsWorld physic, VertexBufferObjectManager vbom,
			GestionPlatformeLevel gestionPlatforme) {

		this.gestionPlatforme = gestionPlatforme;
		// Starts at 1 so the first creationPlatforme call sets the reference time.
		numero = 1;

	}

	public void creationPlatforme(int numero, float ecart, float vitesse,
			float width, Platforme.CotePlatforme coté) {

	}

	// enregistre une nouvelle platforme et son timer
	public void creationPlatforme(PlatformeLevel platformeLevel, float ecart,
			float vitesse) {
		if (numero == 1) {
			// The first platform starts the clock; later calls measure time elapsed since the
			// previous one.
			timeLastCreation = System.currentTimeMillis();
		}
		float tempsArrivé = calculTempsArrivé(ecart);
		float tempsParcourt = calculTempsParcourt(vitesse);
		// Launch delay is arrival time minus travel time; a result of zero or less makes the
		// platform start at once.
		float timer = tempsArrivé - tempsParcourt;
		gestionPlatforme.nouvellePlatforme(platformeLevel, timer);
		numero++;
	}

	// le niveau recommence : le premier appel reprend l'horloge
	public void retry() {
		numero = 1;
		lastTempsArrivé = 3;
	}

	// calcul du temps de parcourt de la platforme
	private float calculTempsParcourt(float vitesse) {
		// At speed 6, 18 / 6 = 3 seconds; a speed of zero gives infinity.
		float tempsParcourt = ConstantNinja.TIME_COLLISION_VITESSE_1 / vitesse; // 18 c'est la distance à
													// parcourir, distance mini
													// sur l'axe x avant
													// d'être sur la platforme
		return tempsParcourt;
	}

	// calcul du temps d'appelle du timer de la platforme
	private float calculTempsArrivé(float tempsEcart) {
		long newTime = System.currentTimeMillis();
		// Real time spent loading is taken off, so arrivals stay spaced by the level gaps.
		float ecartTime = (newTime - timeLastCreation) / 1000f;
		timeLastCreation = newTime;
		// With last = 3, 0.2 s elapsed and a 1.5 gap: 3 - 0.2 + 1.5 = 4.3.
		float tempsArrivé = lastTempsArrivé - ecartTime + tempsEcart;
		lastTempsArrivé = tempsArrivé;
		return tempsArrivé;
	}

	public GestionPlatformeLevel getGestionPlatforme() {
		return gestionPlatforme;
	}

}
