package com.evrazo.iwj.matches.scene;

import com.evrazo.iwj.matches.GameActivity;
import com.evrazo.iwj.matches.style.AlignedText;
import com.evrazo.iwj.matches.util.TextUtils;
import com.evrazo.iwj.matchesgame.R;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.scene.CameraScene;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.HorizontalAlign;
import org.anddev.andengine.util.StringUtils;

/**
 * Overlay that shows a brief text over a background while the game scene stays visible behind it.
 * Any touch on it closes it.
 */
public class BriefScene extends CameraScene implements Scene.IOnSceneTouchListener {

    protected ChangeableText brifText;

    private final Sprite background;

    private int charLimit;
    /**
     * Stays null unless the three-argument constructor is used. Only the null check matters:
     * non-null makes dismissal open a second brief.
     */
    private Integer hintLevel = null;

    public BriefScene(int pLayerCount, Camera camera) {
        super(pLayerCount, camera);

        // With its own background off, the parent scene keeps drawing underneath.
        this.setBackgroundEnabled(false);

        background = new Sprite(26, 102, GameActivity.getTextures().get("brif_bg"));
        attachChild(background);
        brifText = new AlignedText(270, 122, GameActivity.getFonts().get("g32"), "Test text", HorizontalAlign.CENTER, 200);
        attachChild(brifText);

        this.setTouchAreaBindingEnabled(true);
        this.setOnSceneTouchListener(this);
        // Maximum line width handed to the text splitter in setBrifText.
        charLimit = GameActivity.get().getResources().getInteger(R.integer.briefCharLimit);
    }

    public BriefScene(int pLayerCount, Camera camera, Integer hintLevel) {
        this(pLayerCount, camera);
        this.hintLevel = hintLevel;
    }

    /**
     * Taller variant: moves only the background 42 down and stretches it vertically. The text
     * position is still set by setBrifText.
     */
    public BriefScene(int pLayerCount, float scale) {
        this(pLayerCount, GameActivity.get().getCamera());
        background.setPosition(background.getX(), background.getY()+42);
        background.setScaleY(scale);
    }

    public void setBrifText(String pText) {
        String splittedText = TextUtils.splitTextIntoLines(pText, charLimit);
        brifText.setText(splittedText);
        // This counts newline characters, one fewer than the number of lines.
        float lines = StringUtils.countOccurrences(splittedText, '\n');
        // With no newline or one, lines - 1 would be -1 or 0, putting the text above the panel or
        // at Infinity. Raising it to 2 places one, two and three lines all at y 142. Four
        // newlines give 102 + 40/3, about 115.3.
        if (lines < 2) lines = 2;

        brifText.setPosition(brifText.getX(), 102 + 40 / (lines-1));
    }

    @Override
    public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent) {
        // A tap closes it once, when it goes down: the same tap going up is no second close.
        if (pSceneTouchEvent.getAction() != TouchEvent.ACTION_DOWN) return false;
        // The close and the optional follow-up are queued on the update thread instead of changing
        // child scenes inside touch dispatch.
        GameActivity.get().runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                // This must clear first, so the follow-up below becomes the new child scene
                // instead of being removed.
                GameActivity.getScene().clearChildScene();
                // a brief opened with a hint level is followed by the level 5 hint
                if (hintLevel!=null) {
                    // The follow-up is built without a hint level, so dismissing it does not
                    // chain again.
                    BriefScene bs = new BriefScene(1, 1.6f);
                    bs.setBrifText(GameActivity.get().getString(R.string.level5Hint));
                    GameActivity.getScene().setChildScene(bs, false, true, true);
                }
            }
        });
        return false;
    }
}
