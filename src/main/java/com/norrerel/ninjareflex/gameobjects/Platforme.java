/*
 * Builds a platform as a cyan rectangle 50 pixels high, tiled with 50-pixel crate sprites and
 * driven by a kinematic Box2D body that the rectangle follows through a physics connector. The
 * constructor places the rectangle off-screen on its side, at a height set by its number, and then
 * makes the body, which takes its size and start position from that rectangle. deplacement sends
 * the platform toward the centre. checkPositionPlatforme is polled on each update and halts it
 * once its centre passes x 540, and teleportPositionDepart returns the body to its start x and
 * re-arms that check.
 */
package com.norrerel.ninjareflex.gameobjects;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.norrerel.ninjareflex.MainActivity;
import com.norrerel.ninjareflex.scene.gameLevel.BaseGameScene;

import java.util.ArrayList;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.color.Color;

public class Platforme {

	protected Body body;
	protected PhysicsConnector physicsConnectorBody;
	protected ArrayList<Sprite> lesSpritesCaisses;
	protected Rectangle rectangle;
	protected float vitesse;
	/**
	 * Body x in Box2D units, read right after the body is made, so it is the off-screen start that
	 * teleportPositionDepart restores.
	 */
	protected float xPositionDepartBody;
	protected CotePlatforme coté;
	protected int numero; // pour définir sa position en y
	/**
	 * Once true, checkPositionPlatforme does nothing more until teleportPositionDepart clears it.
	 */
	protected boolean positionOK;

	/**
	 * Shared by every instance; creerTexture must run before the first constructor, since
	 * creerSpriteCaisse draws each crate with it.
	 */
	public static TiledTextureRegion texture;

	// créer la texture
	public static void creerTexture(MainActivity activity,
			BitmapTextureAtlas atlas) {
		texture = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(atlas, activity.getAssets(),
						"caisse.png", 191, 0, 1, 1);
	}

	// les constructeur
	public Platforme(float vitesse, int taille, CotePlatforme coté,
			int numero, BaseGameScene scene, PhysicsWorld physic,
			VertexBufferObjectManager vbom) {

		this.vitesse = vitesse;
		this.coté = coté;
		this.numero = numero;

		// The body is sized and placed from the rectangle, so the sprite must exist and be
		// positioned first.
		creationSprite(scene, vbom, taille);
		creationBody(physic);
		positionOK = false;
	}

	public int getNumero() {
		return numero;
	}

	// vérifie que la position x de la platform est ok
	public void checkPositionPlatforme() {
		if (positionOK == false) {
			if (coté == CotePlatforme.GAUCHE) {
				// The halt happens at the first check after the centre crosses 540, not exactly on
				// it; a 200-wide left platform stops once its x exceeds 440.
				if (rectangle.getX() + rectangle.getWidth() / 2 > 540) {
					body.setLinearVelocity(0, 0);
					positionOK = true;
				}
			} else {
				if (rectangle.getX() + rectangle.getWidth() / 2 < 540) {
					body.setLinearVelocity(0, 0);
					positionOK = true;
				}
			}
		}
	}

	// crée le body de la platforme
	public void creationBody(PhysicsWorld physic) {
		FixtureDef fix = PhysicsFactory.createFixtureDef(0f, 0f, 0f);
		body = PhysicsFactory.createBoxBody(physic, rectangle,
				BodyDef.BodyType.KinematicBody, fix);
		body.setUserData("platforme");
		// The connector copies the body position onto the rectangle but not its rotation.
		physicsConnectorBody = new PhysicsConnector(rectangle, body, true,
				false);
		physic.registerPhysicsConnector(physicsConnectorBody);

		xPositionDepartBody = body.getPosition().x;
	}

	// crée les sprites
	public void creationSprite(BaseGameScene scene,
			VertexBufferObjectManager vbom, int taille) {

		rectangle = new Rectangle(0, 0, taille, 50, vbom);
		scene.attachChild(rectangle);
		rectangle.setColor(Color.CYAN);

		placementCoté();
		placementY();
		creerSpriteCaisse(taille, vbom);

	}

	// supprimer la platform
	public void destroy(BaseGameScene scene, PhysicsWorld physic,
			VertexBufferObjectManager vbom) {

		physic.unregisterPhysicsConnector(physicsConnectorBody);
		body.setActive(false);
		physic.destroyBody(body);

		for (int i = 0; i < lesSpritesCaisses.size(); i++) {
			lesSpritesCaisses.get(i).dispose();
			rectangle.detachChild(lesSpritesCaisses.get(i));

		}

		scene.detachChild(rectangle);
		rectangle.dispose();
	}

	// placement de la platforme en y
	public void placementY() {
		// position sol + hauteur + hauteur caisse * position
		float y = 600 - this.rectangle.getHeight() * numero
				+ this.rectangle.getHeight();
		// Each step of numero raises the platform by its 50-pixel height: numero 1 gives y 600,
		// numero 3 gives 600 - 150 + 50 = 500.
		rectangle.setY(y);
	}

	// placement de la platforme en x
	public void placementCoté() {

		if (coté == CotePlatforme.GAUCHE) {
			// The right edge ends 100 pixels left of the screen, so a 200-wide platform starts at
			// x -300.
			rectangle.setX(-100 - rectangle.getWidth());
		} else {
			// The right side starts at x 1180 whatever the width.
			rectangle.setX(1180);
		}
	}

	// déplacement de la platforme
	public void deplacement() {

		if (coté == CotePlatforme.DROITE) {
			// Speed is a magnitude; its sign follows the side so that both sides move toward the
			// centre.
			body.setLinearVelocity(-vitesse, 0);
		} else {
			body.setLinearVelocity(vitesse, 0);
		}
	}

	// retourne le rectangle de la platforme
	public Rectangle getRectangle() {
		return rectangle;
	}

	// crée les sprite de la platforme
	public void creerSpriteCaisse(int taille,
			VertexBufferObjectManager vbom) {

		lesSpritesCaisses = new ArrayList<Sprite>();
		// Integer division: a width of 175 gets 3 crates, leaving the last 25 pixels of the
		// rectangle uncovered.
		int nombre = taille / 50;

		for (int i = 0; i < nombre; i++) {

			Sprite spriteCaisse = new Sprite(i * 50, 0, 50, 50, texture, vbom);
			rectangle.attachChild(spriteCaisse);
			lesSpritesCaisses.add(spriteCaisse);
		}
	}

	// remet la platform à sa position initiale
	public void teleportPositionDepart() {
		// Only x is restored; y stays and the angle is set to 0, and clearing positionOK lets the
		// next run stop at the centre again.
		body.setTransform(xPositionDepartBody, body.getPosition().y, 0);
		positionOK = false;
	}

	// stop le mouvement
	public void stopMouvement() {
		body.setLinearVelocity(0, 0);
	}

	// enum coté de la platforme
	public enum CotePlatforme {
		DROITE, GAUCHE;
	}
}
