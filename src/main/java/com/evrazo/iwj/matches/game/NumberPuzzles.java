package com.evrazo.iwj.matches.game;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads number levels from assets/levels/number-level_N.json, N being the level plus one.
 */
public final class NumberPuzzles {
	private static final Puzzles.Reader<NumberPuzzle> READER = new Puzzles.Reader<NumberPuzzle>() {
		@Override
		public NumberPuzzle read(JSONObject json) throws JSONException {
			return new NumberPuzzle(json.optString("name"), NumberPuzzle.Type.valueOf(json.getString("type")),
					json.getString("equation"), json.getString("solution"));
		}
	};

	/**
	 * Never null, as Puzzles.safeReadFromJSON.
	 */
	public static NumberPuzzle safeReadFromJSON(int level) {
		return Puzzles.safeRead("number-level_", level, READER);
	}
}
