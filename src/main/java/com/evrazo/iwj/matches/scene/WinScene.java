/*
 * Shows the overlay that appears after a level is won. show() records which level was passed and
 * reveals the congratulations text only after the final level. A press anywhere hides that text,
 * clears the overlay, and then starts the next level or returns to the title screen.
 */
package com.evrazo.iwj.matches.scene;

import com.evrazo.iwj.matches.GameActivity;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.scene.CameraScene;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;

public class WinScene extends CameraScene implements Scene.IOnSceneTouchListener {
	
	protected Sprite congrats_text;
	/**
	 * Stays 0 until show() sets it, so show() must run before the first tap.
	 */
	private int passedLevel;

	public WinScene(final int pLayerCount, final Camera pCamera) {
		super(pLayerCount, pCamera);

		setBackgroundEnabled(false);

		Sprite back = new Sprite(26f, 102f, GameActivity.getTextures().get("brif_bg"));
		attachChild(back);

		Sprite congrats = new Sprite(74f, 148f, GameActivity.getTextures().get("congrats"));
		attachChild(congrats);

		this.congrats_text = new Sprite(83f, 350f, GameActivity.getTextures().get("congrats_text"));
		this.congrats_text.setVisible(false);
		attachChild(this.congrats_text);

		setTouchAreaBindingEnabled(true);

		setOnSceneTouchListener(this);

	}

	public void show(int passedLevel) {
		this.passedLevel = passedLevel;
		// Levels are numbered from 0. With 10 levels, passing level 9 gives 9 + 1 == 10, so the
		// text appears.
		if(passedLevel + 1 == GameActivity.getScene().getLevelsInGame()){
			this.congrats_text.setVisible(true);
		}
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		// A tap moves on once, when it goes down: the tap that won going up is no tap on it.
		if (pSceneTouchEvent.getAction() != TouchEvent.ACTION_DOWN) return false;
		
		// Hiding the text here means the next showing of this overlay starts with it hidden.
		this.congrats_text.setVisible(false);
		
		// The scene changes are posted to the engine's update thread instead of running inside the
		// touch callback.
		GameActivity.get().runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				GameActivity.getScene().clearChildScene();
				
				int lvl = WinScene.this.passedLevel;
				// With 10 levels, passing level 3 starts level 4, while passing level 9 returns to
				// the title.
				if (lvl + 1 < GameActivity.getScene().getLevelsInGame()) {
					GameActivity.getScene().startLevel(lvl + 1);
				} else {
					GameActivity.getScene().showTitleScene();
				}
			}

		});
		return false;
	}
}
