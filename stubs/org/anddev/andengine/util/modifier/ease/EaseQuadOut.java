package org.anddev.andengine.util.modifier.ease;

/**
 * Stand-in for AndEngine's EaseQuadOut: starts fast and slows down towards the end.
 */
public class EaseQuadOut implements IEaseFunction {
	private static final EaseQuadOut INSTANCE = new EaseQuadOut();

	public static EaseQuadOut getInstance() {
		return INSTANCE;
	}

	@Override
	public float getPercentage(float pSecondsElapsed, float pDuration) {
		float percentage = pSecondsElapsed / pDuration;
		return -percentage * (percentage - 2);
	}
}
