package com.evrazo.iwj.matches.util.button;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * A button of a SelectableButtonScene: selected when a touch goes down on it, unselected when the
 * touch leaves it, and it acts when the touch goes up over it while selected.
 */
public abstract class SelectableButton extends Sprite {
	private final SelectableButtonScene scene;

	public SelectableButton(SelectableButtonScene scene, float pX, float pY, TextureRegion pTextureRegion) {
		super(pX, pY, pTextureRegion);
		this.scene = scene;
	}

	public abstract void doSelect();

	public abstract void doUnselect();

	public abstract void doAction();

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
			scene.select(this);
		} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP && scene.getSelected() == this) {
			scene.select(null);
			doAction();
		}
		return true;
	}
}
