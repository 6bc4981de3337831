/*
 * Shows the game-mode menu: a background and two buttons, each built from a touchable sprite with
 * a rotated, half-transparent label drawn over it. Touching a button stores its mode on the shared
 * game scene and then opens the levels screen. The mode is stored before the levels screen opens,
 * and Settings chooses which saved level to read or write by that same mode.
 */
package com.evrazo.iwj.matches.scene;

import com.evrazo.iwj.matches.GameActivity;
import com.evrazo.iwj.matches.style.AlignedText;
import com.evrazo.iwj.matchesgame.R;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.scene.CameraScene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.HorizontalAlign;

public class SelectModeScene extends CameraScene {
	public SelectModeScene(int pLayerCount, Camera pCamera) {
		super(pLayerCount, pCamera);

		LevelButton bg = new LevelButton(0, 0, GameActivity.getTextures().get("bg_gamemode"));
		this.attachChild(bg);

		buildShapesButton();
		buildNumbersButton();

	}
	
	private void buildShapesButton() {
		// Touching this sprite picks the shapes mode. It handles every touch action it receives,
		// not only a press down.
		Sprite back = new Sprite(74f, 265f, GameActivity.getTextures().get("button_shapes")) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				GameActivity.getScene().setMode(GameScene.Mode.SHAPES);
				GameActivity.getScene().showLevelsScene(true);
				// Returning false leaves the event unconsumed, so the engine may pass it on to
				// other touch areas or listeners.
				return false;
			}
		};
		this.attachChild(back);
		// Without this registration, the engine never calls onAreaTouched for this sprite.
		this.registerTouchArea(back);

		final Text shapesButton = new AlignedText(271f, 312f, GameActivity.getFonts().get("g72brown"),  GameActivity.get().getResources().getString(R.string.shapes), HorizontalAlign.CENTER, 100);
		shapesButton.setRotation(-4.389f);
		// The label sits at half opacity so the button art beneath it shows through.
		shapesButton.setAlpha(0.5f);
		this.attachChild(shapesButton);
	}
	
	private void buildNumbersButton() {
		// Same flow as the shapes button, but it stores the numbers mode instead.
		Sprite back = new Sprite(74f, 499f, GameActivity.getTextures().get("button_numbers")) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				GameActivity.getScene().setMode(GameScene.Mode.NUMBERS);
				GameActivity.getScene().showLevelsScene(true);
				return false;
			}
		};
		this.attachChild(back);
		this.registerTouchArea(back);

		final Text button = new AlignedText(274f, 538f, GameActivity.getFonts().get("g72brown"),  GameActivity.get().getResources().getString(R.string.numbers), HorizontalAlign.CENTER, 100);
		button.setRotation(1.84f);
		button.setAlpha(0.5f);
		this.attachChild(button);
	}
}
