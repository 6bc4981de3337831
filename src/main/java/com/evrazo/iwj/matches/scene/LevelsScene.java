/*
 * Shows a paged grid of level buttons, twenty per page in four columns and five rows, with locks
 * on levels past the saved progress and a row of page-indicator circles. All pages sit side by
 * side inside levelsSpace, 540 units apart, so changing page only moves that container.
 * setCurrentPage jumps it, while onLeft and onRight animate it and block further swipes until the
 * move ends. Scene touches go to an Android GestureDetector whose listener turns flings into page
 * changes and confirmed single taps into a grid hit test that starts an unlocked level. showLevels
 * rebuilds the grid each time and restores the page last played from.
 */
package com.evrazo.iwj.matches.scene;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.evrazo.iwj.matches.GameActivity;
import com.evrazo.iwj.matches.style.AlignedText;
import com.evrazo.iwj.matches.util.AbstactSceneCache;
import com.evrazo.iwj.matchesgame.R;

import java.util.HashMap;
import java.util.Map;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.scene.CameraScene;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.HorizontalAlign;
import org.anddev.andengine.util.modifier.IModifier;

public class LevelsScene extends CameraScene {

    /**
     * Selects only level buttons, so showLevels can drop the previous round's level touch areas
     * while the back and main-menu areas stay registered.
     */
    private static final Scene.ITouchArea.ITouchAreaMatcher LEVEL_MATCHER = new Scene.ITouchArea.ITouchAreaMatcher() {
        @Override
        public boolean matches(Scene.ITouchArea pObject) {
            return pObject instanceof LevelButton;
        }
    };
    private static final float PAGE_MOVEMENT_DURATION = 0.3F;
    private static final int LEVELS_ON_PAGE = 20;
    /**
     * Grid geometry inside levelsSpace: cell i of a page sits at (i % 4) * LVL_W, (i / 4) * LVL_H,
     * and the container itself starts at LVL_INIT_X, LVL_INIT_Y.
     */
    private static final int LVL_W = 106;
    private static final int LVL_H = 105;
    private static final int LVL_INIT_X = 73;
    private static final int LVL_INIT_Y = 122;
    /**
     * Circle size and the step between circle origins, which leaves a gap of 7 between circles.
     */
    private static final int CIRCLE_WIDTH = 16;
    private static final int CIRCLE_INTERVAL = 23;
    private IEntity levelsSpace;
    private ITouchState backButtonTouchState;
    private AbstactSceneCache<LevelButton> lvlCache;
    private AbstactSceneCache<Sprite> lockCache;
    private AbstactSceneCache<AlignedText> textCache;
    public int levelsInGame = 130;
    /**
     * currentPage is the page levelsSpace is scrolled to; prevPage is the page a level was last
     * started from, null until the first start, and is restored by showLevels.
     */
    private Integer currentPage;
    private Integer prevPage;
    private int numberOfPages;
    private Map<Integer, AlignedText> texts;
    /**
     * True while a page slide runs; onLeft and onRight ignore swipes until the modifier's finish
     * callback clears it.
     */
    private boolean isSwiping;
    private GestureDetector mDetector;
    private AbstactSceneCache<Sprite> activeCircleCache;
    private AbstactSceneCache<Sprite> inactiveCircleCache;

    public LevelsScene(int pLayerCount, Camera pCamera, int levels) {
        super(pLayerCount, pCamera);
        // Page count is the ceiling of levels over LEVELS_ON_PAGE: 130 levels give 6 full pages
        // plus one for the last 10, so 7.
        numberOfPages = levelsInGame / LEVELS_ON_PAGE + (levelsInGame % LEVELS_ON_PAGE == 0 ? 0 : 1);
        backButtonTouchState = new GameTouchState();
        texts = new HashMap<Integer, AlignedText>();
        setBackgroundEnabled(false);
        setLevelsInGame(levels);
        mDetector = new GestureDetector(new LevelsGestureListener());
        LevelButton bg = new LevelButton(0, 0, GameActivity.getTextures().get("bg_levels"));
        attachChild(bg);
        LevelButton bgRight = new LevelButton(540, 0, GameActivity.getTextures().get("bg_levels"));
        attachChild(bgRight);

        activeCircleCache = new AbstactSceneCache<Sprite>(this) {
            @Override
            public Sprite newObject() {
                return new Sprite(0, 0, GameActivity.getTextures().get("circle_filled"));
            }
        };

        inactiveCircleCache = new AbstactSceneCache<Sprite>(this) {
            @Override
            public Sprite newObject() {
                return new Sprite(0, 0, GameActivity.getTextures().get("circle"));
            }
        };

        // Container for every level button, lock and number label; its children use coordinates
        // relative to the first cell of page 0.
        levelsSpace = new Entity(LVL_INIT_X, LVL_INIT_Y);
        // Needs the circle caches built above and levelsSpace, since setCurrentPage moves the
        // container and refreshes the paginator.
        setLastPage();
        // Buttons, locks and labels are parented to levelsSpace so they scroll with it, while the
        // circle caches are parented to the scene and stay fixed.
        lvlCache = new AbstactSceneCache<LevelButton>(levelsSpace) {
            @Override
            public LevelButton newObject() {
                return new LevelButton(0, 0, GameActivity.getTextures().get("lvl"));
            }
        };
        lockCache = new AbstactSceneCache<Sprite>(levelsSpace) {
            @Override
            public Sprite newObject() {
                return new Sprite(0, 0, GameActivity.getTextures().get("lvl_lock"));
            }
        };
        textCache = new AbstactSceneCache<AlignedText>(levelsSpace) {
            @Override
            public AlignedText newObject() {
                return new AlignedText(0, 0, GameActivity.getFonts().get("g32"), "  ", HorizontalAlign.CENTER, 2);
            }
        };
        attachChild(levelsSpace);

        Text backText = new AlignedText(261, 688, GameActivity.getFonts().get("g72brown"),
                GameActivity.get().getResources().getString(R.string.back), HorizontalAlign.CENTER, 100);
        backText.setRotation(2.7f);
        backText.setAlpha(0.5f);
        attachChild(backText);

        Sprite back = new Sprite(131, 661, GameActivity.getTextures().get("button_back")) {
            @Override
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
                                         final float pTouchAreaLocalX,
                                         final float pTouchAreaLocalY) {
                // Only the release of the touch runs the back behaviour, which showLevels swaps
                // between StartTouchState and GameTouchState.
                return pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP ?
                        backButtonTouchState.onTouch() : false;
            }
        };
        attachChild(back);
        registerTouchArea(back);

        Sprite backToTitle = new Sprite(19, 38, GameActivity.getTextures().get("backtomenu_arrow")) {

            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
                    // Drops this child scene before asking the main scene to show the title.
                    close();
                    GameActivity.getScene().showTitleScene();
                }
                return false;
            }
        };
        attachChild(backToTitle);
        registerTouchArea(backToTitle);
        Text textBackToTitle = new Text(78, 36, GameActivity.getFonts().get("g40"), GameActivity.get().getString(R.string.mainMenu)) {

            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
                    close();
                    GameActivity.getScene().showTitleScene();
                }
                return false;
            }
        };
        attachChild(textBackToTitle);
        registerTouchArea(textBackToTitle);
        Sprite levelsTitle = new Sprite(98, 830, GameActivity.getTextures().get("levels_text"));

        attachChild(levelsTitle);
    }

    /**
     * Opens the page holding the saved level: saved level 45 gives 45 / 20 = page 2. A page past
     * the last, as when the saved value reaches levelsInGame, is clamped to numberOfPages - 1.
     */
    public void setLastPage() {
        int pageNumber = Settings.load() / LEVELS_ON_PAGE;
        if (pageNumber >= numberOfPages) {
            pageNumber = numberOfPages - 1;
        }
        setCurrentPage(pageNumber);
    }

    private void setCurrentPage(Integer pageNumber) {
        currentPage = pageNumber;
        // Resets to the page-0 origin before shifting, so the result does not depend on where an
        // earlier swipe left the container: page 2 puts it at 73 - 1080 = -1007.
        levelsSpace.setPosition(LVL_INIT_X, LVL_INIT_Y);
        levelsSpace.setPosition(levelsSpace.getX() - 540 * currentPage, levelsSpace.getY());
        updatePaginator();
    }

    public void setLevelsInGame(int levels) {
        this.levelsInGame = levels;
        numberOfPages = levelsInGame / LEVELS_ON_PAGE + (levelsInGame % LEVELS_ON_PAGE == 0 ? 0 : 1);
    }

    private void updatePaginator() {
        // Both caches are restarted before the loop hands out one circle per page, the filled one
        // for currentPage.
        activeCircleCache.warmUp();
        inactiveCircleCache.warmUp();
        for (int i = 0; i < numberOfPages; i++) {
            // Left edge that centres the row on x = 270 using integer arithmetic: for 7 pages the
            // row is 7 * 16 + 6 * 7 = 154 wide, so x = 270 - 77 = 193 and circles start at 193,
            // 216, up to 331.
            float x = 270 - (numberOfPages * CIRCLE_WIDTH + (numberOfPages - 1) * (CIRCLE_INTERVAL - CIRCLE_WIDTH)) / 2;
            float y = 634;
            Sprite circle;
            if (i == currentPage) {
                circle = activeCircleCache.getInstance();
            } else {
                circle = inactiveCircleCache.getInstance();
            }
            circle.setPosition(i * CIRCLE_INTERVAL + x, y);
            circle.setVisible(true);
        }
    }

    public void setBackButtonTouchState(ITouchState backButtonTouchState) {
        this.backButtonTouchState = backButtonTouchState;
    }

    /**
     * isStart picks what the back button does: from the start flow it also returns to the title,
     * otherwise it only closes this scene. The grid reflects Settings.load() at the time of the
     * call.
     */
    public void showLevels(boolean isStart) {
        setBackButtonTouchState(isStart ? new StartTouchState() : new GameTouchState());
        lvlCache.warmUp();
        lockCache.warmUp();
        textCache.warmUp();
        unregisterTouchAreas(LEVEL_MATCHER);
        int currentLvl = Settings.load();

        // Every level gets a button at its slot on its page: level 27 is on page 1 at x = 3 * 106
        // + 540 = 858, y = (7 / 4) * 105 = 105.
        for (int lvl = 0; lvl < levelsInGame; lvl++) {
            int page = lvl / LEVELS_ON_PAGE;
            float x = lvl % 4 * LVL_W + 540 * page;
            float y = (lvl % LEVELS_ON_PAGE) / 4 * LVL_H;
            LevelButton levelButtonIcon = lvlCache.getInstance();
            levelButtonIcon.setVisible(true);
            levelButtonIcon.setPosition(x, y);
            levelButtonIcon.setLevelNumber(lvl);
            // Levels up to and including the saved index are playable; onSingleTap checks the same
            // rule before starting one.
            if (lvl <= currentLvl) {
                registerTouchArea(levelButtonIcon);
                // Labels are created once per level and kept in texts across calls, so a later
                // call adds labels only for newly unlocked levels; the 37 and 16 offsets place the
                // number inside its button.
                if (!texts.containsKey(lvl)) {
                    AlignedText text = new AlignedText(37 + x, 16 + y,
                            GameActivity.getFonts().get("g32"), "" + (lvl + 1), HorizontalAlign.CENTER, 3);
                    levelsSpace.attachChild(text);
                    texts.put(lvl, text);
                }


            } else {
                Sprite lock = lockCache.getInstance();
                lock.setVisible(true);
                lock.setPosition(x, y);
            }
        }
        // Returns to the page the last level was started from; with no start yet, the page from
        // the constructor or the last swipe stays.
        if (prevPage != null) {
            setCurrentPage(prevPage);
        }
    }

    private void close() {
        GameActivity.getScene().clearChildScene();
    }

    /**
     * Maps the touch from screen pixels to the 540 by 960 scene, then to a cell of the visible
     * page. Scene point (300, 400) gives col 2.14 and row 2.65, so on page 1 the level is 2 * 4 +
     * 2 + 20 = 30. It starts only if unlocked and below levelsInGame.
     */
    public void onSingleTap(MotionEvent e){
        float x = e.getX() / GameActivity.get().getCurrentDisplayWidth() * 540f;
        float y = e.getY() / GameActivity.get().getCurrentDisplayHeight() * 960f;
        float col = (x - LVL_INIT_X) / LVL_W;
        float row = (y - LVL_INIT_Y) / LVL_H;
        // Taps outside the four-column, five-row grid, such as on the back or title areas, do
        // nothing here.
        if (col >= 0 && col < 4 && row >= 0 && row < 5) {
            int nextLvl = (int) row * 4 + (int) col + currentPage * LEVELS_ON_PAGE;
            if (Settings.load() >= nextLvl && nextLvl < levelsInGame) {
                close();
                GameActivity.getScene().startLevel(nextLvl);
                // Recorded so the next showLevels reopens this page.
                prevPage = currentPage;
            }
        }
    }

    /**
     * Vertical flings and double taps reach these handlers but change nothing.
     */
    public void onDoubleTap() {
    }

    public void onUp() {
    }

    public void onDown() {
    }

    /**
     * A leftward swipe shows the next page: the index and paginator update at once, while
     * levelsSpace slides 540 units left over 0.3 seconds from its current position.
     */
    public void onLeft() {
        if (currentPage + 1 < numberOfPages && !isSwiping) {
            currentPage++;
            updatePaginator();
            isSwiping = true;
            levelsSpace.registerEntityModifier(new MoveModifier(PAGE_MOVEMENT_DURATION, levelsSpace.getX(), levelsSpace.getX() - 540,
                    levelsSpace.getY(), levelsSpace.getY(), new IEntityModifier.IEntityModifierListener() {
                @Override
                public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                    isSwiping = false;
                }
            }));
        }
    }

    /**
     * Mirror of onLeft: goes back one page and slides the container 540 units right.
     */
    public void onRight() {
        if (currentPage > 0 && !isSwiping) {
            currentPage--;
            updatePaginator();
            isSwiping = true;
            levelsSpace.registerEntityModifier(new MoveModifier(PAGE_MOVEMENT_DURATION, levelsSpace.getX(), levelsSpace.getX() + 540,
                    levelsSpace.getY(), levelsSpace.getY(), new IEntityModifier.IEntityModifierListener() {
                @Override
                public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                    isSwiping = false;
                }
            }));
        }
    }

    @Override
    public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent){
        // Gestures are detected before the normal touch-area dispatch, so the back and menu areas
        // still receive the event; returning true claims every scene touch.
        mDetector.onTouchEvent(pSceneTouchEvent.getMotionEvent());
        super.onSceneTouchEvent(pSceneTouchEvent);
        return true;
    }

    /**
     * Back behaviour when the list was opened from the start flow: close, then show the title.
     */
    public class StartTouchState implements ITouchState {
        @Override
        public boolean onTouch() {
            close();
            GameActivity.getScene().showTitleScene();
            return false;
        }
    }

    /**
     * Back behaviour when opened from a running game: only the child scene is closed.
     */
    private class GameTouchState implements ITouchState {
        @Override
        public boolean onTouch() {
            close();
            return false;
        }
    }

    public class LevelsGestureListener extends GestureDetector.SimpleOnGestureListener {
        private static final int SWIPE_MIN_DISTANCE = 120;

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            LevelsScene.this.onSingleTap(e);
            return false;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            LevelsScene.this.onDoubleTap();
            return false;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // The larger fling velocity picks the axis, and the finger must also travel more than
            // SWIPE_MIN_DISTANCE pixels along it, so a 100-pixel flick is ignored. Only horizontal
            // swipes report the fling as consumed.
            if (Math.abs(velocityX) > Math.abs(velocityY)) {
                if ((e1.getX() - e2.getX()) > SWIPE_MIN_DISTANCE) {
                    LevelsScene.this.onLeft();
                    return true;
                } else if ((e2.getX() - e1.getX()) > SWIPE_MIN_DISTANCE) {
                    LevelsScene.this.onRight();
                    return true;
                }
            } else {
                if ((e1.getY() - e2.getY()) > SWIPE_MIN_DISTANCE) {
                    LevelsScene.this.onUp();
                    return false;
                } else if ((e2.getY() - e1.getY()) > SWIPE_MIN_DISTANCE) {
                    LevelsScene.this.onDown();
                    return false;
                }
            }

            return false;
        }
    }
}
