/*
 * A double-jump pickup: a 50-pixel sprite centred on x 540 that spins slowly until used.
 * GestionDoubleSaut calls jumpUsed when the ninja's rectangle touches an unused pickup, which
 * replaces the loop with a red, enlarged fast spin followed by a fade. reset puts the pickup back
 * for a retried level.
 */
package com.norrerel.ninjareflex.gameobjects.level;

import com.norrerel.ninjareflex.MainActivity;
import com.norrerel.ninjareflex.scene.gameLevel.BaseGameScene;

import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.color.Color;

public class DoubleSaut {

	private Sprite sprite;
	private boolean used;

	/**
	 * Built by animationStandart and only played by animation, so every pickup has one ready from
	 * construction on.
	 */
	SequenceEntityModifier sequence;
	ScaleModifier scaleModifier;
	AlphaModifier alphaModifier;
	private RotationModifier rotationModifier;
	RotationModifier rotationRapide;

	public static TiledTextureRegion texture;

	public static void creerTexture(MainActivity activity,
			BitmapTextureAtlas atlas) {
		texture = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(atlas, activity.getAssets(),
						"doubleSaut.png", 897, 635, 1, 1);
	}

	public DoubleSaut(float y, BaseGameScene scene,
			VertexBufferObjectManager vbom) {
		creationSprite(y, scene, vbom);
		used = false;
	}

	private void creationSprite(float y, BaseGameScene scene,
			VertexBufferObjectManager vbom) {

		sprite = new Sprite(0, y, 50, 50, texture, vbom);
		// The y argument counts up from 600: y 100 puts the sprite's top at 500.
		sprite.setY(600 - y);
		// Centres the sprite on x 540: 540 - 25 = 515.
		sprite.setX(540 - sprite.getWidth() / 2);
		scene.attachChild(sprite);

		animationStandart();
	}

	/**
	 * Restores the flag, visibility, scale and colour, and starts the standard animation again
	 * with fresh modifiers.
	 */
	public void reset() {
		used = false;
		sprite.setVisible(true);
		sprite.clearEntityModifiers();
		sprite.setScale(1);
		// White also brings alpha back to 1 after the fade.
		sprite.setColor(Color.WHITE);
		animationStandart();
	}

	// animation de base
	private void animationStandart() {
		scaleModifier = new ScaleModifier(1, 1, 1.3f);
		alphaModifier = new AlphaModifier(0.1f, 1, 0);
		// Three full turns in 0.8 s, then a 0.1 s fade to alpha 0 that leaves the used pickup
		// invisible.
		rotationRapide = new RotationModifier(0.8f, 0, 360 * 3);
		sequence = new SequenceEntityModifier(rotationRapide, alphaModifier);

		rotationModifier = new RotationModifier(4, 0, 360);
		sprite.registerEntityModifier(new LoopEntityModifier(rotationModifier));
	}

	// animation de touché
	private void animation() {
		sprite.setScale(1.6f);
		sprite.setColor(Color.RED);
		// Removes the running slow loop so only the hit sequence plays.
		sprite.clearEntityModifiers();
		sprite.registerEntityModifier(sequence);
	}

	// utilisation du boost
	public void jumpUsed() {
		used = true;
		animation();
	}

	public Sprite getSprite() {
		return sprite;
	}

	public boolean isUsed() {
		return used;
	}

}
