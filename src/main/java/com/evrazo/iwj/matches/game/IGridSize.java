/*
 * Gives a grid's origin, figure offsets and column and row counts.
 */
package com.evrazo.iwj.matches.game;

public interface IGridSize {
	float startX();
	float startY();
	int colShift();
	int rowShift();
	int colNumber();
	int rowNumber();
}
