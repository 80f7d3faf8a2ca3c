/*
 * Wraps one selectable character sprite for the selection screen. The constructor builds the
 * 1.5-scaled sprite for its number, attaches it, places it just above the top edge, and derives a
 * fall path and a price from that placement. descente replays a spinning fall to the ground line,
 * and degage throws the sprite off the top-left or top-right at random.
 */
package com.norrerel.ninjareflex.scene.selectPlayer;

import com.norrerel.ninjareflex.scene.BaseScene;
import com.norrerel.ninjareflex.utils.PlacementSprite;

import java.util.Random;

import org.andengine.entity.modifier.PathModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class CharacterPlayer {

	private PathModifier.Path pathDescente, pathSortie;
	private RotationModifier rotationDescente;
	private int prix, numero;
	private boolean possedé;
	private Sprite  sprite;
	PlayerSelectAssets.playerCharacter character;
	
	public CharacterPlayer(int num, boolean achat, BaseScene scene, PlayerSelectAssets.playerCharacter typePlayer, VertexBufferObjectManager vbom){
		
		//gestion du sprite
		sprite = PlayerSelectAssets.creationSpritePlayerSelect(num, sprite, vbom);
		numero = num;
		scene.attachChild(sprite);
		
		character = typePlayer ;
		possedé = achat;
		// The placement must come before creationPath, which captures the sprite's current x and y
		// as the start of the path.
		placementSpriteDepart();
		
		//creation des path
		creationPath();
		//attribution du prix
		cherchePrix();

	}
	
	private void cherchePrix() {
		prix = PlayerSelectAssets.envoiePrix(numero);
		System.out.println(prix);
	}

	private void creationPath(){
		// The ground line is 650 minus the sprite's height. The ninja, 163.5 high, stops at y
		// 486.5.
		pathDescente = new PathModifier.Path(2).to(sprite.getX(), sprite.getY() ).to( sprite.getX(),hauteurYSol());
		pathSortie = new PathModifier.Path(2).to(sprite.getX(),sprite.getY()).to(1380 ,- 500);
		// Two full turns over the same 0.8 s as the fall. This single instance is reused, which is
		// why descente resets it.
		rotationDescente = new RotationModifier(0.8f,0,720);
	}
	
	public void dispose(){
		sprite.dispose();
	}
	
	public void descente(){
		
		placementSpriteDepart();
		// Clears any exit or earlier fall still running, so the new fall starts from the reset
		// position.
		sprite.clearEntityModifiers();
		
		rotationDescente.reset();
		sprite.registerEntityModifier(rotationDescente);
		sprite.registerEntityModifier(new PathModifier(0.8f, pathDescente));


	}
	public void degage(){
		sprite.clearEntityModifiers();
		Random random = new Random();
		final int pileOuFace;
		pileOuFace = random.nextInt(2);
		
		if(pileOuFace == 0){
			// The exit path is rebuilt from wherever the sprite currently is, replacing the one
			// made in creationPath.
			pathSortie = new PathModifier.Path(2).to(sprite.getX(),sprite.getY()).to(1380 ,- 500);

			sprite.registerEntityModifier(new PathModifier(0.3f, pathSortie));
			// The spin lasts 0.5 s and outlives the 0.3 s path, so the sprite keeps turning after
			// its movement ends.
			sprite.registerEntityModifier(new RotationModifier(0.5f, 0, 2000));
		}
		else{
			pathSortie = new PathModifier.Path(2).to(sprite.getX(),sprite.getY()).to(- 250 ,- 500);

			sprite.registerEntityModifier(new PathModifier(0.3f, pathSortie));
			sprite.registerEntityModifier(new RotationModifier(0.5f, 0 ,-2000));
		}
		
	}

	private void placementSpriteDepart() {
		sprite.setRotation(0);
		PlacementSprite.spritePlacementCentreX(sprite);
		// Setting y to minus the height puts the sprite's bottom edge exactly at the top edge.
		sprite.setY(0 -sprite.getHeight());
	}

	private float hauteurYSol() {
		return 600 - sprite.getHeight() + 50;
	}

	public int getNumero() {
		return numero;
	}
	
	public boolean isPossedé() {
		return possedé;
	}
	public int getPrix() {
		return prix;
	}

	public void setPossedé(boolean possedé) {
		this.possedé = possedé;
	}
}
