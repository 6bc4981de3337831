package org.anddev.andengine.util.modifier;

/**
 * Stand-in for AndEngine's IModifier: a change of an item over time.
 */
public interface IModifier<T> {
	/**
	 * Advances the change by up to the given seconds and returns the seconds it used.
	 */
	float onUpdate(float pSecondsElapsed, T pItem);

	boolean isFinished();
}
