/*
 * Holds the state and rules of a matchstick puzzle board. Matches live in a
 * [column][row][position] array or on a stack of loose matches. put() moves a match between the
 * two: tapping an occupied slot takes its match off the board, and tapping an empty slot places a
 * match from the stack. Each put adjusts the move counters and the visible stack and moves text,
 * then tests for a win. Subclasses supply the geometry: shape counting, the slot checks and
 * attachMatch. They must also fill positions, row, col, pos and matchesInit, which the checks here
 * read.
 */
package com.evrazo.iwj.matches.game;

import android.util.Log;
import android.widget.Toast;

import com.evrazo.iwj.matches.GameActivity;
import com.evrazo.iwj.matches.Resources;
import com.evrazo.iwj.matchesgame.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Stack;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;

public abstract class AbstractGrid implements IGrid,Scene.ITouchArea {
	private static final String TAG = AbstractGrid.class.getSimpleName();

	protected int row,col;
	protected int pos;
	
	//offsets of the initial figure inside the grid
	protected int colShift;
	protected int rowShift;
	
	/**
	 * Indexed [column][row][position index]; a null entry is an empty slot.
	 */
	protected Match[][][] positions;

	protected int matchLength;
	protected float startX = 20;
	protected float startY = 200;

	/**
	 * Compared against the number of matches on the board when shape puzzles are checked in
	 * checkMatchesNumber.
	 */
	protected int matchesInit = 0;
	private static final int MATCHES_IN_STACK = 100;
	/**
	 * Matches that are off the board and can be placed; the top is used first.
	 */
	protected Stack<Match> matchStack = new Stack<Match>();
	
	 /**
	  * One sprite per possible stack entry; the stack view shows the first matchStack.size() of
	  * them.
	  */
	 protected List<Sprite> matchStacks = new ArrayList<Sprite>();
	
	/**
	 * Every put call is recorded, including taps rejected with a toast; it is only printed on a
	 * win in dev mode.
	 */
	private List<Move> moveList = new ArrayList<Move>();
	protected int matchesMoved = 0;
	/**
	 * The value shown against the puzzle's move limit; in ADD mode it starts at the limit and
	 * drops as matches are placed.
	 */
	protected int moves;

	protected static final float THIN_LINE_ALPHA = 0.1f;
	protected static final float SOLID_LINE_ALPHA = 0.2f;

	protected Resources resources;
	
	/**
	 * The puzzle must be assigned before pushMatch runs, because updateStepsView reads it. The
	 * list is empty at this point, so this always creates 100 hidden stack sprites. ADD mode seeds
	 * the stack with gameModeValue fresh matches.
	 */
	protected AbstractGrid(Puzzle puzzle, Resources resources) {
		this.resources = resources;
		this.puzzle = puzzle;
		matchLength = puzzle.getScreenSize().getMatchLength();

		if(matchStacks.isEmpty()) {
			for (int i = 0; i < MATCHES_IN_STACK; i++) {
				Sprite  match = resources.newMatchForStack();
				match.setVisible(false);
				matchStacks.add(match);
			}
		}
		if(puzzle.getGameMode() == Puzzle.GameMode.ADD) {
			moves = puzzle.getGameModeValue();
			for (int i = 0; i < puzzle.getGameModeValue(); i++) {
				pushMatch(resources.newMatch(puzzle));
			}
		}
	}

	protected Puzzle puzzle;
	
	/**
	 * Slides the solution pattern over every offset that still fits inside the grid. For example,
	 * a shape 2 wide on a 6-column grid tries column offsets 0 to 4. The first offset that matches
	 * gives a win.
	 */
	private boolean isWin(Boolean[][][] sol) {
		for (int j = 0; j <= col - puzzle.getShapeWidth(); j++) {
			for(int i = 0; i <= row - puzzle.getShapeHeight(); i++) {
				if (checkSolutionWithShifts(sol, j, i)) {
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Compares occupancy only. A slot mismatches when exactly one of the board and the solution is
	 * null, so any two present matches count as equal.
	 */
	private boolean checkSolutionWithShifts(Boolean[][][] sol, int dx, int dy) {
		int lim_i = puzzle.getShapeWidth(); 
		int lim_j = puzzle.getShapeHeight();
		int lim_k = pos;
		for (int i = 0; i < lim_i; i++) {
			for (int j = 0; j < lim_j; j++) {
				for (int k = 0; k < lim_k; k++) {
					if (positions[i + dx][j + dy][k] == null || sol[i][j][k] == null) {
						if (positions[i + dx][j + dy][k] != null || sol[i][j][k] != null) {
							return false;
						}
					}
				}
			}
		}
		return true;
	}
	
	/**
	 * Returns null instead of throwing when any index lies outside col, row or pos.
	 */
	protected <T> T getMatchSafe(int i, int j, int k, T[][][] positions) {
		return i < col && j < row && k < pos && i >= 0 && j >= 0 &&k >= 0 ? positions[i][j][k] : null;
	}
	
	protected Match getMatchSafe(int i, int j, int k) {
		return i < col && j < row && k < pos && i >= 0 && j >= 0 &&k >= 0 ? positions[i][j][k] : null;
	}
	
	/**
	 * An occupied slot is cleared to the stack; an empty slot takes a match from the stack. Only
	 * slots of the initial figure count as moves: they are refused in ADD mode or once
	 * matchesMoved reaches the limit, where -1 means no limit. A rejected tap returns early and
	 * skips the win check.
	 */
	@Override
	public void put(int i, int j, Match.Position position) {
		Match matchOnGrid = getMatchSafe(i, j, position.getIndex(), positions);
		moveList.add(new Move(i, j, position));
		if(matchOnGrid != null) {
			Boolean isPartOfInitialFigure = isPartOfInitialFigure(i, j, position);
			if(isPartOfInitialFigure != null) {
				if(puzzle.getGameMode() == Puzzle.GameMode.ADD) {
					Toast.makeText(GameActivity.get(), GameActivity.get().getText(R.string.youCanOnlyAdd), 200).show();
		            return;
				}
				if(puzzle.getGameModeValue() != -1 && matchesMoved == puzzle.getGameModeValue()){
					
					Toast.makeText(GameActivity.get(), GameActivity.get().getText(R.string.noMoreMoves), 200).show();
		            return;
				}
			    moves++;
			    matchesMoved++;
			}
			Log.d(TAG, "PUT MATCH col: " + i + " row: " + j + " position: " + position.toString());
			removeFromGrid(matchOnGrid);
			pushMatch(matchOnGrid);
		} else { 
			Match match = getMatch(i, j, position);
			if (match != null) {
				attachMatch(match);
			}
		}
		checkWinState();
	}

	/**
	 * Refreshes the stack sprites and the moves text, so the counters must already be updated when
	 * this is called.
	 */
	protected void pushMatch(Match matchOnGrid) {
		matchStack.push(matchOnGrid);
		updateMatchStackView();
		updateStepsView();
	}

	/**
	 * Hides every sprite, then shows one per stacked match at x = 58 + i*30 - startX. For example,
	 * the third match with startX 20 sits at 98. The stack must not grow past MATCHES_IN_STACK,
	 * because get(i) has no sprite beyond that.
	 */
	private void updateMatchStackView() {
		for (Sprite  match: matchStacks) {
			match.setVisible(false);
		}
		for (int i = 0; i < matchStack.size(); i++) {
			Sprite  match = matchStacks.get(i);
			match.setVisible(true);
			match.setPosition(58 + i * 30 - startX, 794 - startY);
		}
	}

	/**
	 * Shows text such as "2/3" only for limited puzzles. It returns quietly when no scene exists
	 * yet, which is the case during construction.
	 */
	private void updateStepsView() {
    	if (puzzle.getGameModeValue() != -1) {
    		if(GameActivity.getScene() == null) {
    			return;
    		}
            GameActivity.getScene().getMovesText().setText(moves + "/" + puzzle.getGameModeValue());
        }
	}

	/**
	 * Checks are chosen in order: explicit targets, then shape counts without hexagons, then shape
	 * counts with hexagons, then the fixed solution patterns. A shape win needs the exact shape
	 * count and the move count to equal the limit, unless the limit is -1, and it needs
	 * checkMatchesNumber to pass.
	 */
	protected void checkWinState() {
		boolean isWin = false;
		 if(!puzzle.getTargets().isEmpty()) {
			 isWin = checkTargets();
		 } else if (puzzle.getGameShapeValue() != -1 && puzzle.getHexagon() == -1 ) {
			 Result normalShapesResult = calculateShapes(puzzle.isEqualShapes());
			 int shapes = normalShapesResult.shapes;
	
			 Log.d(TAG, "Matches used: " + normalShapesResult.usedMatches.size());
			 Log.d(TAG, "Shapes: " + shapes);
			 Log.d(TAG, "Steps: " + moves);
			 if ((shapes == puzzle.getGameShapeValue() && (moves == puzzle.getGameModeValue() || puzzle.getGameModeValue() == -1))
					 && checkMatchesNumber(normalShapesResult.usedMatches.size())) {
							 isWin = true;
		     }
		 } else if(puzzle.getGameShapeValue() != -1 && puzzle.getHexagon() != -1 ) {
			 Result normalShapesResult = calculateShapes(puzzle.isEqualShapes());
			 int shapes = normalShapesResult.shapes;
			 // This branch assumes the instance is a TriangleGrid; any other subclass would fail
			 // the cast.
			 Result hexagonsResult = ((TriangleGrid) this).calculateHexagons();
			 int hexagons = hexagonsResult.shapes;
			 
			 Log.d(TAG, "Matches used: " + normalShapesResult.usedMatches.size());
			 Log.d(TAG, "Shapes: " + shapes);
			 Log.d(TAG, "Hexagons: " + hexagons);
			 Log.d(TAG, "Steps: " + moves);
			 
			 if ((shapes == puzzle.getGameShapeValue() && (moves == puzzle.getGameModeValue() || puzzle.getGameModeValue() == -1))
					 && checkMatchesNumber(normalShapesResult.usedMatches.size())
					 && hexagons == puzzle.getHexagon()) {
							 isWin = true;
		     }
		} else {
			 for (Boolean[][][] solutions : puzzle.getSolutions()) {
				isWin = isWin(solutions);
				if (isWin) {
					break;
				}
			 }
		 }
		 if (isWin) {
			 if(GameActivity.isDev()) {
				// Builds text such as {{1,2,0},{3,0,1},} with col, row and position index.
				String userText = "{";
				for (Move move : moveList) {
					userText += "{" + move.col + "," + move.row + "," + move.position.getIndex() + "},";
				}
				userText+="}";
				Log.d(TAG, "Moves: " + userText);
			 }
			 GameActivity.getScene().onWin();
		 }
	}
	
	/**
	 * In MOVE mode the board must hold exactly the starting count. In REMOVE mode exactly
	 * gameModeValue matches must be gone, so 12 starting matches with 2 to remove needs 10 used.
	 * Every other mode needs the starting count.
	 */
	public boolean checkMatchesNumber(int usedMatches) {
		boolean result = true;
		switch (puzzle.getGameMode()) {
		case MOVE:
			if (usedMatches != matchesInit)
				result = false;
			break;
		case REMOVE:
			if (matchesInit - usedMatches != puzzle.getGameModeValue()) {
				result =  false;
			}
			break;
		default:
			result =  usedMatches == matchesInit;
		}
		return result;
	}
	
	class Move {
		int col, row;
		Match.Position position;

		Move(int col, int row, Match.Position position) {
			this.col = col;
			this.row = row;
			this.position = position;
		}
	}
	
	class Result {
		public int shapes = 0;
		public Set<Match> usedMatches = new HashSet<Match>();

		/**
		 * Copies the given matches into its own set rather than keeping the caller's.
		 */
		Result(int shapes, Set<Match> usedMatches) {
			this.shapes = shapes;
			this.usedMatches.addAll(usedMatches);
		}
	}
	
	protected abstract Result calculateShapes(boolean isEqualShapes);

	abstract int getSidesNumber();
	
	public abstract boolean checkTargets();
	
	protected abstract boolean isInsideGrid(int i, int j, Match.Position position);

	public abstract void put(int i, int j, int k);

	private void removeFromGrid(Match match) {
		positions[match.getColumn()][match.getRow()][match.getPosition().getIndex()] = null;
		match.setVisible(false);
	}
	
	/**
	 * Returns null when the slot is outside the grid, the stack is empty, or a REMOVE puzzle slot
	 * is outside the initial figure; put then attaches nothing. Placing a match on an
	 * initial-figure slot reduces moves and matchesMoved.
	 */
	private Match getMatch(int i, int j, Match.Position position) {
		Match match = null;
		if (i < col && j < row && isInsideGrid(i, j, position)) {
			Log.d(TAG, "GET MATCH col: " + i + " row: " + j + " position: " + position.toString());
			switch (puzzle.getGameMode()) {
			case MOVE:
			case ADD:
				if (!matchStack.empty()) {
					Boolean isPartOfInitialFigure = isPartOfInitialFigure(i, j, position);
					if(isPartOfInitialFigure != null) {
					    moves--;
					    matchesMoved--;
					}
					match = popMatchStack();
					match.init(i,j, position);
				}
				break;
			case REMOVE:
				if (!matchStack.empty() && isPartOfInitialFigure(i, j, position) != null) {
					moves--;
				    matchesMoved--;
				    match = popMatchStack();
					match.init(i, j, position);
				}
				break;
			default:
				break;
			}
		} else {
			Log.d(TAG, "Out of grid!");
		} 
		return match;
	}

	/**
	 * Converts grid coordinates to puzzle coordinates by subtracting the figure's offsets. A
	 * non-null answer is treated as the slot belonging to the figure.
	 */
	protected Boolean isPartOfInitialFigure(int i, int j, Match.Position position) {
		return puzzle.getSafeMatch(i - colShift, j - rowShift, position.getIndex());
	}

	protected Match popMatchStack() {
		Match match = matchStack.pop();
		updateMatchStackView();
		updateStepsView();
		return match;
	}

	abstract void attachMatch(Match match);

	/**
	 * Grid-local means the scene point minus (startX, startY). With the defaults, (120, 260)
	 * becomes (100, 60); the next method reverses this.
	 */
	@Override
	public float[] convertSceneToLocalCoordinates(float pX, float pY) {
		return new float[] {pX - startX, pY - startY};
	}

	@Override
	public float[] convertLocalToSceneCoordinates(float pX, float pY) {
		return new float[] {startX + pX, startY + pY};
	}

	/**
	 * True for the highest valid index, row - 1.
	 */
	protected boolean isLastRow(int j) {
		return j + 1 == row;
	}

	protected boolean isLastColumn(int column) {
		return column + 1 == col;
	}
	
	public Match[][][] getPositions() {
		return positions;
	}
}
