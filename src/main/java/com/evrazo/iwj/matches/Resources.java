/*
 * Pools matches and lines drawn on one lazily made grid entity. newMatch and newLine pop from a
 * stack, creating, registering and attaching a new object only when the stack is empty. hideAll
 * and hideMatches hide every object created so far and refill the stacks with them, so objects are
 * reused rather than detached.
 */
package com.evrazo.iwj.matches;

import com.evrazo.iwj.matches.game.Match;
import com.evrazo.iwj.matches.game.Puzzle;
import com.evrazo.iwj.matches.util.AbstactSceneRCache;

import java.util.HashSet;
import java.util.Set;
import java.util.Stack;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.primitive.Line;
import org.anddev.andengine.entity.sprite.Sprite;

public final class Resources {
    /**
     * Base match length; newMatch scales each sprite by the puzzle's match length over this value.
     */
    private static final float MATCH_LENGTH = 122f;
    protected static final int P_LINE_WIDTH = 6;
    /**
     * Default line alpha when newLine gets a null alpha.
     */
    protected static float ALPHA = 0.1f;

    /**
     * Every match ever created, used by hideMatches to rebuild the match cache; globalLineSet does
     * the same for lines in hideAll.
     */
    private Set<Match> globalMatchSet = new HashSet<Match>();
    private Set<Line> globalLineSet = new HashSet<Line>();
    private Set<Sprite> sprites = new HashSet<Sprite>();

    private Stack<Match> matchCache = new Stack<Match>();

    private Stack<Line> lineCache = new Stack<Line>();

    /**
     * Must stay declared before nailCache: field initializers run in order, so this null is set
     * first and the getGridEntity call in nailCache's initializer then creates the entity both
     * share.
     */
    private Entity gridEntity = null;

    private AbstactSceneRCache<Sprite> nailCache = new AbstactSceneRCache<Sprite>(getGridEntity()) {

        @Override
        public Sprite newObject() {
            return new Sprite(0, 0, GameActivity.getTextures().get("button_ii"));
        }

    };

    private Match newGlobalMatch(Puzzle levelPuzzle) {
        Match m = Match.buildMatch(levelPuzzle);
        globalMatchSet.add(m);
        getGridEntity().attachChild(m.getMatchSprite());
        return m;
    }

    private Line newGlobalLine() {
        Line line = new Line(0, 0, 0, 0, P_LINE_WIDTH);
        globalLineSet.add(line);
        getGridEntity().attachChild(line);
        return line;
    }

    public Sprite newMatchForStack() {
        Sprite m = new Sprite(0, 0, GameActivity.getTextures().get("mstack"));
        getGridEntity().attachChild(m);
        sprites.add(m);
        return m;
    }

    public Match newMatch(Puzzle levelPuzzle) {
        if (matchCache.empty()) {
            matchCache.push(newGlobalMatch(levelPuzzle));
        }
        Match pop = matchCache.pop();

        // Reset on every pop because a pooled match may have been built for another puzzle; e.g. a
        // match length of 61 gives scale 61 / 122 = 0.5.
        pop.getMatchSprite().setScale(levelPuzzle.getScreenSize().getMatchLength() / MATCH_LENGTH);
        return pop;
    }

    public Match newMatch(int column, int row, Match.Position position, Puzzle levelPuzzle) {
        Match match = newMatch(levelPuzzle);
        match.init(column, row, position);

        // Set visible because pooled matches come back hidden.
        match.setVisible(true);
        return match;
    }

    public Line newLine() {
        if (lineCache.empty()) {
            lineCache.push(newGlobalLine());
        }
        return lineCache.pop();
    }

    public Line newLine(float pX1, float pY1, float pX2,
                        float pY2, Float alpha) {
        Line line = newLine();
        line.setPosition(pX1, pY1, pX2, pY2);
        line.setColor(0, 0, 0);
        line.setAlpha(alpha != null ? alpha : ALPHA);

        line.setVisible(true);
        return line;
    }

    public Entity getGridEntity() {
        if (gridEntity == null) {
            gridEntity = new Entity(0, 0);
        }
        return gridEntity;
    }

    public AbstactSceneRCache<Sprite> getNailCache() {
        return nailCache;
    }

    /**
     * Clears the stacks first so no object is pushed twice. Stack sprites from newMatchForStack
     * are only hidden, not pooled; each newMatchForStack call still creates a new one.
     */
    public void hideAll() {

        matchCache.clear();
        lineCache.clear();
        hideMatches();

        for (Line m : globalLineSet) {
            m.setVisible(false);
            lineCache.push(m);
        }

        for (Sprite s : sprites) {
            s.setVisible(false);
        }
    }

    public void hideMatches() {
        matchCache.clear();
        for (Match l : globalMatchSet) {
            l.setVisible(false);
            matchCache.push(l);
        }
    }
}
