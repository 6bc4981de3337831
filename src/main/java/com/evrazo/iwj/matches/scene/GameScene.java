/*
 * Runs the matchstick play screen: the constructor builds the background, a foreground raised to
 * z-index 2, the info, reset and pause buttons, the level and move texts and a hidden tips button,
 * then starts currentLvl in dev builds or shows the title scene. The mode field is shared state
 * that decides which puzzle field the info button, pause, resume and startLevel use, so setMode
 * has to come before startLevel; while mode is still null, startLevel takes the numbers branch.
 * startLevel loads the puzzle, opens its brief as a child scene and builds a new grid over the
 * shared resources, and onWin stores progress through Settings before showing the win scene.
 */
package com.evrazo.iwj.matches.scene;

import com.evrazo.iwj.matches.GameActivity;
import com.evrazo.iwj.matches.Resources;
import com.evrazo.iwj.matches.game.AbstractGrid;
import com.evrazo.iwj.matches.game.NumberPuzzle;
import com.evrazo.iwj.matches.game.NumberPuzzles;
import com.evrazo.iwj.matches.game.NumbersGrid;
import com.evrazo.iwj.matches.game.Puzzle;
import com.evrazo.iwj.matches.game.Puzzles;
import com.evrazo.iwj.matches.game.SquareGrid;
import com.evrazo.iwj.matches.game.TriangleGrid;
import com.evrazo.iwj.matchesgame.R;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.input.touch.TouchEvent;

public class GameScene extends Scene {

    public enum Mode {
        SHAPES, NUMBERS
    }

    private Mode mode;

    protected Puzzle puzzle;
    private TitleScene titleScene;
    protected LevelsScene levelsScene;
    protected ChangeableText levelText;
    protected ChangeableText levelDebugText;
    private final String levelLocalized;
    private ChangeableText movesText;
    protected BriefScene briefScene;
    private WinScene winScene;
    private AbstractGrid grid;
    private Resources resources = new Resources();

    private boolean isGameStarted = false;

    private final static int SHAPE_LEVELS = 150;
    private final static int NUMBER_LEVELS = 300;

    private NumberPuzzle numberPuzzle;

    private Sprite tipsButton;

    /**
     * Zero-based index shown to the player plus one, so 114 reads as level 115; the reset button
     * and onWin also use it.
     */
    private int currentLvl = 114;


    public GameScene(int pLayerCount) {
        super(pLayerCount);

        // Each save runs with a different mode set just before it, and the block leaves mode as
        // SHAPES for the dev start below.
        if (GameActivity.isDev()) {
            mode = Mode.NUMBERS;
            Settings.save(200);
            mode = Mode.SHAPES;
            Settings.save(150);
        }

        SpriteBackground bg = new SpriteBackground(new Sprite(0, 0, GameActivity.getTextures().get("bg")));
        this.setBackground(bg);
        Sprite fg = new Sprite(0, 0, GameActivity.getTextures().get("fg"));
        // The z-index only takes effect after sortChildren, which startLevel calls, keeping this
        // layer above the grid.
        fg.setZIndex(2);
        attachChild(fg);

        titleScene = new TitleScene(1, GameActivity.get().getCamera());
        levelLocalized = GameActivity.get().getResources().getString(R.string.level);
        // A ChangeableText made from text alone can hold only that many characters later, so the
        // trailing spaces leave room for longer level numbers.
        levelText = new ChangeableText(30, 24, GameActivity.getFonts().get("g40"), levelLocalized + ": " + (currentLvl + 1) + "  ");
        if (GameActivity.isDev()) {
            levelDebugText = new ChangeableText(40, 68, GameActivity.getFonts().get("g40"), levelLocalized + ": " + (currentLvl + 1) + "  ");
            attachChild(levelDebugText);
        }

        Sprite buttonInfo = new Sprite(252, 0, GameActivity.getTextures().get("button_i")) {
            @Override
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                // Reads the puzzle field that matches the mode, since only that one is filled by
                // startLevel.
                if (mode == Mode.SHAPES)
                    showBriefScene(puzzle.getText());
                else
                    showBriefScene(numberPuzzle.getText());
                return false;
            }
        };
        attachChild(buttonInfo);
        registerTouchArea(buttonInfo);

        Sprite buttonReset = new Sprite(343, 0, GameActivity.getTextures().get("button_r")) {
            @Override
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                // Reset reloads the same level from scratch through startLevel, discarding the
                // moves made so far.
                startLevel(currentLvl);
                return false;
            }
        };
        attachChild(buttonReset);
        registerTouchArea(buttonReset);

        Sprite buttonPause = new Sprite(435, 0, GameActivity.getTextures().get("button_ii")) {
            @Override
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                showPauseScene();
                return false;
            }
        };
        attachChild(buttonPause);
        registerTouchArea(buttonPause);

        // The blank text sets how many characters the move counter can show later.
        movesText = new ChangeableText(409, 110, GameActivity.getFonts().get("g40"), "             ");
        attachChild(movesText);

        briefScene = new BriefScene(1, GameActivity.get().getCamera());
        attachChild(levelText);
        winScene = new WinScene(1, GameActivity.get().getCamera());
        // One grid entity is attached once; every grid draws through these shared resources, and
        // startLevel hides them before building the next grid.
        attachChild(resources.getGridEntity());

        tipsButton = new Sprite(453, 774, GameActivity.getTextures().get("button_advices")) {
            @Override
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                GameActivity.get().showTutorialDialog();
                return false;
            }
        };
        attachChild(tipsButton);
        tipsButton.setVisible(false);

        // Dev builds go straight into play with mode already SHAPES from above; other builds wait
        // on the title scene.
        if (GameActivity.isDev()) {
            startLevel(currentLvl);
        } else {
            showTitleScene();
        }
    }

    /**
     * The touch area is registered only while the button is visible, so a hidden button takes no
     * taps.
     */
    private void showTipsButton() {
        registerTouchArea(tipsButton);
        tipsButton.setVisible(true);
    }
    private void hideTipsButton() {
        unregisterTouchArea(tipsButton);
        tipsButton.setVisible(false);
    }

    public ChangeableText getMovesText() {
        return movesText;
    }

    public AbstractGrid getGrid() {
        return grid;
    }

    /**
     * Each call makes a new brief and replaces the child scene; the flags keep this scene drawn
     * but stop its updates and touches until the brief is closed.
     */
    private void showBriefScene(String s) {
        briefScene = new BriefScene(1, GameActivity.get().getCamera());
        briefScene.setBrifText(s);
        setChildScene(briefScene, false, true, true);
    }

    /**
     * The hint level makes dismissing this brief open the level 5 hint.
     */
    private void showBriefSceneFor5(String s) {
        // Passing hint level 5 makes dismissing this brief open the level 5 hint.
        briefScene = new BriefScene(1, GameActivity.get().getCamera(), 5);
        briefScene.setBrifText(s);
        setChildScene(briefScene, false, true, true);
    }

    private void showPauseScene() {
        if (mode == Mode.SHAPES) {
            PauseScene ps = new PauseScene(1, GameActivity.get().getCamera());
            ps.setPuzzle(puzzle);
            setChildScene(ps, false, true, true);
        } else {
            PauseScene ps = new PauseScene(1, GameActivity.get().getCamera());
            ps.setPuzzle(numberPuzzle);
            setChildScene(ps, false, true, true);
        }
    }

    public int getLevelsInGame() {
        // A null mode falls to the number count, 300.
        return mode == Mode.SHAPES ? SHAPE_LEVELS : NUMBER_LEVELS;
    }

    public void showLevelsScene(boolean isStart) {
        levelsScene = new LevelsScene(1, GameActivity.get().getCamera(),getLevelsInGame());
        levelsScene.showLevels(isStart);
        setChildScene(levelsScene, false, true, true);
    }

    public void showTitleScene() {
        setChildScene(titleScene, false, true, true);
    }

    public void showWinScene() {
        winScene.show(currentLvl);
        setChildScene(winScene, false, true, true);
    }

    public void startLevel(int level) {
        isGameStarted = true;
        // The old grid stops taking touches and its pieces are hidden, under its lock, before the
        // grid field is replaced.
        if (grid!=null)
            synchronized (grid) {
                unregisterTouchArea(grid);
                resources.hideAll();
            }
        currentLvl = level;
        levelText.setText(levelLocalized + ": " + (level + 1));
        movesText.setText("              ");

        if (mode == Mode.SHAPES) {
            puzzle = Puzzles.safeReadFromJSON(level);
            if (GameActivity.isDev())
                levelDebugText.setText(puzzle.getName());
            // Index 4 is the fifth level, whose brief chains into the hint.
            if (level + 1 == 5) {
                showBriefSceneFor5(puzzle.getText());
            } else {
                showBriefScene(puzzle.getText());
            }
            switch (puzzle.getShapeMode()) {
                case SQUARE:
                    grid = new SquareGrid(puzzle, resources);
                    break;
                case TRIANGLE:
                    grid = new TriangleGrid(puzzle, resources);
                    break;
            }

        } else {
            numberPuzzle = NumberPuzzles.safeReadFromJSON(level);
            // Number puzzles show the text of their type rather than text of their own.
            showBriefScene(numberPuzzle.getType().getText());
            grid = new NumbersGrid(numberPuzzle, resources);
        }

        // Registering after the grid is built makes it touchable; sorting puts the foreground back
        // above it.
        registerTouchArea(grid);
        sortChildren();
    }

    public void onResume() {
        // With no mode, or no puzzle loaded for the current mode, there is nothing to resume, so
        // the title scene opens; otherwise play comes back paused.
        if (mode == null || (puzzle == null && mode == Mode.SHAPES) || (numberPuzzle == null && mode == Mode.NUMBERS))
            showTitleScene();
        else {
            showPauseScene();
        }
    }

    public void onWin() {
        // Progress only grows: stored 3 and a win on index 3 saves 4, while replaying index 1 with
        // 4 stored leaves it unchanged.
        int level = Settings.load();
        if (level <= currentLvl) {
            Settings.save(currentLvl + 1);
        }
        showWinScene();
    }

    public void encodeShape() {
        // Uses the shapes puzzle for its shape mode, so it fits only SHAPES play.
        Puzzles.encodeShape(grid.getPositions(), puzzle.getShapeMode());
    }

    public boolean isGameStarted() {
        return isGameStarted;
    }

    /**
     * The tips button is shown only in shapes mode.
     */
    public void setMode(Mode mode) {
        if (mode == Mode.SHAPES)
            showTipsButton();
        else
            hideTipsButton();

        this.mode = mode;
    }

    public Mode getMode() {
        return mode;
    }
}
