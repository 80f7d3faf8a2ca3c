/*
 * Game-wide constants: a 1080 by 720 world size that the shown placement code centers against,
 * plus ground, block and ninja sizes and a physics scale.
 */
package com.norrerel.ninjareflex.utils;

public class ConstantNinja {

    public static final float   GAME_WIDTH           = 1080;
    public static final float   GAME_HEIGHT         = 720;

    public static final float   PIXEL_TO_METER      = 32f;
    public static final float   HAUTEUR_SOL         =  120;
    public static final float   HAUTEUR_RECTANGLE   = 100f;
    public static final float   HAUTEUR_NINJA       = 100f;

    public static final float   TIME_COLLISION_VITESSE_1  =    18f;

}
