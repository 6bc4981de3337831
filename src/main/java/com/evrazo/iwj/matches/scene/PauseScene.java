/*
 * Pause overlay over a running game with buttons back to the game, to the title and to the level
 * list, plus a view of the current puzzle's answer. Its touch areas act on any touch action.
 * setPuzzle draws the answer into solutionSpace, but it stays hidden until the solution button
 * swaps the menu buttons out for it, and the next setPuzzle swaps them back. In shapes mode the
 * answer is faint lines from lineCache, otherwise one line of text; every exit that leaves this
 * scene calls lineCache.warmUp first.
 */
package com.evrazo.iwj.matches.scene;

import com.evrazo.iwj.matches.GameActivity;
import com.evrazo.iwj.matches.game.GridIterator;
import com.evrazo.iwj.matches.game.Match;
import com.evrazo.iwj.matches.game.NumberPuzzle;
import com.evrazo.iwj.matches.game.Puzzle;
import com.evrazo.iwj.matches.game.SquareGrid;
import com.evrazo.iwj.matches.game.TriangleGrid;
import com.evrazo.iwj.matches.style.AlignedText;
import com.evrazo.iwj.matches.util.AbstactSceneCache;
import com.evrazo.iwj.matchesgame.R;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.primitive.Line;
import org.anddev.andengine.entity.scene.CameraScene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.HorizontalAlign;

public class PauseScene extends CameraScene {

    private final Text levelsText;
    private final Text solutionText;
    private Puzzle puzzle;
    private NumberPuzzle numberPuzzle;
    /**
     * Length passed to the grid line helpers, scaling every drawn match.
     */
    private float matchLength = 80;
    private Sprite levels;
    private Sprite solution;
    private AbstactSceneCache<Line> lineCache;
    /**
     * Holds the solution lines and the numeric answer at its origin (100, 150); its visibility
     * marks whether the solution view is showing.
     */
    private Entity solutionSpace;
    private AlignedText numberSolutionText;

    public PauseScene(int pLayerCount, Camera pCamera) {
        super(pLayerCount, pCamera);
        setBackgroundEnabled(false);
        Sprite bg = new Sprite(0, 0, GameActivity.getTextures().get("bg_levels"));
        attachChild(bg);
        Text backText = new AlignedText(268, 586, GameActivity.getFonts().get("g72brown"),
                GameActivity.get().getResources().getString(R.string.back), HorizontalAlign.CENTER, 100);
        backText.setAlpha(0.5f);
        backText.setRotation(2.7f);
        attachChild(backText);
        Sprite backToTitle = new Sprite(19, 38, GameActivity.getTextures().get("backtomenu_arrow"));
        attachChild(backToTitle);

        Text textBackToTitle = new Text(78, 36, GameActivity.getFonts().get("g40"), GameActivity.get().getString(R.string.mainMenu)) {

            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                    // Reacts to any touch action, not only ACTION_UP. The solution lines are freed
                    // here as on back.
                    lineCache.warmUp();
                    GameActivity.getScene().clearChildScene();
                    GameActivity.getScene().showTitleScene();
                return false;
            }
        };
        attachChild(textBackToTitle);
        registerTouchArea(textBackToTitle);
        // Returns to the game by closing this child scene, restarting lineCache first as every
        // exit does.
        Sprite back = new Sprite(138, 559, GameActivity.getTextures().get("button_back")) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                lineCache.warmUp();
                GameActivity.getScene().clearChildScene();
                return false;
            }
        };

        attachChild(back);
        registerTouchArea(back);

        levelsText = new AlignedText(254, 210, GameActivity.getFonts().get("g72brown"),
                GameActivity.get().getResources().getString(R.string.levels), HorizontalAlign.CENTER, 100);
        levelsText.setAlpha(0.5f);
        levelsText.setRotation(-5.3f);
        attachChild(levelsText);

        // Shows the level list over the game, passing false as the start flag.
        levels = new Sprite(126, 178, GameActivity.getTextures().get("button_levels")) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                lineCache.warmUp();
                GameActivity.getScene().showLevelsScene(false);

                return false;
            }
        };
        attachChild(levels);
        registerTouchArea(levels);

        solutionText = new AlignedText(267, 406, GameActivity.getFonts().get("g48brown"),
                GameActivity.get().getResources().getString(R.string.solution), HorizontalAlign.CENTER, 100);
        solutionText.setRotation(0.5f);
        solutionText.setAlpha(0.5f);
        attachChild(solutionText);
        // Switches to the solution view: both menu buttons and their labels are hidden and their
        // touch areas unregistered so invisible buttons cannot be hit. Here this is the solution
        // sprite itself.
        solution = new Sprite(138, 394, GameActivity.getTextures().get("button_solution")) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                levels.setVisible(false);
                levelsText.setVisible(false);
                unregisterTouchArea(levels);
                unregisterTouchArea(this);
                setVisible(false);
                solutionText.setVisible(false);
                solutionSpace.setVisible(true);
                return false;
            }
        };
        attachChild(solution);
        registerTouchArea(solution);

        solutionSpace = new Entity(100, 150);
        // Lines are parented to solutionSpace, so they show and hide with it.
        lineCache = new AbstactSceneCache<Line>(solutionSpace) {
            @Override
            public Line newObject() {
                // Six units wide, black at 10% opacity, so drawn matches look faint.
                Line line = new Line(0, 0, 0, 0, 6);
                line.setColor(0, 0, 0);
                line.setAlpha(0.1f);
                return line;
            }
        };
        solutionSpace.setVisible(false);
        attachChild(solutionSpace);
        // Hidden until drawSolution shows a numeric answer; as a child of solutionSpace it also
        // follows that container's visibility.
        numberSolutionText = new AlignedText(150, 100, GameActivity.getFonts().get("g48brown"),
                "0123456789-+=", HorizontalAlign.CENTER, 100);
        numberSolutionText.setVisible(false);
        solutionSpace.attachChild(numberSolutionText);
    }

    /**
     * Stores the shape puzzle and draws its answer at once. If the solution view was left open, it
     * restores the menu buttons and registers their touch areas again, undoing the solution
     * button.
     */
    public void setPuzzle(Puzzle puzzle) {
        this.puzzle = puzzle;
        drawSolution();
        if (solutionSpace.isVisible()) {
            solutionSpace.setVisible(false);
            levels.setVisible(true);
            levelsText.setVisible(true);
            solution.setVisible(true);
            solutionText.setVisible(true);
            registerTouchArea(levels);
            registerTouchArea(solution);
        }
    }

    /**
     * Same as the shape overload for number puzzles. drawSolution reads whichever field matches
     * the game's current mode, so the overload for that mode must have been called.
     */
    public void setPuzzle(NumberPuzzle numberPuzzle) {
        this.numberPuzzle = numberPuzzle;
        drawSolution();
        if (solutionSpace.isVisible()) {
            solutionSpace.setVisible(false);
            levels.setVisible(true);
            levelsText.setVisible(true);
            solution.setVisible(true);
            solutionText.setVisible(true);
            registerTouchArea(levels);
            registerTouchArea(solution);
        }
    }

    private void drawSolution() {
        if (GameActivity.getScene().getMode() == GameScene.Mode.SHAPES) {
            numberSolutionText.setVisible(false);
            // A square cell has two match slots (horizontal and vertical) and a triangle cell
            // three (left, centre, right), matching the switch below.
            int positionCount = puzzle.getShapeMode() == Puzzle.ShapeMode.SQUARE ? 2 : 3;
            int colNumber = puzzle.getShapeWidth();
            int rowNumber = puzzle.getShapeHeight();
            new GridIterator<Boolean>().run(colNumber, rowNumber, positionCount, new GridIterator.ISimpleExecutor() {
                @Override
                public void execute(int col, int row, int pos) {
                    // Only the first stored solution is drawn; a null or false slot holds no
                    // match.
                    Boolean mark = puzzle.getSolutions().get(0)[col][row][pos];
                    if (mark == null || !mark) return;
                    Line line = lineCache.getInstance();
                    line.setVisible(true);
                    switch (puzzle.getShapeMode()) {
                        case SQUARE:
                            if (pos == Match.SqareGridPosition.HORIZONTAL.getIndex()) {
                                SquareGrid.drawHorizontalLine(line, col, row, matchLength);
                            } else {
                                SquareGrid.drawVerticalLine(line, col, row, matchLength);
                            }
                            break;
                        case TRIANGLE:
                            switch (pos) {
                                case 0:
                                    TriangleGrid.drawLeftLine(line, col, row, matchLength);
                                    break;
                                case 1:
                                    TriangleGrid.drawCenterLine(line, col, row, matchLength);
                                    break;
                                case 2:
                                    TriangleGrid.drawRightLine(line, col, row, matchLength);
                                    break;
                            }
                            break;
                    }
                }
            });
        } else {
            // Number mode shows the answer as text instead of lines.
            numberSolutionText.setText(numberPuzzle.getSolution());
            numberSolutionText.setVisible(true);
        }
    }
}
