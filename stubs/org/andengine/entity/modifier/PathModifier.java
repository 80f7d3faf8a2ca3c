/* Stand-in for the AndEngine engine: keeps the scene graph and runs updates, touches and timers; nothing is drawn. */
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

/** Moves the entity along the path's points at a constant speed over the duration. */
public class PathModifier extends DurationEntityModifier {
	private final Path mPath;

	public PathModifier(final float pDuration, final Path pPath) {
		super(pDuration);
		this.mPath = pPath;
	}

	@Override
	protected void onSetValue(final Entity pEntity, final float pPercentageDone) {
		final Path path = this.mPath;
		float distance = pPercentageDone * path.getLength();
		for (int i = 1; i < path.mCount; i++) {
			final float dx = path.mX[i] - path.mX[i - 1];
			final float dy = path.mY[i] - path.mY[i - 1];
			final float segment = (float) Math.sqrt(dx * dx + dy * dy);
			if (distance <= segment || i == path.mCount - 1) {
				final float ratio = segment == 0 ? 1 : Math.min(1, distance / segment);
				pEntity.setPosition(path.mX[i - 1] + dx * ratio, path.mY[i - 1] + dy * ratio);
				return;
			}
			distance -= segment;
		}
		pEntity.setPosition(path.mX[0], path.mY[0]);
	}

	public static class Path {
		private final float[] mX, mY;
		private int mCount;

		public Path(final int pLength) {
			this.mX = new float[pLength];
			this.mY = new float[pLength];
		}

		public Path to(final float pX, final float pY) {
			this.mX[this.mCount] = pX;
			this.mY[this.mCount] = pY;
			this.mCount++;
			return this;
		}

		public float getLength() {
			float length = 0;
			for (int i = 1; i < this.mCount; i++) {
				length += (float) Math.hypot(this.mX[i] - this.mX[i - 1], this.mY[i] - this.mY[i - 1]);
			}
			return length;
		}
	}
}
