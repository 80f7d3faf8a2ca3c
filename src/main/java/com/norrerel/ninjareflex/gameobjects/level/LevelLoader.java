/*
 * Builds a level from the asset tmx/<numeroLevel>.tmx. A first pass over the object groups reads
 * the ground line from the "sol" group. A second pass turns each "platforme" object into a
 * PlatformeLevel or PlatformeStop registered through CreatorPlatformeLevel, adds "doubleSaut"
 * pickups on the first load only, and reads the finish score from the "level" group.
 */
package com.norrerel.ninjareflex.gameobjects.level;

import com.norrerel.ninjareflex.MainActivity;
import com.norrerel.ninjareflex.gameobjects.Platforme;
import com.norrerel.ninjareflex.manager.RessourcesManager;
import com.norrerel.ninjareflex.scene.gameLevel.BaseGameScene;

import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.extension.tmx.TMXLoader;
import org.andengine.extension.tmx.TMXObject;
import org.andengine.extension.tmx.TMXObjectGroup;
import org.andengine.extension.tmx.TMXTiledMap;
import org.andengine.extension.tmx.util.exception.TMXLoadException;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class LevelLoader {

	private CreatorPlatformeLevel creatorPlatforme;
	private GestionDoubleSaut gestionDoubleSaut;
	private String stringLevel;
	private TMXTiledMap maMap;
	private MainActivity activity = RessourcesManager.getRessourcesManager().activity;
	public int ScoreFinish;
	/**
	 * Kept between loads, so a map without a "sol" object reuses the previous value.
	 */
	float ySol;



	// constructeur
	public LevelLoader(CreatorPlatformeLevel creator,
			GestionDoubleSaut gestionDoubleSaut) {
		this.creatorPlatforme = creator;
		this.gestionDoubleSaut = gestionDoubleSaut;
	}

	// créer le niveau
	public void creerNiveau(boolean retry, BaseGameScene scene,
			PhysicsWorld physic, VertexBufferObjectManager vbom) {
		// Reset on every load, since plain platforms add to it below.
		ScoreFinish = 0;
		// charge le fichier tmx
		stringLevel = Integer.toString(RessourcesManager
				.getRessourcesManager().numeroLevel);
		TMXLoader tmxLoader = new TMXLoader(activity.getAssets(),
				RessourcesManager.getRessourcesManager().engine
						.getTextureManager(), vbom);
		try { // charge la ma tmx
			// Level 3 loads "tmx/3.tmx".
			maMap = tmxLoader.loadFromAsset("tmx/" + stringLevel + ".tmx");
		} catch (final TMXLoadException e) {
			e.printStackTrace();
		}

		// recherche les variable dans la map
		// recherche le sol et l'y du sol
		for (final TMXObjectGroup group : this.maMap.getTMXObjectGroups()) {
			for (final TMXObject object : group.getTMXObjects()) {
				if (group.getName().equals("sol")) {
					// Tiled y grows downward; with several objects in the group the last one wins.
					ySol = object.getY() - 50;
				}

			}
		}
		// recherche les platforme
		for (final TMXObjectGroup group : this.maMap.getTMXObjectGroups()) {
			for (final TMXObject object : group.getTMXObjects()) {

				if (group.getName().equals("platforme")) {

					String ecartTempsString = object.getName();
					String vitesse = object.getType();
					// Height above the ground line: ySol 550 and object y 400 give 150.
					float realY = ySol - object.getY();
					// -1000 means no "stop" property, which is what selects a plain platform
					// below.
					int xStop = -1000;

					// recherche property
					for (int i = 0; i < object.getTMXObjectProperties().size(); i++) {

						if (object.getTMXObjectProperties().get(i).getName()
								.equals("stop")) {
							// Integer.parseInt throws NumberFormatException if the property value
							// is not a whole number.
							xStop = Integer.parseInt(object
									.getTMXObjectProperties().get(i).getValue());
						}
					}

					// tranforme les donné
					tranformeDonnée(xStop, ecartTempsString, vitesse,
							object.getX(), realY, object.getWidth(),
							object.getHeight(), scene, physic, vbom);
				} else if (group.getName().equals("doubleSaut")) {
					if (retry == false) { // évite de faire double
											// emploi, seulement
											// au premier chargement
						float realY = ySol - object.getY() + 10; // le
																	// 10
																	// c'est
																	// le
																	// rectangle
																	// doité
																	// être
																	// en
																	// dessous
																	// du
																	// sol
						DoubleSaut saut = new DoubleSaut(realY, scene,
								vbom);

						gestionDoubleSaut.addDoubleSaut(saut);
					}
				} else if (group.getName().equals("level")) {
					// Replaces whatever count the platforms have built up so far; plain platforms
					// read after this object still add to it.
					ScoreFinish = Integer.parseInt(object.getName());
				}
			}
		}
	}

	// transforme les donnée brut des paltforme en platforme
	private void tranformeDonnée(int xStop, String ecartTempsString,
			String vitesseString, float x, float y, float width, float height,
			BaseGameScene scene, PhysicsWorld physic,
			VertexBufferObjectManager vbom) {

		// The object's name holds the time gap and its type holds the speed, both parsed as
		// floats.
		float ecart = Float.parseFloat(ecartTempsString);
		float vitesse = Float.parseFloat(vitesseString);
		Platforme.CotePlatforme coté;
		// choisi son coté
		if (x < 300) {
			// Objects left of x 300 come from the left and all others from the right: x 250 gives
			// GAUCHE, x 300 gives DROITE.
			coté = Platforme.CotePlatforme.GAUCHE;
		} else {
			coté = Platforme.CotePlatforme.DROITE;
		}

		PlatformeLevel platforme;
		// cherche si c'est une platforme stop
		if (xStop == -1000) {
			platforme = new PlatformeLevel(vitesse, y, width, height,
					coté, scene, physic, vbom);
			// Only plain platforms count toward the finish score; stop platforms do not.
			ScoreFinish++;
		} else {
			platforme = new PlatformeStop(xStop, vitesse, y, width,
					height, coté, scene, physic, vbom);
		}

		// creer la platforme
		creatorPlatforme.creationPlatforme(platforme, ecart, vitesse);
	}

	public int getScoreFinish() {
		return ScoreFinish;
	}
}
