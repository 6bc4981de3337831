package com.evrazo.iwj.matches;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import com.evrazo.iwj.matches.game.AbstractGrid;
import com.evrazo.iwj.matches.game.Puzzles;
import com.evrazo.iwj.matches.scene.BriefScene;
import com.evrazo.iwj.matches.scene.GameScene;
import com.evrazo.iwj.matches.scene.LevelsScene;
import com.evrazo.iwj.matches.scene.SelectModeScene;
import com.evrazo.iwj.matches.scene.Settings;
import com.evrazo.iwj.matches.scene.WinScene;

import com.evrazo.iwj.matchesgame.R;

import org.anddev.andengine.entity.text.Text;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class ShapeLevelTest extends GameTestBase {
	/**
	 * Scene point of a square grid slot of level 1's layout: origin (-30, 200), match 104.
	 */
	private void tapSquareSlot(int col, int row, boolean vertical) {
		float x = -30 + col * 104 + (vertical ? 0 : 52);
		float y = 200 + row * 104 + (vertical ? 52 : 0);
		tap(x, y);
	}

	@Test
	public void squareLevelPlaysFromThePickerToTheWin() {
		tap(326, 570); // Play
		assertTrue(child() instanceof SelectModeScene);
		tap(274, 330); // Shapes
		assertTrue(child() instanceof LevelsScene);
		tap(73 + 50, 122 + 50); // level 1
		idle(400);
		// the brief wraps at its words, centred on the panel
		assertEquals("Move 1 match to get 2\nsquares", visibleText(child()));
		Text brief = (Text) ((BriefScene) child()).getChild(1);
		assertEquals(270, brief.getX() + brief.getWidth() / 2, 0.01);
		tap(270, 300);
		assertNull(child());
		AbstractGrid grid = scene().getGrid();
		// the stray match at (3, 0) of the figure stands at (4, 1) of the grid
		assertNotNull(grid.getPositions()[4][1][1]);
		tapSquareSlot(4, 1, true);
		assertNull(grid.getPositions()[4][1][1]);
		assertEquals("1/1", scene().getMovesText().getText());
		tapSquareSlot(3, 1, true);
		assertNotNull(grid.getPositions()[3][1][1]);
		assertTrue(child() instanceof WinScene);
		assertEquals(1, Settings.load());
	}

	@Test
	public void aOneLineBriefStandsOnItsPanel() {
		BriefScene brief = new BriefScene(1, GameActivity.get().getCamera());
		brief.setBrifText("Move 1 match");
		assertEquals(142, brief.getChild(1).getY(), 0.01);
	}

	private AbstractGrid start(int level) {
		scene().setMode(GameScene.Mode.SHAPES);
		scene().startLevel(level);
		return scene().getGrid();
	}

	private boolean won() {
		return child() instanceof WinScene;
	}

	@Test
	public void theCounterAndTheToastsFollowTheMoves() {
		AbstractGrid grid = start(0);
		grid.put(4, 1, 1);
		grid.put(4, 1, 1);
		assertEquals("0/1", scene().getMovesText().getText());
		grid.put(4, 1, 1);
		grid.put(1, 1, 0);
		assertEquals(activity.getString(R.string.noMoreMoves), ShadowToast.getTextOfLatestToast());
		assertNotNull(grid.getPositions()[1][1][0]);
		grid = start(2);
		assertEquals("1/1", scene().getMovesText().getText());
		grid.put(1, 1, 0);
		assertEquals(activity.getString(R.string.youCanOnlyAdd), ShadowToast.getTextOfLatestToast());
		assertNotNull(grid.getPositions()[1][1][0]);
	}

	/**
	 * Every square level's figure stands one column and one row into the grid.
	 */
	@Test
	public void eachKindOfLevelIsWonByItsRule() {
		// removed, counted: two inner matches of the block leave the big square and a small one
		AbstractGrid grid = start(1);
		grid.put(1, 2, 0);
		assertFalse(won());
		grid.put(2, 1, 1);
		assertTrue(won());
		// removed, equal squares: the same two leave one small square, as the big one isn't equal
		grid = start(5);
		grid.put(1, 2, 0);
		grid.put(2, 1, 1);
		assertFalse(won());
		grid.put(1, 2, 0);
		grid.put(2, 1, 1);
		grid.put(2, 3, 0);
		grid.put(3, 2, 1);
		assertTrue(won());
		// added, counted: all but the stray match make the squares
		grid = start(2);
		grid.put(1, 3, 0);
		assertTrue(won());
		// moved, by targets
		grid = start(3);
		grid.put(1, 4, 0);
		grid.put(1, 3, 0);
		assertTrue(won());
		// moved, fixed solution: only the solution's slot wins
		grid = start(4);
		grid.put(4, 1, 1);
		grid.put(2, 2, 1);
		assertFalse(won());
		grid.put(2, 2, 1);
		grid.put(2, 1, 1);
		assertTrue(won());
	}

	@Test
	public void briefsNameTheMovesAndTheGoal() {
		assertEquals("Move 1 match to get 2 squares", Puzzles.safeReadFromJSON(0).getText());
		assertEquals("Remove 2 matches to get 3 equal squares", Puzzles.safeReadFromJSON(5).getText());
		assertEquals("Move 1 match so that the figure is divided into 2 equal parts", Puzzles.safeReadFromJSON(4).getText());
		assertEquals("Move 1 match to get 6 triangles and 1 hexagon", Puzzles.safeReadFromJSON(7).getText());
		assertEquals("Remove 1 match to get 3 triangles and 1 rhombus", Puzzles.safeReadFromJSON(8).getText());
	}

	@Test
	public void aLevelWithoutDataLoadsTheFirstLevel() {
		assertEquals("two squares", Puzzles.safeReadFromJSON(149).getName());
		assertEquals(Log.ERROR, ShadowLog.getLogsForTag("Puzzles").get(0).type);
	}
}
