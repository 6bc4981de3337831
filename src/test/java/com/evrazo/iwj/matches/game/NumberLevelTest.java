package com.evrazo.iwj.matches.game;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evrazo.iwj.matches.GameTestBase;
import com.evrazo.iwj.matches.scene.GameScene;
import com.evrazo.iwj.matches.scene.WinScene;

import org.junit.Test;

public class NumberLevelTest extends GameTestBase {
	/**
	 * Taps a segment of level 1's five characters: matches of 66 from (39, 300), 99 apart.
	 */
	private void tapSegment(int character, float x, float y) {
		tap(39 + 99 * character + x * 66, 300 + y * 66);
	}

	@Test
	public void numberLevelPlaysFromThePickerToTheWin() {
		tap(326, 570); // Play
		tap(274, 564); // Numbers
		tap(73 + 50, 122 + 50); // level 1: 1-6=6
		idle(400);
		assertTrue(visibleText(child()).startsWith("Move 1 match to"));
		tap(270, 300);
		tap(475, 40); // pause
		tap(268, 449); // solution
		assertTrue(visibleText(child()).contains("1+5=6"));
		tap(268, 614); // back
		assertNull(child());
		tapSegment(2, 0, 1.5f); // the lower left of the 6 makes it a 5
		tapSegment(1, 0.5f, 0.75f); // and the minus a plus
		assertTrue(child() instanceof WinScene);
	}

	@Test
	public void onlyTheSolutionWins() {
		scene().setMode(GameScene.Mode.NUMBERS);
		scene().startLevel(0);
		AbstractGrid grid = scene().getGrid();
		// 1-5=8 has the matches of the solution, in the wrong places
		grid.put(2, 0, 4);
		grid.put(4, 0, 1);
		assertFalse(child() instanceof WinScene);
		grid.put(4, 0, 1);
		grid.put(1, 0, 7);
		assertTrue(child() instanceof WinScene);
	}
}
