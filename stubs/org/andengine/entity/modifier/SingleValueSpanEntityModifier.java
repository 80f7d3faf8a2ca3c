/* Stand-in for the AndEngine engine: keeps the scene graph and runs updates, touches and timers; nothing is drawn. */
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

/** Moves one value of the entity evenly from a start to an end over the duration. */
public abstract class SingleValueSpanEntityModifier extends DurationEntityModifier {
	private final float mFrom, mTo;

	protected SingleValueSpanEntityModifier(final float pDuration, final float pFrom, final float pTo) {
		super(pDuration);
		this.mFrom = pFrom;
		this.mTo = pTo;
	}

	@Override
	protected void onSetValue(final Entity pEntity, final float pPercentageDone) {
		this.onSetValue(pEntity, pPercentageDone, this.mFrom + (this.mTo - this.mFrom) * pPercentageDone);
	}

	protected abstract void onSetValue(Entity pEntity, float pPercentageDone, float pValue);
}
