package org.anddev.andengine.util.modifier.ease;

/**
 * Stand-in for AndEngine's EaseQuadIn: starts slowly, growing with the square of the time.
 */
public class EaseQuadIn implements IEaseFunction {
	private static final EaseQuadIn INSTANCE = new EaseQuadIn();

	public static EaseQuadIn getInstance() {
		return INSTANCE;
	}

	@Override
	public float getPercentage(float pSecondsElapsed, float pDuration) {
		float percentage = pSecondsElapsed / pDuration;
		return percentage * percentage;
	}
}
