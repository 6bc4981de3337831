package org.anddev.andengine.entity.scene.background;

import org.anddev.andengine.entity.sprite.Sprite;

/**
 * Stand-in for AndEngine's SpriteBackground: a background shown with a sprite. Nothing is drawn,
 * so it keeps nothing.
 */
public class SpriteBackground {
	public SpriteBackground(Sprite pSprite) {
	}
}
