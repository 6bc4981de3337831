package com.evrazo.iwj.matches.game;

import com.evrazo.iwj.matches.Resources;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.anddev.andengine.entity.primitive.Line;

/**
 * Grid on a triangular lattice. Vertex (i, j) stands at x = i * matchLength, half a match further
 * right on odd rows, and y = j times the row height. Each vertex holds three slots: LEFT to the
 * vertex below on the left, CENTER to the vertex on its right, RIGTH to the vertex below on the
 * right.
 */
public class TriangleGrid extends LineSlotGrid {
	private static final float ROW_HEIGHT = (float) Math.sqrt(3) / 2;

	public TriangleGrid(Puzzle puzzle, Resources resources) {
		super(puzzle, resources);
		pos = 3;
		IGridSize size = GridSizeFactory.getGridSize(Puzzle.ShapeMode.TRIANGLE, puzzle.getScreenSize());
		startX = size.startX();
		startY = size.startY();
		colShift = size.colShift();
		rowShift = size.rowShift();
		col = size.colNumber();
		row = size.rowNumber();
		build();
	}

	public static void drawLeftLine(Line line, int col, int row, float matchLength) {
		float[] l = line(col, row, Match.TrianglePosition.LEFT.getIndex(), matchLength);
		line.setPosition(l[0], l[1], l[2], l[3]);
	}

	public static void drawCenterLine(Line line, int col, int row, float matchLength) {
		float[] l = line(col, row, Match.TrianglePosition.CENTER.getIndex(), matchLength);
		line.setPosition(l[0], l[1], l[2], l[3]);
	}

	public static void drawRightLine(Line line, int col, int row, float matchLength) {
		float[] l = line(col, row, Match.TrianglePosition.RIGTH.getIndex(), matchLength);
		line.setPosition(l[0], l[1], l[2], l[3]);
	}

	private static float[] line(int col, int row, int k, float matchLength) {
		int[] end = next(col, row, k);
		return new float[] {x(col, row, matchLength), row * matchLength * ROW_HEIGHT, x(end[0], end[1], matchLength), end[1] * matchLength * ROW_HEIGHT};
	}

	private static float x(int col, int row, float matchLength) {
		return (col + (row % 2 == 1 ? 0.5f : 0)) * matchLength;
	}

	/**
	 * The vertex that the slot k of vertex (i, j) leads to.
	 */
	private static int[] next(int i, int j, int k) {
		boolean isOddRow = (j & 1) == 1;
		switch (k) {
			case 0:
				return new int[] {isOddRow ? i : i - 1, j + 1};
			case 1:
				return new int[] {i + 1, j};
			default:
				return new int[] {isOddRow ? i + 1 : i, j + 1};
		}
	}

	@Override
	float[] slotLine(int i, int j, int k) {
		return line(i, j, k, matchLength);
	}

	@Override
	Match.Position position(int k) {
		return Match.TrianglePosition.values()[k];
	}

	@Override
	protected boolean isInsideGrid(int i, int j, Match.Position position) {
		int[] end = next(i, j, position.getIndex());
		return i >= 0 && j >= 0 && end[0] >= 0 && end[0] < col && end[1] < row;
	}

	@Override
	int getSidesNumber() {
		return 3;
	}

	/**
	 * Adds the n matches of the straight side from (i, j) along the slots k and returns the vertex
	 * it ends at, or null when a match is missing.
	 */
	private int[] side(int i, int j, int k, int n, Set<Match> used) {
		for (int s = 0; s < n; s++) {
			Match match = getMatchSafe(i, j, k);
			if (match == null) {
				return null;
			}
			used.add(match);
			int[] end = next(i, j, k);
			i = end[0];
			j = end[1];
		}
		return new int[] {i, j};
	}

	/**
	 * Closed triangles: with isEqualShapes the unit ones only, else those of every size, each
	 * pointing up from its top corner and pointing down from its top left corner.
	 */
	@Override
	protected Result calculateShapes(boolean isEqualShapes) {
		int shapes = 0;
		Set<Match> usedMatches = new HashSet<Match>();
		for (int i = 0; i < col; i++) {
			for (int j = 0; j < row; j++) {
				for (int n = 1; n <= (isEqualShapes ? 1 : row); n++) {
					Set<Match> up = new HashSet<Match>();
					int[] bottomLeft = side(i, j, 0, n, up);
					if (bottomLeft != null && side(i, j, 2, n, up) != null && side(bottomLeft[0], bottomLeft[1], 1, n, up) != null) {
						shapes++;
						usedMatches.addAll(up);
					}
					Set<Match> down = new HashSet<Match>();
					if (side(i, j, 1, n, down) != null && side(i, j, 2, n, down) != null && side(i + n, j, 0, n, down) != null) {
						shapes++;
						usedMatches.addAll(down);
					}
				}
			}
		}
		return new Result(shapes, usedMatches);
	}

	Result calculateRhombuses() {
		return countClosed(Puzzle.Shape.RHOMBUS);
	}

	Result calculateHexagons() {
		return countClosed(Puzzle.Shape.HEXAGON);
	}

	/**
	 * Counts the rhombuses of two unit triangles, the side they share either way, or the hexagons
	 * around a vertex, the spokes to it either way: those whose outer sides all hold a match.
	 */
	private Result countClosed(Puzzle.Shape shape) {
		int shapes = 0;
		Set<Match> usedMatches = new HashSet<Match>();
		for (int i = 0; i < col; i++) {
			for (int j = 0; j < row; j++) {
				// the column of the vertices above and below (i, j) on the left
				int leftCol = (j & 1) == 1 ? i : i - 1;
				int[][][] candidates = shape == Puzzle.Shape.HEXAGON
						? new int[][][] {{{leftCol, j - 1, 1}, {leftCol + 1, j - 1, 2}, {i + 1, j, 0}, {leftCol, j + 1, 1}, {i - 1, j, 2}, {leftCol, j - 1, 0}}}
						// the triangle pointing up from (i, j) with the one pointing down beside each of its sides
						: new int[][][] {{{i, j, 2}, {leftCol, j + 1, 1}, {i - 1, j, 1}, {i - 1, j, 2}},
								{{i, j, 0}, {leftCol, j + 1, 1}, {i, j, 1}, {i + 1, j, 0}},
								{{i, j, 0}, {i, j, 2}, {leftCol, j + 1, 2}, {leftCol + 1, j + 1, 0}}};
				for (int[][] sides : candidates) {
					Set<Match> matches = matchesOf(sides);
					if (matches != null) {
						shapes++;
						usedMatches.addAll(matches);
					}
				}
			}
		}
		return new Result(shapes, usedMatches);
	}

	/**
	 * The matches in the slots, or null when one is empty.
	 */
	private Set<Match> matchesOf(int[][] slots) {
		Set<Match> matches = new HashSet<Match>();
		for (int[] slot : slots) {
			Match match = getMatchSafe(slot[0], slot[1], slot[2]);
			if (match == null) {
				return null;
			}
			matches.add(match);
		}
		return matches;
	}

	@Override
	public boolean checkTargets() {
		Set<Match> usedMatches = new HashSet<Match>();
		for (Map.Entry<Puzzle.Shape, Integer> entry : puzzle.getTargets().entrySet()) {
			Result res = entry.getKey() == Puzzle.Shape.RHOMBUS ? calculateRhombuses()
					: entry.getKey() == Puzzle.Shape.HEXAGON ? calculateHexagons() : calculateShapes(false);
			if (res.shapes != entry.getValue()) {
				return false;
			}
			usedMatches.addAll(res.usedMatches);
		}
		// as on the square grid, a game mode value of -1 accepts any number of moves
		return checkMatchesNumber(usedMatches.size()) && (moves == puzzle.getGameModeValue() || puzzle.getGameModeValue() == -1);
	}
}
