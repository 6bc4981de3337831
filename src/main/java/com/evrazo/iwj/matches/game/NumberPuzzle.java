package com.evrazo.iwj.matches.game;

import com.evrazo.iwj.matches.GameActivity;
import com.evrazo.iwj.matchesgame.R;

import java.util.Collections;

/**
 * A matchstick equation level: a Puzzle whose figure is the wrong equation, one character a
 * column, and whose one solution is the right equation. It has no shape mode.
 */
public class NumberPuzzle extends Puzzle {
	public enum Type {
		MOVE1(R.string.move1Match, 1), MOVE2(R.string.move2Match, 2);

		private final int textId;
		private final int moves;

		Type(int textId, int moves) {
			this.textId = textId;
			this.moves = moves;
		}

		public String getText() {
			return GameActivity.get().getString(textId);
		}
	}

	private static final String CHARACTERS = "0123456789+-=";
	/**
	 * The NumbersGrid.Segment indexes of each of the characters.
	 */
	private static final int[][] SEGMENTS = {{0, 1, 2, 3, 4, 5}, {1, 2}, {0, 1, 6, 4, 3}, {0, 1, 6, 2, 3}, {5, 6, 1, 2},
			{0, 5, 6, 2, 3}, {0, 5, 6, 4, 3, 2}, {0, 1, 2}, {0, 1, 2, 3, 4, 5, 6}, {0, 1, 2, 3, 5, 6}, {6, 7}, {6}, {6, 3}};

	private final Type type;
	private final String solution;

	NumberPuzzle(String name, Type type, String equation, String solution) {
		super(name, GameMode.MOVE, type.moves, null, toFigure(equation), Collections.singletonList(toFigure(solution)));
		this.type = type;
		this.solution = solution;
	}

	static Boolean[][][] toFigure(String equation) {
		Boolean[][][] figure = new Boolean[equation.length()][1][NumbersGrid.Segment.values().length];
		for (int i = 0; i < equation.length(); i++) {
			for (int segment : SEGMENTS[CHARACTERS.indexOf(equation.charAt(i))]) {
				figure[i][0][segment] = Boolean.TRUE;
			}
		}
		return figure;
	}

	@Override
	public String getText() {
		return type.getText();
	}

	public Type getType() {
		return type;
	}

	public String getSolution() {
		return solution;
	}
}
