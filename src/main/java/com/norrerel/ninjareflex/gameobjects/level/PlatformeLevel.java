package com.norrerel.ninjareflex.gameobjects.level;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.norrerel.ninjareflex.gameobjects.Platforme;
import com.norrerel.ninjareflex.scene.gameLevel.BaseGameScene;

import java.util.ArrayList;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A platform that slides in from one side of the screen, made of a rectangle tiled with crate
 * sprites and driven by a kinematic Box2D body.
 */
public class PlatformeLevel {
	// --------------------------- Variables ---------------------------

	protected Rectangle rectangle;
	protected Body body;
	protected ArrayList<Sprite> lesSpritesCaisses;
	protected PhysicsConnector physicsConnectorBody;
	protected float xPositionDepartBody;
	protected float vitesse;
	protected Platforme.CotePlatforme coté;
	protected boolean positionOK;
	
	
	// --------------------------- Constructor ---------------------------

	public PlatformeLevel(final float vitesse, final float y, final float width, final float height, final Platforme.CotePlatforme cot,
			final BaseGameScene scene, final PhysicsWorld physic,final VertexBufferObjectManager vbom) {

		this.vitesse = vitesse;
		this.coté = cot;
		
		// The sprite must exist before the body, because the box body takes its size and position
		// from the rectangle.
		creationSprite(scene, vbom, y, width, height);
		creationBody(physic);
		positionOK = false;
	}

	// --------------------------- Methods ---------------------------

	/**
	 * Creation of rectangle and sprite
	 * 
	 * @param scene
	 * @param vbom
	 */
	public void creationSprite(final BaseGameScene scene, final VertexBufferObjectManager vbom, 
			final float y, final float width, final float height) {
		rectangle = new Rectangle(0, 0, width, height, vbom);
		// Y is flipped against a 600 unit height, so a larger y places the platform higher on
		// screen.
		rectangle.setY(600 - y);
		scene.attachChild(rectangle);
		placementCoté();
		
		creerSpriteCaisse(width, height, vbom);
	}
	
	/**
	 * Create a certain number of sprite box according to the rectangle size and the sprite size
	 * @param width
	 * @param height
	 * @param vbom
	 */
	public void creerSpriteCaisse(final float width, final float height, 
			final VertexBufferObjectManager vbom) {
		
		
		lesSpritesCaisses = new ArrayList<Sprite>();
		// Crate count is the number of square crates of side height that cover the width, e.g.
		// 300/100 gives 3; a fractional ratio such as 2.5 rounds up to 3 through the loop test.
		final float nombre = width/height;
		
		// When width is not a multiple of height, the last crate overhangs the rectangle's right
		// edge.
		for(int i=0;i<nombre;i++) {
			final Sprite spriteCaisse = new Sprite(i*height, 0, height, height, Platforme.texture, vbom);
			rectangle.attachChild(spriteCaisse);
			lesSpritesCaisses.add(spriteCaisse);
		}
	}
	
	/**
	 * Stop the platform once its centre has crossed the middle of the screen
	 */
	public void checkPositionPlatforme() {
		// Stops only once per trip; positionOK stays true until teleportPositionDepart resets it.
		if(!positionOK) {
			if(coté == Platforme.CotePlatforme.GAUCHE) {
				// 540 is half of the 1080 wide touch area used elsewhere, so the platform halts
				// when its centre crosses the screen middle.
				if(rectangle.getX()+(rectangle.getWidth()/2) > 540) {
					body.setLinearVelocity(0, 0);
					positionOK = true;
				}
			} else {
				if(rectangle.getX()+(rectangle.getWidth()/2) < 540) {
					body.setLinearVelocity(0, 0);
					positionOK = true;
				} 
			}
		}
	}

	/**
	 * Creation of the body
	 * 
	 * @param physic
	 */
	public void creationBody(final PhysicsWorld physic) {
		// Zero density, friction and restitution; a kinematic body ignores forces, so only
		// contacts use these.
		final FixtureDef fix = PhysicsFactory.createFixtureDef(0, 0, 0);
		body = PhysicsFactory.createBoxBody(physic, rectangle, BodyDef.BodyType.KinematicBody, fix);
		// The user data tag is how contact handling can tell platforms apart; subclasses use
		// another tag.
		body.setUserData("platforme");
		// The connector copies the body position onto the rectangle but not its rotation.
		physicsConnectorBody = new PhysicsConnector(rectangle, body, true, false);
		physic.registerPhysicsConnector(physicsConnectorBody);
		// The spawn position is stored in physics units so teleportPositionDepart can return the
		// body here.
		xPositionDepartBody = body.getPosition().x;
	}

	/**
	 * Destroy all sprite and detach
	 * 
	 * @param scene
	 * @param physic
	 * @param vbom
	 */
	public void destroy(final BaseGameScene scene, final PhysicsWorld physic, final VertexBufferObjectManager vbom) {
		physic.unregisterPhysicsConnector(physicsConnectorBody);
		body.setActive(false);
		// The connector is removed before the body is destroyed, so no update reads a destroyed
		// body.
		physic.destroyBody(body);
		
		for(int i=0;i<lesSpritesCaisses.size();i++) {
			lesSpritesCaisses.get(i).dispose();
			rectangle.detachChild(lesSpritesCaisses.get(i));
		}

		scene.detachChild(rectangle); 
		rectangle.dispose();
	}

	/**
	 * The position of platform on the scene according to the coté (left or right)
	 */
	public void placementCoté() {
		if(coté == Platforme.CotePlatforme.GAUCHE) {
			// Left platforms start fully off screen, 100 units past the left edge.
			rectangle.setX(-100-rectangle.getWidth());
		} else {
			rectangle.setX(1180);
		}
	}
	
	/**
	 * The move of the platform according to the speed
	 */
	public void deplacement() {
		// Right side platforms move left with negative x velocity, and left side ones move right.
		if(coté == Platforme.CotePlatforme.DROITE) {
			body.setLinearVelocity(-vitesse,0);
		} else {
			body.setLinearVelocity(vitesse,0);
		}
	}
	
	public Rectangle getRectangle() {
		return rectangle;
	}
	
	/**
	 * Teleportation to the departure position of the body
	 */
	public void teleportPositionDepart(){
		// Only x is reset and rotation is forced to zero; the stop flag is cleared so
		// checkPositionPlatforme can halt the platform again.
		body.setTransform(xPositionDepartBody, body.getPosition().y, 0f); 
		positionOK = false;
	}
	
	/**
	 * Stop the movement of the platform
	 */
	public void stopMouvement() {
		body.setLinearVelocity(0,0);
	}

}
