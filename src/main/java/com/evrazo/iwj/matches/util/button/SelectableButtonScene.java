package com.evrazo.iwj.matches.util.button;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.scene.CameraScene;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

/**
 * A scene that keeps which of its SelectableButtons is selected. A touch that reaches the scene
 * itself has left the buttons, so it unselects the selected one.
 */
public class SelectableButtonScene extends CameraScene implements Scene.IOnSceneTouchListener {
	private SelectableButton selected;

	public SelectableButtonScene(int pLayerCount, Camera pCamera) {
		super(pLayerCount, pCamera);
	}

	public SelectableButton getSelected() {
		return selected;
	}

	/**
	 * Unselects the selected button, then selects the given one, if any.
	 */
	public void select(SelectableButton button) {
		if (selected != null) {
			selected.doUnselect();
		}
		selected = button;
		if (button != null) {
			button.doSelect();
		}
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		select(null);
		return false;
	}
}
