/* Stand-in for the AndEngine engine: keeps the scene graph and runs updates, touches and timers; nothing is drawn. */
package org.andengine.opengl.texture.atlas.buildable.builder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;

/**
 * Packs the images largest first: each one takes the top left corner of a free rectangle, whose
 * rest is split in two free rectangles, right and below. An image that finds no room fails the build.
 */
public class BlackPawnTextureAtlasBuilder<S extends IBitmapTextureAtlasSource, T extends BitmapTextureAtlas> implements ITextureAtlasBuilder<S, T> {
	private final int mBorderSpacing, mSourceSpacing, mSourcePadding;

	public BlackPawnTextureAtlasBuilder(final int pBorderSpacing, final int pSourceSpacing, final int pSourcePadding) {
		this.mBorderSpacing = pBorderSpacing;
		this.mSourceSpacing = pSourceSpacing;
		this.mSourcePadding = pSourcePadding;
	}

	@Override
	public void build(final T pTextureAtlas, final List<S> pSources) throws TextureAtlasBuilderException {
		final List<S> sources = new ArrayList<S>(pSources);
		Collections.sort(sources, new Comparator<S>() {
			@Override
			public int compare(final S a, final S b) {
				return Math.max(b.getTextureWidth(), b.getTextureHeight()) - Math.max(a.getTextureWidth(), a.getTextureHeight());
			}
		});
		final ArrayList<int[]> free = new ArrayList<int[]>();
		free.add(new int[] { this.mBorderSpacing, this.mBorderSpacing, pTextureAtlas.getWidth() - 2 * this.mBorderSpacing, pTextureAtlas.getHeight() - 2 * this.mBorderSpacing });
		for (final S source : sources) {
			final int width = source.getTextureWidth() + 2 * this.mSourcePadding + this.mSourceSpacing;
			final int height = source.getTextureHeight() + 2 * this.mSourcePadding + this.mSourceSpacing;
			int[] room = null;
			for (final int[] rect : free) {
				if (width <= rect[2] + this.mSourceSpacing && height <= rect[3] + this.mSourceSpacing) {
					room = rect;
					break;
				}
			}
			if (room == null) {
				throw new TextureAtlasBuilderException("Could not build: an image of " + source.getTextureWidth() + "x" + source.getTextureHeight() + " finds no room.");
			}
			free.remove(room);
			source.setTexturePosition(room[0] + this.mSourcePadding, room[1] + this.mSourcePadding);
			free.add(new int[] { room[0] + width, room[1], room[2] - width, height });
			free.add(new int[] { room[0], room[1] + height, room[2], room[3] - height });
		}
	}
}
