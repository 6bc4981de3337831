package org.anddev.andengine.util.modifier.ease;

/**
 * Stand-in for AndEngine's IEaseFunction: the part of a change done after some of its duration.
 */
public interface IEaseFunction {
	float getPercentage(float pSecondsElapsed, float pDuration);
}
