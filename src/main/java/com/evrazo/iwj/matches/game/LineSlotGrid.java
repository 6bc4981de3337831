package com.evrazo.iwj.matches.game;

import com.evrazo.iwj.matches.Resources;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;

/**
 * A grid whose slots are straight lines given by slotLine: it lays its matches and guide lines
 * along them, and a touch goes to the slot nearest to it.
 */
abstract class LineSlotGrid extends AbstractGrid {
	protected LineSlotGrid(Puzzle puzzle, Resources resources) {
		super(puzzle, resources);
	}

	/**
	 * The slot's line in grid coordinates: x1, y1, x2, y2.
	 */
	abstract float[] slotLine(int i, int j, int k);

	abstract Match.Position position(int k);

	/**
	 * Lays out the grid once col, row, pos and the shifts are set: a guide line for every slot,
	 * solid for the initial figure's, whose matches are placed at the shifts.
	 */
	protected void build() {
		resources.getGridEntity().setPosition(startX, startY);
		positions = new Match[col][row][pos];
		for (int i = 0; i < col; i++) {
			for (int j = 0; j < row; j++) {
				for (int k = 0; k < pos; k++) {
					if (!isInsideGrid(i, j, position(k))) {
						continue;
					}
					float[] line = slotLine(i, j, k);
					boolean isInFigure = isPartOfInitialFigure(i, j, position(k)) != null;
					resources.newLine(line[0], line[1], line[2], line[3], isInFigure ? SOLID_LINE_ALPHA : THIN_LINE_ALPHA);
					if (isInFigure) {
						matchesInit++;
						attachMatch(resources.newMatch(i, j, position(k), puzzle));
					}
				}
			}
		}
	}

	@Override
	void attachMatch(Match match) {
		int k = match.getPosition().getIndex();
		float[] line = slotLine(match.getColumn(), match.getRow(), k);
		Sprite sprite = match.getMatchSprite();
		sprite.setRotationCenter(0, 0);
		sprite.setRotation((float) Math.toDegrees(Math.atan2(line[3] - line[1], line[2] - line[0])));
		sprite.setScale((float) Math.hypot(line[2] - line[0], line[3] - line[1]) / sprite.getWidth());
		sprite.setPosition(line[0], line[1]);
		positions[match.getColumn()][match.getRow()][k] = match;
		match.setVisible(true);
	}

	/**
	 * The slot nearest to the local point, if one is nearer than half a match, else null.
	 */
	private int[] nearestSlot(float x, float y) {
		int[] nearest = null;
		float nearestDistance = matchLength / 2f;
		for (int i = 0; i < col; i++) {
			for (int j = 0; j < row; j++) {
				for (int k = 0; k < pos; k++) {
					if (isInsideGrid(i, j, position(k))) {
						float[] line = slotLine(i, j, k);
						float dx = line[2] - line[0], dy = line[3] - line[1];
						float t = Math.max(0, Math.min(1, ((x - line[0]) * dx + (y - line[1]) * dy) / (dx * dx + dy * dy)));
						float distance = (float) Math.hypot(line[0] + t * dx - x, line[1] + t * dy - y);
						if (distance < nearestDistance) {
							nearestDistance = distance;
							nearest = new int[] {i, j, k};
						}
					}
				}
			}
		}
		return nearest;
	}

	@Override
	public boolean contains(float pX, float pY) {
		float[] local = convertSceneToLocalCoordinates(pX, pY);
		return nearestSlot(local[0], local[1]) != null;
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// a tap takes or puts one match: it acts when the touch goes down
		if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
			int[] slot = nearestSlot(pTouchAreaLocalX, pTouchAreaLocalY);
			if (slot != null) {
				put(slot[0], slot[1], slot[2]);
			}
		}
		return false;
	}

	@Override
	public void put(int i, int j, int k) {
		put(i, j, position(k));
	}
}
