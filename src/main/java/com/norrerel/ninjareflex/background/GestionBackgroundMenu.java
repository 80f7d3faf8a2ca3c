/*
 * Builds the menu screen's background. The static creerTexture must load the three regions into
 * the menu atlas before any instance calls creerBackground, which stacks a still backdrop, a
 * scrolling cloud and the menu picture in an AutoParallaxBackground.
 */
package com.norrerel.ninjareflex.background;

import com.norrerel.ninjareflex.MainActivity;
import com.norrerel.ninjareflex.utils.ConstantNinja;

import org.andengine.entity.scene.background.AutoParallaxBackground;
import org.andengine.entity.scene.background.ParallaxBackground.ParallaxEntity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.color.Color;

public class GestionBackgroundMenu {
	private AutoParallaxBackground background;
	private static TextureRegion nuageA;
	private static TextureRegion imageBackground;
	private static TextureRegion fond;
	ParallaxEntity parallax;

	public GestionBackgroundMenu() {
		background = new AutoParallaxBackground(0f, 0f, 0f, 5f);
	}

	public static void creerTexture(MainActivity activity,
			BitmapTextureAtlas textureAtlas) {

		nuageA = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				textureAtlas, activity.getAssets(), "clouda.png", 0, 603);
		imageBackground = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				textureAtlas, activity.getAssets(), "menuBackground.png", 0, 0);
		fond = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				textureAtlas, activity.getAssets(), "fondgame.png", 0, 846);

	}

	/**
	 * Like the game version, each call adds three more layers to the same background.
	 */
	public  AutoParallaxBackground creerBackground(
			VertexBufferObjectManager vbom) {

		background.attachParallaxEntity(new ParallaxEntity(0, new Sprite(0,
				0, ConstantNinja.GAME_WIDTH, ConstantNinja.GAME_HEIGHT, fond, vbom)));
		background.attachParallaxEntity(new ParallaxEntity(-7, new Sprite(
				0, 80, nuageA, vbom)));
		// Attached last, so it is drawn over the backdrop and the cloud; the cloud shows only
		// where this picture is transparent.
		background.attachParallaxEntity(new ParallaxEntity(0, new Sprite(
				0, 0, ConstantNinja.GAME_WIDTH, ConstantNinja.GAME_HEIGHT, imageBackground, vbom)));


		// Sets the clear colour behind all layers.
		background.setColor(Color.RED);
		return background;

	}
}
