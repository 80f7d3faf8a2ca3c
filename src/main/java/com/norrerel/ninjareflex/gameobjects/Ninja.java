/*
 * The player character is an invisible 50x50 rectangle centred on the screen, carrying the chosen
 * animated sprite and driven by a dynamic Box2D box body. testDead is meant to be called
 * repeatedly. The first time it finds horizontal speed, it marks the ninja dead and tells the
 * scene; on later calls it switches the body to kinematic, flings it aside once and spins the
 * sprite. Jumps set an upward velocity only while alive, auSol is set from outside and gates the
 * single jump, and revive puts the body back at its start.
 */
package com.norrerel.ninjareflex.gameobjects;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.norrerel.ninjareflex.manager.RessourcesManager;
import com.norrerel.ninjareflex.scene.BaseScene;
import com.norrerel.ninjareflex.scene.GameScene;
import com.norrerel.ninjareflex.scene.gameLevel.BaseGameScene;
import com.norrerel.ninjareflex.scene.selectPlayer.PlayerSelectAssets;

import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.color.Color;

public class Ninja {
	private AnimatedSprite animatedSprite;
	private BaseGameScene gameScene;
	private float x;
	private float y;
	private Rectangle rectangle;
	private Body body;
	private boolean dead = false;
	private float xBodyDepart;
	private float yBodyDepart;
	/**
	 * Its parity alternates the spin direction and the jump sound on each jump.
	 */
	int sautCount = 0;
	private boolean auSol;

	public Ninja(BaseGameScene gameScene, PhysicsWorld physic,
			VertexBufferObjectManager vbom) {
		creationSprite(gameScene, vbom);
		creationBody(physic);
		this.auSol = false;
		this.gameScene = gameScene;
	}

	public void testDead() {
		if (!dead) {
			// Jumps always set x speed to 0, so any horizontal speed is taken as a sideways hit.
			if (body.getLinearVelocity().x != 0) {
				dead = true;
				gameScene.deadNinja();
			}

		} else {
			// Only on the first call after death: a kinematic body ignores gravity and collisions
			// and keeps the velocity set by mouvementMort.
			if (body.getType() == BodyType.DynamicBody) {
				body.setType(BodyType.KinematicBody);
				mouvementMort();
			}
			// Adds 5 degrees per call, so the spin rate follows how often testDead is called.
			animatedSprite.setRotation(animatedSprite.getRotation() + 5f);

		}
	}

	private void mouvementMort() {
		if (body.getLinearVelocity().x > 0) {
			body.setLinearVelocity(20f, -10f);
		} else {
			body.setLinearVelocity(-20f, -10f);
		}
	}

	/**
	 * Both speeds are a random 10 to 29; "droite" sends the body toward negative x, and any other
	 * value sends it toward positive x.
	 */
	public void mouvementMort(String direction) {
		int randomX;
		int randomY;

		randomX = 10 + (int) (Math.random() * 20);
		randomY = 10 + (int) (Math.random() * 20);

		if ("droite".equals(direction)) {
			body.setLinearVelocity(-randomX, -randomY);
		} else {
			body.setLinearVelocity(randomX, -randomY);
		}
	}

	private void creationSprite(BaseScene gameScene,
			VertexBufferObjectManager vbom) {
		rectangle = new Rectangle(0f, 0f, 50f, 50f, vbom);
		gameScene.attachChild(rectangle);
		this.animatedSprite = PlayerSelectAssets.creationSprite(animatedSprite,
				rectangle, vbom);
		rectangle.attachChild(animatedSprite);

		// Centres the box on (540, 360): x = 515, y = 335.
		float x = 540 - rectangle.getWidth() / 2;
		float y = 360 - rectangle.getHeight() / 2;

		rectangle.setPosition(x, y);
		// The rectangle is transparent, so only the attached sprite is seen.
		rectangle.setColor(Color.TRANSPARENT);

	}

	private void creationBody(PhysicsWorld physic) {
		// creation body par rapport à la forme
		FixtureDef fix = PhysicsFactory.createFixtureDef(0f, 0f, 0.0f);

		// Zero density, elasticity and friction, so the box does not bounce. The user data "ninja"
		// tags the body for code that inspects it, and the connector copies position but not
		// rotation, which is why spins are applied to the sprite.
		body = PhysicsFactory.createBoxBody(physic, rectangle,
				BodyType.DynamicBody, fix);
		// configuration du body
		body.setUserData("ninja");

		// connecteur entre forme physique et son body pour le suivre
		physic.registerPhysicsConnector(new PhysicsConnector(rectangle, body,
				true, false));

		// Kept in body units, since setTransform in revive takes those and not scene pixels.
		xBodyDepart = body.getPosition().x;
		yBodyDepart = body.getPosition().y;
	}

	public void jumpEffect() {
		// Even counts spin +360 degrees over 0.2 s and odd counts spin −360.
		if (sautCount % 2 == 0) {
			this.animatedSprite.registerEntityModifier(new RotationModifier(
					0.2f, 0f, 360f));
			if (RessourcesManager.getRessourcesManager().playSound) {
				RessourcesManager.getRessourcesManager().soundGameJump1.play();
			}
		} else {
			this.animatedSprite.registerEntityModifier(new RotationModifier(
					0.2f, 0f, -360f));
			if (RessourcesManager.getRessourcesManager().playSound) {
				RessourcesManager.getRessourcesManager().soundGameJump2.play();
			}
		}
		sautCount++;

	}

	public void revive() {
		body.setLinearVelocity(0f, 0f);
		// Zeroing velocity first stops the kinematic flight from carrying over; auSol is false
		// again, so saut waits until landing is reported.
		body.setTransform(xBodyDepart, yBodyDepart, 0);
		body.setType(BodyType.DynamicBody);
		rectangle.setRotation(0f);
		animatedSprite.setRotation(0f);
		dead = false;
		auSol = false;
	}

	public void destroyNinja(GameScene scene, PhysicsWorld physic) {
		animatedSprite.dispose();
		rectangle.dispose();
		// The body is only deactivated, not removed from the physics world.
		body.setActive(false);

	}

	public void saut() {
		// Needs auSol. doubleSaut checks only death and is stronger (−80 against −71), so any
		// limit on double jumps lies with its caller.
		if (auSol && !dead) {
			jumpEffect();
			body.setLinearVelocity(0f, -71f);
			auSol = false;
		}
	}

	public void doubleSaut() {
		if (!dead) {
			jumpEffect();
			body.setLinearVelocity(0f, -80f);
			auSol = false;
		}
	}

	public boolean isDead() {
		return dead;
	}

	public void setDead(boolean dead) {
		this.dead = dead;
	}

	public boolean isAuSol() {
		return auSol;
	}

	public void setAuSol(boolean auSol) {
		this.auSol = auSol;
	}

	public Rectangle getRectangle() {
		return rectangle;
	}

	public Body getBody() {
		return body;
	}

}
