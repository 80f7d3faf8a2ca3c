package com.norrerel.ninjareflex.input;

import com.norrerel.ninjareflex.gameobjects.Ninja;
import com.norrerel.ninjareflex.gameobjects.level.GestionDoubleSaut;
import com.norrerel.ninjareflex.utils.ConstantNinja;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Turns any touch on the screen into a jump for the ninja, through an invisible full-screen
 * rectangle placed on the HUD. The constructor builds and registers that area at once.
 * relieGestionDoubleSaut may be called later to add double jumps, and detachHud and attachHud
 * remove and restore the area as a pair.
 */
public class InputSaut {
	// ---------------------------Variables ---------------------------	
	
	private Rectangle rectangle;
	private Ninja ninja;
	private GestionDoubleSaut gestionDoubleSaut;
	
	// ---------------------------Constructor ---------------------------
	
	public InputSaut(final HUD hud, final VertexBufferObjectManager vbom, final Ninja ninja) {
		this.ninja = ninja;
		this.creerInput(hud,vbom);
	}
	
	// ---------------------------Methods ---------------------------
	/**
	 * Method allow to have a reference to a gestionDoubleSaut in order to do a double jump
	 * @param gestionDoubleSaut
	 */
	public void relieGestionDoubleSaut(GestionDoubleSaut gestionDoubleSaut) {
		this.gestionDoubleSaut = gestionDoubleSaut;
	}
	
	public void creerInput(final HUD hud, final VertexBufferObjectManager vbom) {
		rectangle = new Rectangle(0, 0, ConstantNinja.GAME_WIDTH, ConstantNinja.GAME_HEIGHT, vbom) {
			
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				
				switch(pSceneTouchEvent.getAction()) {
					case TouchEvent.ACTION_DOWN :
						ninja.saut();
						// Without a linked GestionDoubleSaut only the single jump runs; with one,
						// it is also asked to jump whenever the ninja is still off the ground
						// after saut() returns.
						if(gestionDoubleSaut != null) {
							if(!ninja.isAuSol()) {
								gestionDoubleSaut.saut(ninja);
							}
						}
						break;
					default : break;
				}	
				// Every touch action is reported as handled, including moves and releases that
				// trigger nothing.
				return true;
			}
		};
		
		hud.attachChild(rectangle);
		hud.registerTouchArea(rectangle);
		rectangle.setVisible(false);
	}

	/**
	 * Detach the button to the HUD
	 * 
	 * @param hud
	 */
	public void detachHud(HUD hud) {
		hud.detachChild(rectangle);
		hud.unregisterTouchArea(rectangle);
	}

	/**
	 * Attach the button to the HUD
	 * @param hud
	 */
	public void attachHud(HUD hud) {
		hud.attachChild(rectangle);
		hud.registerTouchArea(rectangle);
	} 
	
	
}
