/*
 * A sprite that also holds a level number, 0 until callers set it and read it back; it adds no
 * touch handling of its own.
 */
package com.evrazo.iwj.matches.scene;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class LevelButton extends Sprite {

    private int levelNumber = 0;


    public LevelButton(float pX, float pY, TextureRegion pTextureRegion) {
        super(pX, pY, pTextureRegion);
    }

    public int getLevelNumber() {
        return levelNumber;
    }

    public void setLevelNumber(int levelNumber) {
        this.levelNumber = levelNumber;
    }
}
