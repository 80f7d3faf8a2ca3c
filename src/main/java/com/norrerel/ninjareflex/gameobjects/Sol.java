/*
 * Creates the ground: a sprite as wide as the game, set near the bottom of the screen, with a
 * static Box2D box built from that sprite with zero density, elasticity and friction and tagged
 * "sol" as user data. The sprite is made first because the body takes its size and position from
 * it.
 */
package com.norrerel.ninjareflex.gameobjects;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.norrerel.ninjareflex.MainActivity;
import com.norrerel.ninjareflex.scene.BaseScene;
import com.norrerel.ninjareflex.utils.ConstantNinja;

import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Sol {

	private Body body;
	private Sprite sprite;

	/**
	 * Must be set by creerTexture before a Sol is built.
	 */
	public static TiledTextureRegion texture;

	// créer la texture du sol
	public static void creerTexture(MainActivity activity,
			BitmapTextureAtlas atlas) {
		texture = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(atlas, activity.getAssets(),
						"sol.png", 0, 430, 1, 1);
	}

	// le constructeur du sol, crée le sprite et le body
	public Sol(BaseScene scene, PhysicsWorld physic,
			VertexBufferObjectManager vbom) {
		creationSprite(scene, vbom);
		creationBody(physic);
	}

	// créer le body du sol
	private void creationBody(PhysicsWorld physic) {

		FixtureDef fix = PhysicsFactory.createFixtureDef(0f, 0f, 0f);
		body = PhysicsFactory.createBoxBody(physic, sprite,
				BodyDef.BodyType.StaticBody, fix);
		body.setUserData("sol");
		physic.registerPhysicsConnector(new PhysicsConnector(sprite, body,
				true, true));
	}

	// créer le sprite du sol
	private void creationSprite(BaseScene scene,
			VertexBufferObjectManager vbom) {
		sprite = new Sprite(0, ConstantNinja.GAME_HEIGHT, ConstantNinja.GAME_WIDTH, ConstantNinja.HAUTEUR_SOL, texture, vbom);

		// Overrides the y given at construction so the sprite's bottom lands 50 pixels below
		// GAME_HEIGHT and its top sits at GAME_HEIGHT - HAUTEUR_SOL + 50.
		sprite.setPosition(0, ConstantNinja.GAME_HEIGHT - sprite.getHeight() + 50);

		scene.attachChild(sprite);

	}

}
