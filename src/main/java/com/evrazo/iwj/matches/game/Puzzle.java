package com.evrazo.iwj.matches.game;

import android.content.res.Resources;

import com.evrazo.iwj.matches.GameActivity;
import com.evrazo.iwj.matchesgame.R;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * A shape level: the initial figure, its solutions and the rules that decide the win. Figures are
 * indexed [column][row][position index]; TRUE marks a match and null an empty slot.
 */
public class Puzzle {
	public enum GameMode {
		MOVE, REMOVE, ADD
	}

	public enum ShapeMode {
		SQUARE, TRIANGLE
	}

	/**
	 * Each match length keeps its square grid, and the triangle grid, inside the 540x960 camera and
	 * above the match stack at y 794.
	 */
	public enum ScreenSize {
		NORMAL(104), BIG5(98), BIG6(84), BIG7(73);

		private final int matchLength;

		ScreenSize(int matchLength) {
			this.matchLength = matchLength;
		}

		public int getMatchLength() {
			return matchLength;
		}
	}

	public enum Shape {
		SQUARE, TRIANGLE, RHOMBUS, HEXAGON
	}

	private static final int[] SHAPE_MESSAGES = {R.string.squaresMsg, R.string.trianglesMsg, R.string.rhombsMsg, R.string.hexagonsMsg};
	private static final int[] SHAPE_FORMS = {R.array.squarePluralForms, R.array.trianglePluralForms, R.array.rhombusPluralForms, R.array.hexagonPluralForms};

	private final String name;
	private final GameMode gameMode;
	private final int gameModeValue;
	private final ShapeMode shapeMode;
	private final Boolean[][][] shape;
	private final List<Boolean[][][]> solutions;
	ScreenSize screenSize = ScreenSize.NORMAL;
	final Map<Shape, Integer> targets = new EnumMap<Shape, Integer>(Shape.class);
	int gameShapeValue = -1;
	int hexagon = -1;
	boolean equalShapes = false;
	/**
	 * The number of equal parts that a level with fixed solutions asks the figure to be divided into.
	 */
	int parts = 0;

	Puzzle(String name, GameMode gameMode, int gameModeValue, ShapeMode shapeMode, Boolean[][][] shape, List<Boolean[][][]> solutions) {
		this.name = name;
		this.gameMode = gameMode;
		this.gameModeValue = gameModeValue;
		this.shapeMode = shapeMode;
		this.shape = shape;
		this.solutions = solutions;
	}

	public String getName() {
		return name;
	}

	/**
	 * The brief, e.g. "Move 2 matches to get 3 squares". Levels without targets or shape counts ask
	 * for the figure to be divided into equal parts.
	 */
	public String getText() {
		Resources res = GameActivity.get().getResources();
		String text = gameModeValue == -1
				? res.getString(new int[] {R.string.move, R.string.remove, R.string.add}[gameMode.ordinal()])
				: res.getString(new int[] {R.string.moveMsg, R.string.removeMsg, R.string.addMsg}[gameMode.ordinal()],
						gameModeValue, plural(res, R.array.matchstickPluralForms, gameModeValue));
		String and = " " + res.getString(R.string.and) + " ";
		if (!targets.isEmpty()) {
			String goals = "";
			for (Map.Entry<Shape, Integer> target : targets.entrySet()) {
				goals += (goals.isEmpty() ? "" : and) + shapes(res, target.getKey(), target.getValue(), false);
			}
			return text + " " + res.getString(R.string.toGet) + " " + goals;
		}
		if (gameShapeValue != -1) {
			text += " " + res.getString(R.string.toGet) + " "
					+ shapes(res, shapeMode == ShapeMode.SQUARE ? Shape.SQUARE : Shape.TRIANGLE, gameShapeValue, equalShapes);
			return hexagon == -1 ? text : text + and + shapes(res, Shape.HEXAGON, hexagon, false);
		}
		return text + " " + res.getString(R.string.figureDividedInto) + " "
				+ res.getString(R.string.equalParts, parts, plural(res, R.array.partPluralForms, parts));
	}

	private static String shapes(Resources res, Shape shape, int count, boolean equal) {
		String noun = plural(res, SHAPE_FORMS[shape.ordinal()], count);
		if (equal) {
			noun = plural(res, R.array.equalPluralForms, count) + " " + noun;
		}
		return res.getString(SHAPE_MESSAGES[shape.ordinal()], count, noun);
	}

	private static String plural(Resources res, int forms, int count) {
		return res.getStringArray(forms)[count == 1 ? 0 : 1];
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	/**
	 * -1 means no limit.
	 */
	public int getGameModeValue() {
		return gameModeValue;
	}

	public ShapeMode getShapeMode() {
		return shapeMode;
	}

	public ScreenSize getScreenSize() {
		return screenSize;
	}

	public Boolean[][][] getShape() {
		return shape;
	}

	public int getShapeWidth() {
		return shape.length;
	}

	public int getShapeHeight() {
		return shape[0].length;
	}

	/**
	 * Null outside the shape as well as on its empty slots.
	 */
	public Boolean getSafeMatch(int i, int j, int k) {
		return i >= 0 && j >= 0 && k >= 0 && i < shape.length && j < shape[i].length && k < shape[i][j].length ? shape[i][j][k] : null;
	}

	public List<Boolean[][][]> getSolutions() {
		return solutions;
	}

	public Map<Shape, Integer> getTargets() {
		return targets;
	}

	/**
	 * -1 when the level counts no shapes.
	 */
	public int getGameShapeValue() {
		return gameShapeValue;
	}

	/**
	 * -1 when the level counts no hexagons.
	 */
	public int getHexagon() {
		return hexagon;
	}

	public boolean isEqualShapes() {
		return equalShapes;
	}
}
