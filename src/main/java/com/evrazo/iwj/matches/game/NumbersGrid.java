package com.evrazo.iwj.matches.game;

import com.evrazo.iwj.matches.Resources;

import java.util.HashSet;

/**
 * One row of matchstick characters, a column each: a digit is one match wide and two high, with
 * half a match between characters. The level is won by the solution's figure.
 */
public class NumbersGrid extends LineSlotGrid {
	/**
	 * The seven segments of a digit, then the upright of a plus.
	 */
	enum Segment implements Match.Position {
		TOP, TOP_RIGHT, BOTTOM_RIGHT, BOTTOM, BOTTOM_LEFT, TOP_LEFT, MIDDLE, UPRIGHT;

		@Override
		public int getIndex() {
			return ordinal();
		}
	}

	/**
	 * x1, y1, x2, y2 of each segment in a character, in matches.
	 */
	private static final float[][] SEGMENT_LINES = {{0, 0, 1, 0}, {1, 0, 1, 1}, {1, 1, 1, 2}, {0, 2, 1, 2}, {0, 1, 0, 2},
			{0, 0, 0, 1}, {0, 1, 1, 1}, {0.5f, 0.5f, 0.5f, 1.5f}};

	public NumbersGrid(NumberPuzzle puzzle, Resources resources) {
		super(puzzle, resources);
		pos = Segment.values().length;
		col = puzzle.getShapeWidth();
		row = 1;
		matchLength = Math.min(80, (int) (500 / (1.5f * col)));
		startX = (540 - (1.5f * col - 0.5f) * matchLength) / 2;
		startY = 300;
		build();
	}

	@Override
	float[] slotLine(int i, int j, int k) {
		float[] segment = SEGMENT_LINES[k];
		float x = i * 1.5f * matchLength;
		return new float[] {x + segment[0] * matchLength, segment[1] * matchLength, x + segment[2] * matchLength, segment[3] * matchLength};
	}

	@Override
	Match.Position position(int k) {
		return Segment.values()[k];
	}

	@Override
	protected boolean isInsideGrid(int i, int j, Match.Position position) {
		return true;
	}

	@Override
	int getSidesNumber() {
		return 0;
	}

	/**
	 * An equation holds no shapes: it is won by its solution.
	 */
	@Override
	protected Result calculateShapes(boolean isEqualShapes) {
		return new Result(0, new HashSet<Match>());
	}

	@Override
	public boolean checkTargets() {
		return false;
	}
}
