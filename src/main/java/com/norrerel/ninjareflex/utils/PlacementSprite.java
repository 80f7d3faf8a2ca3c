/*
 * Static helpers that set sprite positions from size arithmetic: centering inside a rectangle,
 * offsetting to a rectangle's height, centering on the 1080 by 720 game area, and pointing the
 * camera at that area's middle.
 */
package com.norrerel.ninjareflex.utils;

import com.badlogic.gdx.math.Vector2;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;

public class PlacementSprite {

    public static Vector2 positionScieGauche;
    public static Vector2 positionScieDroite;


    public static void centrerRectangleBodySurSprite(Sprite spritetocenter, Rectangle centreRectangle) {

        // Uses only the rectangle's size, not its position, so the result is in the rectangle's
        // own frame: a 100 wide rectangle with a 60 wide sprite gives x = 50 - 30 = 20.
        float xsprite =  centreRectangle.getWidth() / 2 - spritetocenter.getWidth() / 2 ;
        float ysprite =  centreRectangle.getHeight() / 2 - spritetocenter.getHeight() / 2;
        spritetocenter.setPosition(xsprite,ysprite);

    }

    public static void placementSpriteSurRectangle(Sprite spritetoPlace, Rectangle rectangle) {

        float xsprite =  rectangle.getWidth() / 2 - spritetoPlace.getWidth() / 2 ;
        // For a 100 tall rectangle and a 40 tall sprite, y = 100 - 40 + 1 = 61.
        float ysprite =  rectangle.getHeight() - spritetoPlace.getHeight() + 1;
        spritetoPlace.setPosition(xsprite,ysprite);

    }

    public static void spritePlacementCentreEcran(Sprite sprite) {

        float x = ConstantNinja.GAME_WIDTH / 2 - sprite.getWidth() / 2;
        float y = ConstantNinja.GAME_HEIGHT / 2 - sprite.getHeight() / 2;
        sprite.setPosition(x,y);

    }

    public static void spritePlacementCentreX(Sprite sprite) {

        float x = ConstantNinja.GAME_WIDTH / 2 - sprite.getWidth() / 2;
        sprite.setX(x);

    }

    public static void replaceCameraCentre(Camera camera) {

        float x                             =   ConstantNinja.GAME_WIDTH / 2;
        float y                             =   ConstantNinja.GAME_HEIGHT / 2;

        camera.setCenter(x,y);
    }


}
