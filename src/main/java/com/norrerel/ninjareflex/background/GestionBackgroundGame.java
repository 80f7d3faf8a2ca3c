/*
 * Builds the game screen's scenery. The static creerTexture loads five images into regions at
 * fixed offsets of a shared atlas, so it must run before any instance builds sprites from them.
 * creerBackground stacks a still backdrop, a still large cloud band and two scrolling clouds in an
 * AutoParallaxBackground, and creerSprites attaches the tree strip directly to the scene in front
 * of it.
 */
package com.norrerel.ninjareflex.background;

import com.norrerel.ninjareflex.MainActivity;
import com.norrerel.ninjareflex.scene.BaseScene;
import com.norrerel.ninjareflex.utils.ConstantNinja;

import org.andengine.entity.scene.background.AutoParallaxBackground;
import org.andengine.entity.scene.background.ParallaxBackground.ParallaxEntity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class GestionBackgroundGame {

	private AutoParallaxBackground background;
	private static TextureRegion fond;
	private static TextureRegion textureArbres;
	private static TextureRegion nuageA;
	private static TextureRegion nuageB;
	private static TextureRegion textureGrosNuage;
	ParallaxEntity parallax;

	public GestionBackgroundGame() {
		// Black clear colour, and the parallax value grows by 5 per second; each layer's offset is
		// its factor times this value.
		background = new AutoParallaxBackground(0f, 0f, 0f, 5f);
	}

	public void creerSprites(BaseScene scene, VertexBufferObjectManager vbom) {
		Sprite spriteArbres = new Sprite(0f, 0f, ConstantNinja.GAME_WIDTH, 220, textureArbres, vbom);
		// The strip is 220 tall, so its top sits at 430 and its bottom edge at y = 650.
		float yArbres = 650f - spriteArbres.getHeight();
		spriteArbres.setY(yArbres);
		scene.attachChild(spriteArbres);
	}

	public static void creerTexture(MainActivity activity,
			BitmapTextureAtlas textureAtlas) {
		// Each image is placed at its own x,y in the atlas, and regions must not overlap, so
		// changing an image's size means checking these offsets.
		textureArbres = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(textureAtlas, activity.getAssets(),
						"arbres.png", 0, 220);
		textureGrosNuage = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(textureAtlas, activity.getAssets(),
						"grosnuage.png", 277, 0);

	
		nuageA = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				textureAtlas, activity.getAssets(), "clouda.png", 0, 512);
		nuageB = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				textureAtlas, activity.getAssets(), "cloudb.png", 0, 755);
		fond = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				textureAtlas, activity.getAssets(), "fondgame.png", 793, 0);
	}

	/**
	 * Each call attaches four more layers to the same background field, so call it once per
	 * instance.
	 */
	public AutoParallaxBackground creerBackground(
			VertexBufferObjectManager vbom) {

		// Layers are drawn in attach order, so this full-screen backdrop is first and sits behind
		// the rest; factor 0 keeps it still.
		background.attachParallaxEntity(new ParallaxEntity(0, new Sprite(0,
				0, ConstantNinja.GAME_WIDTH, ConstantNinja.GAME_HEIGHT, fond, vbom)));

		Sprite spriteGrosnuage = new Sprite(0, 0, ConstantNinja.GAME_WIDTH, 420, textureGrosNuage,
				vbom);
		// Aligns the 420-tall band's bottom with the bottom of the screen at y = GAME_HEIGHT −
		// 420.
		spriteGrosnuage.setY(ConstantNinja.GAME_HEIGHT - spriteGrosnuage.getHeight());
		parallax = new ParallaxEntity(0, spriteGrosnuage);
		background.attachParallaxEntity(parallax);

		// Scrolling clouds: with the 5 per second rate, factor −7 gives 35 units per second and −5
		// gives 25, so cloud A moves faster than cloud B.
		background.attachParallaxEntity(new ParallaxEntity(-7, new Sprite(
				0, 80, nuageA, vbom)));
		background.attachParallaxEntity(new ParallaxEntity(-5, new Sprite(
				50, 20, nuageB, vbom)));
		return background;

	}
}
