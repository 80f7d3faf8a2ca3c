/*
 * Holds the character and selection-screen textures as static fields, plus the lookup tables that
 * map a character number from 1 to 11 to an image, a sprite size or a price, and a level number to
 * a coin reward. creerAllTexture loads every selection texture into one atlas and must run before
 * creationSpritePlayerSelect. creerTextureCourant loads only the current character's image and
 * must run before creationSprite, which reads textureCourante. Both sprite builders use the same
 * per-character sizes, with the selection one scaled by 1.5.
 */
package com.norrerel.ninjareflex.scene.selectPlayer;

import com.norrerel.ninjareflex.MainActivity;
import com.norrerel.ninjareflex.manager.RessourcesManager;
import com.norrerel.ninjareflex.utils.PlacementSprite;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class PlayerSelectAssets {
	
	/**
	 * Static fields, so the textures outlive any scene. They stay null until creerAllTexture runs.
	 */
	public static TiledTextureRegion textureNinja;
	public static TiledTextureRegion texturePandaCartoon;
	public static TiledTextureRegion texturePinguin;
	public static TiledTextureRegion textureSmiley;
	public static TiledTextureRegion textureBear;
	public static TiledTextureRegion texturePinguinNinja;
	public static TiledTextureRegion textureCanard;
	public static TiledTextureRegion textureFrog;
	public static TiledTextureRegion textureMiniNinja;
	public static TiledTextureRegion textureNinjaFoireux;
	public static TiledTextureRegion textureKangourou;
	
	public static TiledTextureRegion textureTake;
	public static TiledTextureRegion textureBuy;
	public static TiledTextureRegion textureDroite;
	public static TiledTextureRegion textureGauche;
	public static TiledTextureRegion textureBackMenu;
	public static TiledTextureRegion textureCoins;
	/**
	 * The current character's single image, filled by creerTextureCourant and read by
	 * creationSprite.
	 */
	public static TiledTextureRegion textureCourante;
	
	/**
	 * The enum order follows the numbering 1 to 11 used by the switches below, with normal
	 * matching the ninja image.
	 */
	public static playerCharacter characterPlayer = playerCharacter.normal;
	public enum playerCharacter{
		normal,
		panda,
		pinguinLinux,
		smiley,
		bear,
		pinguinNinja, 
		canard,
		frog,
		miniNinja,
		ninjaFoireux,
		kangourou
	}
	
	public static void creerAllTexture(MainActivity activity, BitmapTextureAtlas atlas){
		 
		// Each region is cut from the atlas at the given pixel origin as a single tile. These
		// first eleven load from whatever asset base path was set before this method is called.
		textureNinja  = BitmapTextureAtlasTextureRegionFactory.
				createTiledFromAsset(atlas, activity.getAssets(),
                "ninja.png", 0, 0, 1, 1);//atlas, context, file, x, y, tileColumns, tileRows

			texturePandaCartoon  = BitmapTextureAtlasTextureRegionFactory.
					createTiledFromAsset(atlas, activity.getAssets(),
	                "panda-cartoon.png", 1024, 0, 1, 1);
			
			
			texturePinguin  = BitmapTextureAtlasTextureRegionFactory.
					createTiledFromAsset(atlas, activity.getAssets(),
	                "pinguin.png", 1202, 0, 1, 1);

			
			textureSmiley  = BitmapTextureAtlasTextureRegionFactory.
					createTiledFromAsset(atlas, activity.getAssets(),
	                "smiley1.png", 1374,0, 1, 1);
			
			
			textureBear  = BitmapTextureAtlasTextureRegionFactory.
					createTiledFromAsset(atlas, activity.getAssets(),
	                "bear-cartoon.png", 1565,0, 1, 1);
			
			
			texturePinguinNinja  = BitmapTextureAtlasTextureRegionFactory.
					createTiledFromAsset(atlas, activity.getAssets(),
	                "ninja-pinguin.png", 1744,219, 1, 1);
			
			textureCanard  = BitmapTextureAtlasTextureRegionFactory.
					createTiledFromAsset(atlas, activity.getAssets(),
	                "canard.png", 1728,0, 1, 1);
			
			textureFrog  = BitmapTextureAtlasTextureRegionFactory.
					createTiledFromAsset(atlas, activity.getAssets(),
	                "frog.png", 1374, 166, 1, 1);
			
		
			textureMiniNinja  = BitmapTextureAtlasTextureRegionFactory.
					createTiledFromAsset(atlas, activity.getAssets(),
	               "mini-ninja.png", 1877, 0, 1, 1);
			
			textureNinjaFoireux  = BitmapTextureAtlasTextureRegionFactory.
					createTiledFromAsset(atlas, activity.getAssets(),
	               "ninja-foireux.png", 1025,191, 1, 1);
			
			textureKangourou  = BitmapTextureAtlasTextureRegionFactory.
					createTiledFromAsset(atlas, activity.getAssets(),
	               "kangourou.png", 1565,219, 1, 1);
			
			
			// The base path is a static setting of the factory, so it also stays in force for any
			// later load that does not set its own.
			BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/menu/");//n'affecte que les textures suivantes
			
			textureDroite = BitmapTextureAtlasTextureRegionFactory.
					createTiledFromAsset(atlas, activity.getAssets(),
	               "flecheDroite.png", 1027,403, 1, 1);
			
			textureGauche = BitmapTextureAtlasTextureRegionFactory.
					createTiledFromAsset(atlas, activity.getAssets(),
	               "flecheGauche.png", 1027,608, 1, 1);
			
			textureBackMenu = BitmapTextureAtlasTextureRegionFactory.
					createTiledFromAsset(atlas, activity.getAssets(),
			               "backMenu.png", 1206,499, 1, 1);
			
			textureTake = BitmapTextureAtlasTextureRegionFactory.
					createTiledFromAsset(atlas, activity.getAssets(),
			               "spriteCheck.png", 1165,594, 1, 1);
			
		    textureBuy = BitmapTextureAtlasTextureRegionFactory.
		    		createTiledFromAsset(atlas, activity.getAssets(),
		    				"spriteBuy.png", 1164,747, 1, 1);
		    
		    textureCoins = BitmapTextureAtlasTextureRegionFactory.
		    		createTiledFromAsset(atlas, activity.getAssets(),
		    				"coinsIcon.png", 1328,590, 1, 1);
	}
	
	/**
	 * Written by creerTextureCourant and read only there, to build the asset file name.
	 */
	private static String pathImage;
	public static void creerTextureCourant(MainActivity activity, BitmapTextureAtlas atlas){
		// Any value outside 1 to 11 falls back to the ninja image.
		switch(RessourcesManager.getRessourcesManager().personnageCourant){
		case 1:
			pathImage = "ninja";
		break;
		case 2:
			pathImage = "panda-cartoon";
		break;
		case 3:
			pathImage = "pinguin";
		break;
		case 4:
			pathImage = "smiley1";
		break;
		case 5:
			pathImage = "bear-cartoon";
		break;
		case 6:
			pathImage = "ninja-pinguin";
		break;
		case 7:
			pathImage = "canard";
		break;
		case 8:
			pathImage = "frog";
		break;
		case 9:
			pathImage = "mini-ninja";
		break;
		case 10:
			pathImage = "ninja-foireux";
		break;
		case 11:
			pathImage = "kangourou";
		break;
		
		default:
			pathImage = "ninja";
		break;
		}
		// Only the chosen character's image is loaded, at the atlas origin, using the selected
		// name plus .png.
		textureCourante  = BitmapTextureAtlasTextureRegionFactory.
				createTiledFromAsset(atlas, activity.getAssets(),
		                pathImage + ".png", 0, 0, 1, 1);//atlas, context, file, x, y, tileColumns, tileRows
				
	}

	/**
	 * The sizes match the unscaled sizes in creationSpritePlayerSelect, and each sprite is placed
	 * on the rectangle through PlacementSprite. There is no default case, so a value outside 1 to
	 * 11 returns the sprite argument as it was passed in.
	 */
	public static AnimatedSprite creationSprite(AnimatedSprite sprite, Rectangle rectangle, VertexBufferObjectManager vbom ){
		
		float xDepart = 0;
		float yDepart = 0;
		switch(RessourcesManager.getRessourcesManager().personnageCourant){
			case 1:
				sprite =new AnimatedSprite(xDepart,yDepart, 95, 109, textureCourante, vbom );
				PlacementSprite.placementSpriteSurRectangle(sprite, rectangle);
			break;
			case 2:
				sprite =new AnimatedSprite(xDepart,yDepart, 65, 70, textureCourante, vbom );
				PlacementSprite.placementSpriteSurRectangle(sprite, rectangle);
			break;
			case 3:
				sprite =new AnimatedSprite(xDepart,yDepart, 65, 79, textureCourante, vbom );
				PlacementSprite.placementSpriteSurRectangle(sprite, rectangle);
			break;
			case 4:
				sprite =new AnimatedSprite(xDepart,yDepart, 60, 52, textureCourante, vbom );
				PlacementSprite.placementSpriteSurRectangle(sprite, rectangle);
			break;
			case 5:
				sprite =new AnimatedSprite(xDepart,yDepart, 65, 84, textureCourante, vbom );
				PlacementSprite.placementSpriteSurRectangle(sprite, rectangle);
			break;
			case 6:
				sprite =new AnimatedSprite(xDepart,yDepart, 80, 61, textureCourante, vbom );
				PlacementSprite.placementSpriteSurRectangle(sprite, rectangle);
				// Cases 6 and 9 set an absolute x after placement, while cases 10 and 11 shift the
				// placed x left by 5 and 7.
				sprite.setX(-10);
			break;
			case 7:
				sprite =new AnimatedSprite(xDepart,yDepart, 65, 85, textureCourante, vbom );
				PlacementSprite.placementSpriteSurRectangle(sprite, rectangle);
			break;
			case 8:
				sprite =new AnimatedSprite(xDepart,yDepart, 68, 64, textureCourante, vbom );
				PlacementSprite.placementSpriteSurRectangle(sprite, rectangle);
			break;
			case 9:
				sprite =new AnimatedSprite(xDepart,yDepart, 70, 84, textureCourante, vbom );
				PlacementSprite.placementSpriteSurRectangle(sprite, rectangle);
				sprite.setX(-7);
			break;
			case 10:
				sprite =new AnimatedSprite(xDepart,yDepart, 70, 84, textureCourante, vbom );
				PlacementSprite.placementSpriteSurRectangle(sprite, rectangle);
				sprite.setX(sprite.getX()-5);
			break;
			case 11:
				sprite =new AnimatedSprite(xDepart,yDepart, 70, 83, textureCourante, vbom );
				PlacementSprite.placementSpriteSurRectangle(sprite, rectangle);
				sprite.setX(sprite.getX()-7);
			break;
			
		}
		return sprite;
	}
	/**
	 * The sprite argument is always replaced, and a number outside 1 to 11 gets the ninja.
	 */
	public static Sprite creationSpritePlayerSelect(int num, Sprite sprite, VertexBufferObjectManager vbom) {
		float xDepart = 0;
		float yDepart = 0;

		switch(num){
		case 1:
			sprite = new Sprite(xDepart,yDepart, 95, 109, textureNinja, vbom );
		break;
		case 2:
			sprite = new Sprite(xDepart,yDepart, 65, 70, texturePandaCartoon, vbom );
		break;
		case 3:
			sprite = new Sprite(xDepart,yDepart, 65, 79, texturePinguin, vbom );
		break;
		case 4:
			sprite = new Sprite(xDepart,yDepart, 60, 52, textureSmiley, vbom );
		break;
		case 5:
			sprite = new Sprite(xDepart,yDepart, 65, 84, textureBear, vbom );
		break;
		case 6:
			sprite = new Sprite(xDepart,yDepart, 80, 61, texturePinguinNinja, vbom );
		break;
		case 7:
			sprite = new Sprite(xDepart,yDepart, 65, 85, textureCanard, vbom );
		break;
		case 8:
			sprite = new Sprite(xDepart,yDepart, 68, 64, textureFrog, vbom );
		break;
		case 9:
			sprite = new Sprite(xDepart,yDepart, 70, 84, textureMiniNinja, vbom );
		break;
		case 10:
			sprite = new Sprite(xDepart,yDepart, 70, 84, textureNinjaFoireux, vbom );
		break;
		case 11:
			sprite = new Sprite(xDepart,yDepart, 70, 83, textureKangourou, vbom );
		break;
		
		default :
			sprite = new Sprite(xDepart,yDepart, 95, 109, textureNinja, vbom );
		break;
		}
		// Every selection sprite is enlarged by half, so the ninja's 95 x 109 becomes 142.5 x
		// 163.5.
		sprite.setSize(sprite.getWidth()*1.5f, sprite.getHeight()*1.5f);
		return sprite;
		

	}
	/**
	 * Prices do not rise with the number: 7 costs 300 and 11 costs 400, while 1, 8 and any unknown
	 * number cost 50.
	 */
	public static int envoiePrix(int num) {
		
		int prix ;
		switch(num){
		case 1:
			prix= 50;
		break;
		case 2:
			prix= 100;
		break;
		case 3:
			prix= 200;
		break;
		case 4:
			prix= 150;
		break;
		case 5:
			prix= 220;
		break;
		case 6:
			prix= 75;
		break;
		case 7:
			prix= 300;
		break;
		case 8:
			prix= 50;
		break;
		case 9:
			prix= 100;
		break;
		case 10:
			prix= 150;
		break;
		case 11:
			prix= 400;
		break;
		
		default :
			prix= 50;
		break;
		}
		return prix;
		
	}
	/**
	 * The reward grows in steps with the level: +2 per level up to level 4, +4 to level 5, +5 up
	 * to level 9, +10 up to 15, +20 up to 20, +50 up to 28, then +100 for 29 and 30. For example,
	 * level 9 pays 40. Levels outside 1 to 30 keep the starting value of 10.
	 */
	public static int calculGain() {
		int coinsGG = 10;
		// Reads the shared level number at call time, so the caller's timing decides which level
		// is rewarded.
		switch(RessourcesManager.getRessourcesManager().numeroLevel){
		case 1 :
			coinsGG = 10;
		break;
		case 2 :
			coinsGG = 12;
		break;
		case 3 :
			coinsGG = 14;
		break;
		case 4 :
			coinsGG = 16;
		break;
		case 5 :
			coinsGG = 20;
		break;
		case 6 :
			coinsGG = 25;
		break;
		case 7 :
			coinsGG = 30;
		break;
		case 8 :
			coinsGG = 35;
		break;
		case 9 :
			coinsGG = 40;
		break;
		case 10 :
			coinsGG = 50;
		break;
		case 11 :
			coinsGG = 60;
		break;
		case 12 :
			coinsGG = 70;
		break;
		case 13 :
			coinsGG = 80;
		break;
		case 14 :
			coinsGG = 90;
		break;
		case 15 :
			coinsGG = 100;
		break;
		case 16 :
			coinsGG = 120;
		break;
		case 17 :
			coinsGG = 140;
		break;
		case 18 :
			coinsGG = 160;
		break;
		case 19 :
			coinsGG = 180;
		break;
		case 20 :
			coinsGG = 200;
		break;
		case 21 :
			coinsGG = 250;
		break;
		case 22 :
			coinsGG = 300;
		break;
		case 23 :
			coinsGG = 350;
		break;
		case 24 :
			coinsGG = 400;
		break;
		case 25 :
			coinsGG = 450;
		break;
		case 26 :
			coinsGG = 500;
		break;
		case 27 :
			coinsGG = 550;
		break;
		case 28 :
			coinsGG = 600;
		break;
		case 29 :
			coinsGG = 700;
		break;
		case 30 :
			coinsGG = 800;
		break;
		}
		return coinsGG;
	}
	
}
