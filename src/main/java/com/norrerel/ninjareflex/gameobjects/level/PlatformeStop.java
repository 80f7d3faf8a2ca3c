/*
 * A platform variant that slides in from one side like its parent but halts when the left edge of
 * a chosen box, rather than its centre, crosses x = 540. The parent constructor builds the
 * rectangle and then calls the overridden creationBody, so the body is tagged before
 * nbCasesDroiteStop is assigned; the stop offset is only read later, in checkPositionPlatforme.
 */
package com.norrerel.ninjareflex.gameobjects.level;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.norrerel.ninjareflex.gameobjects.Platforme;
import com.norrerel.ninjareflex.scene.gameLevel.BaseGameScene;

import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class PlatformeStop extends PlatformeLevel {
	// --------------------------- Variables ---------------------------
	
	private int nbCasesDroiteStop;
	private float xStop;
		
	// --------------------------- Constructor ---------------------------

	
	public PlatformeStop(final int nbCasesStop, final float vitesse, final float y, final float width, final float height, 
			final Platforme.CotePlatforme cot, final BaseGameScene scene, 
			final PhysicsWorld physic, final VertexBufferObjectManager vbom) {
		
		super(vitesse, y, width, height, cot, scene, physic, vbom);
		nbCasesDroiteStop = nbCasesStop;
		xStop = this.calculXStop();
	}
	
	// --------------------------- Methods ---------------------------
	
	private float calculXStop() {
		// Boxes are squares as wide as the rectangle's height, so this gives the left edge of box
		// number nbCasesDroiteStop; for example x = -300, height 50 and 3 boxes gives -150. It
		// also refreshes the xStop field.
		xStop = rectangle.getX()+(rectangle.getHeight()*nbCasesDroiteStop);
		return xStop;
	}
	
	@Override
	public void creationBody(final PhysicsWorld physic) {
		final FixtureDef fix = PhysicsFactory.createFixtureDef(0, 0, 0);
		body = PhysicsFactory.createBoxBody(physic, rectangle, BodyDef.BodyType.KinematicBody, fix);
		body.setUserData("platStop");
		physicsConnectorBody = new PhysicsConnector(rectangle, body, true, false);
		physic.registerPhysicsConnector(physicsConnectorBody);
		xPositionDepartBody = body.getPosition().x;
	}
	
	@Override
	public void checkPositionPlatforme() {
		if(!positionOK) {
			if(coté == Platforme.CotePlatforme.GAUCHE) {
				if(this.calculXStop()>540) {
					body.setLinearVelocity(0, 0);
					positionOK = true;
				}
			} else {
				if(this.calculXStop()<540) {
					body.setLinearVelocity(0, 0);
					positionOK = true;
				} 
			}
		}
	}

}
