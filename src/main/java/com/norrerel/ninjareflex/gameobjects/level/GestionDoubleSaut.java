package com.norrerel.ninjareflex.gameobjects.level;

import com.norrerel.ninjareflex.gameobjects.Ninja;

import java.util.ArrayList;

/**
 * Holds every double-jump marker of the level and checks them against the ninja.
 */
public class GestionDoubleSaut {

	private ArrayList<DoubleSaut> lesDoubleSauts;
	
	//le constructeur
	public GestionDoubleSaut() {
		lesDoubleSauts = new ArrayList<DoubleSaut>();
	}

	//ajoute un double saut
	public void addDoubleSaut(DoubleSaut saut) {
		lesDoubleSauts.add(saut);
	}

	//vérifie une intersection avec notre ninja
	public void saut(Ninja ninja) {
		for (DoubleSaut saut : lesDoubleSauts) {
			// A used marker is skipped, so each one gives at most one extra jump until retry.
			if (saut.isUsed() == false
					&& ninja.getRectangle().collidesWith(saut.getSprite())) {

				saut.jumpUsed();
				ninja.doubleSaut();
			}
		}
	}
	
	//réinitialise les doublesaut
	public void retry(){
		for (DoubleSaut saut : lesDoubleSauts) {
			saut.reset();
		}
	}
}
