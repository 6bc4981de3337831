/*
 * A square grid of match slots for a puzzle: the constructor sizes and places the grid from the
 * screen size and the puzzle's shape, places the starting matches and draws a faint or solid guide
 * line for each slot. Each cell (x, y) has two slots in positions: one for a horizontal match
 * along its top edge and one for a vertical match down its left edge. A touch is mapped to the
 * nearest slot and passed to put. checkTargets counts the squares that the placed matches form and
 * compares the count, the matches used and the moves with the puzzle's targets.
 */
package com.evrazo.iwj.matches.game;

import android.util.Log;

import com.evrazo.iwj.matches.Resources;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.anddev.andengine.entity.primitive.Line;
import org.anddev.andengine.input.touch.TouchEvent;

public class SquareGrid extends AbstractGrid {
	private static final String TAG = SquareGrid.class.getSimpleName();
	

	public SquareGrid(Puzzle puzzle, Resources resources) {
		super(puzzle, resources);
		// Two slots per cell, the last dimension of positions.
		pos = 2;
		
		// BIG6 and BIG7 also pass through this block, so they keep the colShift and rowShift set
		// here while the switch below replaces their size and start. A shape width or height of 4
		// or less shifts the shape one cell in; width 4 uses a sixth column and a start at -30.
		if ( puzzle.getScreenSize() != Puzzle.ScreenSize.BIG5 ) {
			colShift = 0;
			
			if ( puzzle.getShapeWidth() == 4 ) {
				startX = -30.0f;
				col = 6;
				colShift = 1;
			} else {
				startX = 25.0f;
				col = 5;
				colShift = puzzle.getShapeWidth() > 4?0:1;
			}
			rowShift = (puzzle.getShapeHeight() <= 4)?1:0;
			row = 6;
		}
		
		switch (puzzle.getScreenSize()) {
			case BIG5:
				startX = 25.0f;
				startY = 200;
				col = 6;
				row = 7;
				break;
			case BIG6:
				startX = 25.0f;
				startY = 200;
				col = 7;
				row = 8;
				break;
			case BIG7:
				startX = 25.0f;
				startY = 200;
				col = 8;
				row = 9;
				break;
		}
		
		resources.getGridEntity().setPosition(startX, startY);
		
		
		// Every cell is visited, but loadPuzzle ignores cells beyond the shape, and a guide line
		// is drawn only for slots that isHorizontalAllowed or isVerticalAllowed accept.
		positions = new Match[col][row][pos];
		for (int x=0; x<col; x++) {
			for (int y=0; y<row; y++) {
				loadPuzzle(puzzle, x, y);
				
				if ( isHorizontalAllowed(x, y) ) {
					resources.newLine((float) (x) * matchLength, (float) (y) * matchLength, (float) (x + 1) * matchLength, (float) (y + 0) * matchLength, isPartOfInitialFigure(x, y, Match.SqareGridPosition.HORIZONTAL) == null?THIN_LINE_ALPHA:SOLID_LINE_ALPHA);
				} 
				if ( isVerticalAllowed(x, y)) { 
					resources.newLine((float) (x) * matchLength, (float) (y) * matchLength, (float) (x + 0) * matchLength, (float) (y + 1) * matchLength, isPartOfInitialFigure(x, y, Match.SqareGridPosition.VERTICAL) == null?THIN_LINE_ALPHA:SOLID_LINE_ALPHA);
				}
				
			}
		}
	}
	
	public static void drawVerticalLine(Line line, int x, int y, float matchLength) {
		line.setPosition((float) (x) * matchLength, (float) (y) * matchLength, (float) (x + 0) * matchLength, (float) (y + 1) * matchLength);
	}
	public static void drawHorizontalLine(Line line, int x, int y, float matchLength) {
		line.setPosition((float) (x) * matchLength, (float) (y) * matchLength, (float) (x + 1) * matchLength, (float) (y + 0) * matchLength);
	}
	
	/**
	 * Null and false in the shape both mean an empty slot; shape index 0 becomes a horizontal
	 * match and 1 a vertical one, moved by colShift and rowShift.
	 */
	private void loadPuzzle(Puzzle puzzle, int x, int y) {
		if ( x >= puzzle.getShapeWidth()) return;
		if ( y >= puzzle.getShapeHeight()) return;
		for (int p=0; p<pos; p++) {
			Boolean hasMatch = puzzle.getShape()[x][y][p];
			if ( hasMatch != null && hasMatch == true ) {
				matchesInit++;
				attachMatch(resources.newMatch(x + colShift, y + rowShift, p == 0?Match.SqareGridPosition.HORIZONTAL:Match.SqareGridPosition.VERTICAL, puzzle));
			}
		}
	}
	
	@Override
	int getSidesNumber() {
		return 4;
	}
	
	boolean isVerticalAllowed(int x, int y) {
		return ! isLastRow(y);
	}
	
	boolean isHorizontalAllowed(int x, int y) {
		return ! isLastColumn(x);
	}
	
	@Override
	protected boolean isInsideGrid(int x, int y, Match.Position position) {
		switch ((Match.SqareGridPosition) position) {
		case VERTICAL:
			return isVerticalAllowed(x, y);
		case HORIZONTAL:
			return isHorizontalAllowed(x, y);
		}
		return true;
	}
	
	@Override
	protected void attachMatch(Match match) {
		// Rotating about the sprite's origin turns a horizontal match into a vertical one that
		// hangs from the same cell corner.
		match.getMatchSprite().setRotationCenter(0, 0);
		switch ((Match.SqareGridPosition) match.getPosition()) {
		case VERTICAL:
			if ( isVerticalAllowed(match.getColumn(), match.getRow())) {
				match.getMatchSprite().setRotation(90);
			} else {
				// A rejected slot returns before anything is stored or made visible.
				return;
			}
			break;
		case HORIZONTAL:
			if ( isHorizontalAllowed(match.getColumn(), match.getRow())) {
				match.getMatchSprite().setRotation(0);
			} else {
				return;
			}
			break;
		}
		
	    positions[match.getColumn()][match.getRow()][match.getPosition().getIndex()] = match;
	    match.setVisible(true);
	    match.getMatchSprite().setPosition(match.getColumn()*matchLength, match.getRow()*matchLength);
	}
	
	@Override
	public boolean contains(float pX, float pY) {
		// Touches up to 30 units before the grid's start are accepted, but none past its end.
		return pX > startX - 30.0f && pX < endX() && pY > startY - 30.0f && pY < endY();
	}

	private float endX() {
		return startX + col * matchLength;
	}

	private float endY() {
		return startY + row * matchLength;
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// A tap toggles one slot, when it goes down: going up it would toggle the slot back.
		if (pSceneTouchEvent.getAction() != TouchEvent.ACTION_DOWN) return false;
		// With matchLength 80, a touch at (230, 95) gives x 2 with remainder 70 and y 1 with
		// remainder 15. The remainder 70 is over half, so it becomes 10, measured to the next
		// vertical line. That is nearer than 15 to a horizontal line, so the slot is VERTICAL and
		// x moves to 3, giving slot (3, 1).
		int x = (int) (pTouchAreaLocalX/matchLength);
		int xShift = (int) (pTouchAreaLocalX%matchLength);
		int y = (int) (pTouchAreaLocalY/matchLength);
		int yShift = (int) (pTouchAreaLocalY%matchLength);
		boolean isShifted = false;
		boolean isRowShifted = false;
		
		if ( xShift > matchLength/2 ) { isShifted = true; xShift = matchLength - xShift; }
		if ( yShift > matchLength/2 ) { isRowShifted = true; yShift = matchLength - yShift; }
		Match.SqareGridPosition position;
		if ( xShift > yShift ) {
			position = Match.SqareGridPosition.HORIZONTAL;
		} else {
			position = Match.SqareGridPosition.VERTICAL;
		}
		switch (position) {
		case VERTICAL:
			if ( isShifted ) x++;
			break;
		case HORIZONTAL:
			if ( isRowShifted ) y++;
			break;
		}
	    
		Log.d(TAG, "Init. col:" + x + " Init. row: " + y);
		Log.d(TAG, "Initial xShift: " + ( pTouchAreaLocalX%matchLength));
		Log.d(TAG, "Initial yShift: " + ( pTouchAreaLocalY%matchLength));
	    Log.d(TAG, "Row: " + y + " Column: " + x + " Position: " + position);
	    
		put(x, y, position);
		
		
		// Always false, so the touch is not reported as consumed.
		return false;
	}
	
	
	@Override
	public boolean checkTargets() {
		boolean result = true;
		boolean isTargetMet = false;
		Set<Match> usedMatches = new HashSet<Match>();
		for (Map.Entry<Puzzle.Shape, Integer> entry : puzzle.getTargets().entrySet()) {
			isTargetMet = true;
			// Only SQUARE targets are counted; any other shape leaves isTargetMet true and passes.
			switch (entry.getKey()) {
				case SQUARE:
					{
						Result res = calculateShapes(false);
						Log.d(TAG, "squares: " + res.shapes);
						isTargetMet = (res.shapes == entry.getValue());
						usedMatches.addAll(res.usedMatches);
					}
					break;
			}
			if ( ! isTargetMet ) return false;
		}
		// A game mode value of -1 lifts the rule on the number of moves; otherwise the moves must
		// equal it exactly.
		result = checkMatchesNumber(usedMatches.size()) && (moves==puzzle.getGameModeValue() || puzzle.getGameModeValue()==-1);
		return result;
	}

	@Override
	public void put(int col, int row, int pos) {
		// pos is taken as an index into the enum's declaration order; a value outside it throws
		// ArrayIndexOutOfBoundsException.
		put(col, row, Match.SqareGridPosition.values()[pos]);
	}

	@Override
	protected Result calculateShapes(boolean singleShapesOnly) {
		int shapes = 0;
		Set<Match> usedMatches = new HashSet<Match>();
		// Each corner except in the last column and row is tried with sides 1 to 5, and each full
		// square counts once. A 2x2 block of 12 matches gives 4 unit squares plus 1 large one, 5
		// in all, while the set keeps shared matches once.
		for (int x=0; x<col-1; x++) {
			for (int y=0; y<row-1; y++) {
				int shapeSizeLimit;
				if (singleShapesOnly) {
					shapeSizeLimit = 1;
				} else {
					shapeSizeLimit = 5;
				}
				for (int size=1; size<=shapeSizeLimit; size++) {
					Set<Match> res = isThereAHugeSquare(x, y, size);
					if ( ! res.isEmpty() ) { shapes++; usedMatches.addAll(res); }
				}
			}
		}
		return new Result(shapes, usedMatches);
	}
	
	// Index 0 holds horizontal matches, index 1 vertical ones.
	private Set<Match> isThereAHugeSquare(int x, int y, int size) {
		// Side i checks top and bottom horizontals at rows y and y+size, and left and right
		// verticals at columns x and x+size. Any null ends the check with an empty set.
		Set<Match> usedMatches = new HashSet<Match>();
		for (int i=0; i<size; i++) {
			Match top = getMatchSafe(x + i, y, 0);
			Match left = getMatchSafe(x, y + i, 1);
			Match bottom = getMatchSafe(x + i, y + size, 0);
			Match right = getMatchSafe(x + size, y + i, 1);
			if ( top == null || left == null || bottom == null || right == null) {
				usedMatches = Collections.emptySet();
				break;
			} else {
				usedMatches.add(top);
				usedMatches.add(left);
				usedMatches.add(bottom);
				usedMatches.add(right);
			}
		}
		return usedMatches;
	}
}
