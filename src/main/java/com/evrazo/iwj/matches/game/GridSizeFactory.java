/*
 * Maps a shape mode and screen size to fixed grid layout numbers: origin, figure offsets and grid
 * dimensions.
 */
package com.evrazo.iwj.matches.game;

public class GridSizeFactory {

	public static IGridSize getGridSize(Puzzle.ShapeMode mode, Puzzle.ScreenSize screenSize) {
		switch (mode) {
		case TRIANGLE:
		    switch (screenSize) {
		    case NORMAL:
		    default:
			    return new NormalTriangleGridSize();
		    }
			
			
		}
		// Any mode other than TRIANGLE gives null; for TRIANGLE, every screen size falls through
		// to the normal layout.
		return null;
	}
	
	private static class NormalTriangleGridSize implements IGridSize {
		@Override
		public float startX() {
			return -40;
		}
	
		@Override
		public float startY() {
			return 160;
		}
	
		@Override
		public int colShift() {
			return 1;
		}
	
		@Override
		public int rowShift() {
			return 2;
		}
	
		@Override
		public int colNumber() {
			return 6;
		}
	
		@Override
		public int rowNumber() {
			return 7;
		}
	}
}
