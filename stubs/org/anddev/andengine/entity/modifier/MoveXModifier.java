/*
 * Moves an entity's x from mFromX to mToX along the ease curve, keeping its y.
 */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.ease.IEaseFunction;

/**
 * Stand-in for AndEngine's MoveXModifier: moves an entity's x from one value to another, eased.
 */
public class MoveXModifier extends DurationEntityModifier {
	private final float mFromX, mToX;
	private final IEaseFunction mEaseFunction;

	public MoveXModifier(float pDuration, float pFromX, float pToX, IEaseFunction pEaseFunction) {
		super(pDuration, null);
		mFromX = pFromX;
		mToX = pToX;
		mEaseFunction = pEaseFunction;
	}

	@Override
	protected void onSetValue(IEntity pItem, float pSecondsElapsed, float pDuration) {
		float percentage = mEaseFunction.getPercentage(pSecondsElapsed, pDuration);
		pItem.setPosition(mFromX + (mToX - mFromX) * percentage, pItem.getY());
	}
}
