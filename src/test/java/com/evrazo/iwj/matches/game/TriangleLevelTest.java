package com.evrazo.iwj.matches.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evrazo.iwj.matches.GameTestBase;
import com.evrazo.iwj.matches.scene.BriefScene;
import com.evrazo.iwj.matches.scene.GameScene;
import com.evrazo.iwj.matches.scene.PauseScene;
import com.evrazo.iwj.matches.scene.Settings;
import com.evrazo.iwj.matches.scene.WinScene;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.primitive.Line;
import org.junit.Test;

public class TriangleLevelTest extends GameTestBase {
	private static final float L = 104, H = L * (float) Math.sqrt(3) / 2;

	/**
	 * Taps the middle of a slot of the triangle grid, whose origin is (-40, 160).
	 */
	private void tapSlot(int i, int j, int k) {
		float x = -40 + (i + j % 2 / 2f) * L, y = 160 + j * H;
		float[] end = {-L / 2, H, L, 0, L / 2, H};
		tap(x + end[2 * k] / 2, y + end[2 * k + 1] / 2);
	}

	static int visibleLines(IEntity entity) {
		int lines = entity instanceof Line && entity.isVisible() ? 1 : 0;
		for (int c = 0; entity.isVisible() && entity instanceof Entity && c < ((Entity) entity).getChildCount(); c++) {
			lines += visibleLines(((Entity) entity).getChild(c));
		}
		return lines;
	}

	@Test
	public void triangleLevelPlaysFromThePickerToTheWin() {
		scene().setMode(GameScene.Mode.SHAPES);
		Settings.save(6);
		tap(326, 570); // Play
		tap(274, 330); // Shapes
		tap(73 + 2 * 106 + 50, 122 + 105 + 50); // level 7
		idle(400);
		assertTrue(child() instanceof BriefScene);
		tap(270, 300);
		tap(475, 40); // pause
		assertEquals(0, visibleLines(child()));
		tap(268, 449); // solution
		assertEquals(6, visibleLines(child()));
		tap(268, 614); // back
		assertNull(child());
		// the three matches inside the big triangle, whose top corner is at (2, 2) of the grid
		tapSlot(1, 3, 1);
		tapSlot(1, 3, 2);
		assertEquals("2/3", scene().getMovesText().getText());
		tapSlot(2, 3, 0);
		assertTrue(child() instanceof WinScene);
	}

	@Test
	public void trianglesRhombusesAndHexagonsAreCounted() {
		scene().setMode(GameScene.Mode.SHAPES);
		scene().startLevel(6);
		TriangleGrid grid = (TriangleGrid) scene().getGrid();
		// each match lies along its slot: down left, across, down right
		assertEquals(120, grid.getPositions()[2][2][0].getMatchSprite().getRotation(), 0.01);
		assertEquals(0, grid.getPositions()[1][4][1].getMatchSprite().getRotation(), 0.01);
		assertEquals(60, grid.getPositions()[2][2][2].getMatchSprite().getRotation(), 0.01);
		// a triangle of side two: four small ones, the big one, three rhombuses
		assertEquals(5, grid.calculateShapes(false).shapes);
		assertEquals(9, grid.calculateShapes(false).usedMatches.size());
		assertEquals(4, grid.calculateShapes(true).shapes);
		assertEquals(3, grid.calculateRhombuses().shapes);
		grid.put(1, 3, 1);
		assertEquals(3, grid.calculateShapes(false).shapes);
		assertEquals(1, grid.calculateRhombuses().shapes);
		assertEquals(0, grid.calculateHexagons().shapes);
		// by targets: the same removal leaves 3 triangles and 1 rhombus
		scene().startLevel(8);
		scene().getGrid().put(1, 3, 1);
		assertTrue(scene().getChildScene() instanceof WinScene);
		// a wheel whose spoke to the right is missing: four triangles, the hexagon all the same
		scene().startLevel(7);
		grid = (TriangleGrid) scene().getGrid();
		assertEquals(4, grid.calculateShapes(false).shapes);
		assertEquals(1, grid.calculateHexagons().shapes);
		assertEquals(6, grid.calculateHexagons().usedMatches.size());
		grid.put(2, 2, 1);
		assertEquals(0, grid.calculateHexagons().shapes);
		grid.put(2, 2, 1);
		grid.put(3, 4, 1);
		grid.put(2, 3, 1);
		assertEquals(6, grid.calculateShapes(false).shapes);
		assertEquals(6, grid.calculateRhombuses().shapes);
		assertTrue(scene().getChildScene() instanceof WinScene);
	}
}
