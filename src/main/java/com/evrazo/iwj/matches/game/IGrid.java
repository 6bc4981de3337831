/*
 * Lets a caller place a match or remove one at a column, row and slot position.
 */
package com.evrazo.iwj.matches.game;

public interface IGrid {
	void put(int i, int j, Match.Position position);
}
