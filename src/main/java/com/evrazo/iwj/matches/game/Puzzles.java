package com.evrazo.iwj.matches.game;

import android.util.Log;

import com.evrazo.iwj.matches.GameActivity;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads shape levels from assets/levels/level_N.json, N being the level plus one. A shape is a list
 * of the slots that hold a match, each [column, row, position index].
 */
public final class Puzzles {
	private static final String TAG = Puzzles.class.getSimpleName();

	interface Reader<T> {
		T read(JSONObject json) throws JSONException;
	}

	private static final Reader<Puzzle> READER = new Reader<Puzzle>() {
		@Override
		public Puzzle read(JSONObject json) throws JSONException {
			return fromJSON(json);
		}
	};

	/**
	 * Never null: a level without data, or with broken data, is logged and the first level is read
	 * in its place.
	 */
	public static Puzzle safeReadFromJSON(int level) {
		return safeRead("level_", level, READER);
	}

	static <T> T safeRead(String prefix, int level, Reader<T> reader) {
		String path = "levels/" + prefix + (level + 1) + ".json";
		try {
			InputStream in = GameActivity.get().getAssets().open(path);
			ByteArrayOutputStream text = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
				text.write(buffer, 0, n);
			}
			in.close();
			return reader.read(new JSONObject(text.toString("UTF-8")));
		} catch (Exception e) {
			if (level == 0) {
				throw new IllegalStateException("The first level can't be read: " + path, e);
			}
			Log.e(TAG, path + " can't be read, the first level is loaded instead", e);
			return safeRead(prefix, 0, reader);
		}
	}

	static Puzzle fromJSON(JSONObject json) throws JSONException {
		Puzzle.ShapeMode shapeMode = Puzzle.ShapeMode.valueOf(json.getString("shapeMode"));
		int positions = shapeMode == Puzzle.ShapeMode.SQUARE ? 2 : 3;
		JSONArray shape = json.getJSONArray("shape");
		JSONArray solutions = json.getJSONArray("solutions");
		// the figure and its solutions share one window, as wide and high as the slots they use
		int[] size = measure(shape, new int[2]);
		for (int s = 0; s < solutions.length(); s++) {
			measure(solutions.getJSONArray(s), size);
		}
		List<Boolean[][][]> solutionList = new ArrayList<Boolean[][][]>();
		for (int s = 0; s < solutions.length(); s++) {
			solutionList.add(toFigure(solutions.getJSONArray(s), size, positions));
		}
		Puzzle puzzle = new Puzzle(json.optString("name"), Puzzle.GameMode.valueOf(json.getString("gameMode")),
				json.getInt("gameModeValue"), shapeMode, toFigure(shape, size, positions), solutionList);
		puzzle.screenSize = Puzzle.ScreenSize.valueOf(json.optString("screenSize", "NORMAL"));
		puzzle.gameShapeValue = json.optInt("gameShapeValue", -1);
		puzzle.hexagon = json.optInt("hexagon", -1);
		puzzle.equalShapes = json.optBoolean("equalShapes");
		puzzle.parts = json.optInt("parts");
		JSONObject targets = json.optJSONObject("targets");
		if (targets != null) {
			for (Iterator<String> keys = targets.keys(); keys.hasNext(); ) {
				String key = keys.next();
				puzzle.targets.put(Puzzle.Shape.valueOf(key), targets.getInt(key));
			}
		}
		return puzzle;
	}

	private static int[] measure(JSONArray slots, int[] size) throws JSONException {
		for (int s = 0; s < slots.length(); s++) {
			size[0] = Math.max(size[0], slots.getJSONArray(s).getInt(0) + 1);
			size[1] = Math.max(size[1], slots.getJSONArray(s).getInt(1) + 1);
		}
		return size;
	}

	private static Boolean[][][] toFigure(JSONArray slots, int[] size, int positions) throws JSONException {
		Boolean[][][] figure = new Boolean[size[0]][size[1]][positions];
		for (int s = 0; s < slots.length(); s++) {
			JSONArray slot = slots.getJSONArray(s);
			figure[slot.getInt(0)][slot.getInt(1)][slot.getInt(2)] = Boolean.TRUE;
		}
		return figure;
	}

	/**
	 * Logs the grid's matches as a shape of the level data, moved to the top left corner of the
	 * grid; triangle rows move by an even number, so that the lattice keeps its shape.
	 */
	public static void encodeShape(Match[][][] positions, Puzzle.ShapeMode shapeMode) {
		List<int[]> slots = new ArrayList<int[]>();
		int minCol = Integer.MAX_VALUE, minRow = Integer.MAX_VALUE;
		for (int i = 0; i < positions.length; i++) {
			for (int j = 0; j < positions[i].length; j++) {
				for (int k = 0; k < positions[i][j].length; k++) {
					if (positions[i][j][k] != null) {
						slots.add(new int[] {i, j, k});
						minCol = Math.min(minCol, i);
						minRow = Math.min(minRow, j);
					}
				}
			}
		}
		if (shapeMode == Puzzle.ShapeMode.TRIANGLE) {
			minRow -= minRow % 2;
		}
		StringBuilder shape = new StringBuilder();
		for (int[] slot : slots) {
			shape.append(shape.length() == 0 ? "" : ",").append("[" + (slot[0] - minCol) + "," + (slot[1] - minRow) + "," + slot[2] + "]");
		}
		Log.d(TAG, "\"shape\": [" + shape + "]");
	}
}
