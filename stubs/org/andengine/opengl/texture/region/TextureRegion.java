/* Stand-in for the AndEngine engine: keeps the scene graph and runs updates, touches and timers; nothing is drawn. */
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;

/** A part of a texture: the image read from an asset, placed at a position in its atlas. */
public class TextureRegion implements ITextureRegion, IBitmapTextureAtlasSource {
	private int mTextureX, mTextureY;
	private final int mTextureWidth, mTextureHeight;

	/**
	 * The texture is dropped; AndEngine's region keeps it for getTexture().
	 */
	public TextureRegion(final ITexture pTexture, final int pTextureX, final int pTextureY, final int pTextureWidth, final int pTextureHeight) {
		this.mTextureX = pTextureX;
		this.mTextureY = pTextureY;
		this.mTextureWidth = pTextureWidth;
		this.mTextureHeight = pTextureHeight;
	}

	@Override
	public float getWidth() { return this.mTextureWidth; }
	@Override
	public float getHeight() { return this.mTextureHeight; }
	@Override
	public int getTextureWidth() { return this.mTextureWidth; }
	@Override
	public int getTextureHeight() { return this.mTextureHeight; }

	@Override
	public void setTexturePosition(final int pTextureX, final int pTextureY) {
		this.mTextureX = pTextureX;
		this.mTextureY = pTextureY;
	}
}
