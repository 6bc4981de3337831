/*
 * Builds the title menu: a background, three social buttons, two ad icons for other games, a "new
 * game" caption and a play button. The two ad icons take turns: one slides in from the left,
 * waits, and slides out, and then its finish listener starts the other one. mState records which
 * ad is currently cycling, and the caption's touch handler reads it to open the matching store
 * page. Pressing play opens the mode-selection scene as a child scene.
 */
package com.evrazo.iwj.matches.scene;

import android.content.Intent;
import android.net.Uri;

import com.landedor.cspeargame.CSpearSocial;
import com.evrazo.iwj.matches.GameActivity;
import com.evrazo.iwj.matches.style.AlignedText;
import com.evrazo.iwj.matches.util.button.SelectableButton;
import com.evrazo.iwj.matches.util.button.SelectableButtonScene;
import com.evrazo.iwj.matchesgame.R;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveXModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.HorizontalAlign;
import org.anddev.andengine.util.modifier.IModifier;
import org.anddev.andengine.util.modifier.ease.EaseQuadIn;
import org.anddev.andengine.util.modifier.ease.EaseQuadOut;

public class TitleScene extends SelectableButtonScene {

	/**
	 * Names the ad that is currently sliding or waiting on screen.
	 */
	enum Ads{
		ELEKTRONIKA, DESTRUCTIS
	}
	
	private static final int ADS_Y = 748;
	
	private final Sprite mElektonikaAdButton, mDestructisAdButton;

	/**
	 * Starts as DESTRUCTIS to match the Destructis button, whose animation is started first below.
	 */
	private Ads mState = Ads.DESTRUCTIS;
	
	public TitleScene(int pLayerCount, Camera pCamera) {
		super(pLayerCount, pCamera);

		setBackgroundEnabled(false);

		final Sprite background = new Sprite(0f, 0f, GameActivity.getTextures().get("bg_menu"));
		attachChild(background);

		CSpearSocial.injectFBButton(GameActivity.get(), this, 24f, 24f, GameActivity.getTextures().get("icon_facebook"));
		CSpearSocial.injectGPlusButton(GameActivity.get(), this, 124f, 24f, GameActivity.getTextures().get("icon_gplus"));
		CSpearSocial.injectVkButton(GameActivity.get(), this, 224f, 24f, GameActivity.getTextures().get("icon_vk"));

		// Ad buttons for other games, shown one after the other.
		{
			// Placed off screen at x = -200 until its own animation runs.
			mElektonikaAdButton = new Sprite(-200f,ADS_Y,  GameActivity.getTextures().get("electronika_icon")) {
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
					// Opening the store only on press down means a single tap launches it once,
					// not again when the finger lifts.
					if (pSceneTouchEvent.getAction() != TouchEvent.ACTION_DOWN) return false;
					// A market: URI asks the system to show the game's page in the store app.
					Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.gameone"));
					GameActivity.get().startActivity(browserIntent);
					return false;
				}
			};

			this.attachChild(mElektonikaAdButton);
			this.registerTouchArea(mElektonikaAdButton);
			mElektonikaAdButton.setVisible(true);
			mDestructisAdButton = new Sprite(-200f,ADS_Y,  GameActivity.getTextures().get("destructis_icon")) {
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
					if (pSceneTouchEvent.getAction() != TouchEvent.ACTION_DOWN) return false;
					Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.gametwo"));
					GameActivity.get().startActivity(browserIntent);
					return false;
				}
			};
			this.attachChild(mDestructisAdButton);
			this.registerTouchArea(mDestructisAdButton);
			// Only Destructis is animated here; when its animation finishes, the listener starts
			// the Elektronika one.
			registerAdAnimation(mDestructisAdButton);

			Sprite newGamesText = new Sprite(130f,ADS_Y+40, GameActivity.getTextures().get("new_game_text")) {
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
					if (pSceneTouchEvent.getAction() != TouchEvent.ACTION_DOWN) return false;
					// The caption follows whichever ad mState names at the moment of the tap.
					String googlePlay = mState == Ads.ELEKTRONIKA ? "market://details?id=com.example.gameone" : "market://details?id=com.example.gametwo";
					Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(googlePlay));
					GameActivity.get().startActivity(browserIntent);
					return false;
				}
			};
			this.attachChild(newGamesText);
			this.registerTouchArea(newGamesText);
		}

		// Attached before the play button, so this text is drawn beneath it.
		final Text playText = new AlignedText(326f, 550f, GameActivity.getFonts().get("g72"), GameActivity.get().getString(R.string.play), HorizontalAlign.CENTER, 100);
		playText.setRotation(-10f);
		this.attachChild(playText);

		final SelectableButton playButton = new SelectableButton(this, 194f, 510f, GameActivity.getTextures().get("button_play")) {

			@Override
			public void doSelect() {
				// A selected button is drawn 20% larger, and unselecting returns it to normal
				// size.
				setScale(1.2f);
			}

			@Override
			public void doUnselect() {
				setScale(1.0f);
			}

			@Override
			public void doAction() {
				// A new SelectModeScene is built on every press. The flags make it modal for
				// drawing and updating but not for touch.
				GameActivity.getScene().setChildScene(new SelectModeScene(1, GameActivity.get().getCamera()), true, true, false);

			}
		};

		this.attachChild(playButton);
		this.registerTouchArea(playButton);

		setOnSceneTouchListener(this);
	}

	/**
	 * Runs one ad cycle on the given button: a 0.5 s ease-out slide from x = -160 to 0, a 10 s
	 * wait, then a 0.5 s ease-in slide back to -160. That is 11 s per ad. For example, Destructis
	 * shows from 0 to 11 s, then Elektronika from 11 to 22 s, and so on without end.
	 */
	private void registerAdAnimation(IEntity pAdButton) {
		final SequenceEntityModifier animation = new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener() {

					@Override
					public void onModifierFinished(IModifier<IEntity> pIEntityIModifier, IEntity pItem) {
						// At this point mState still names the ad that just finished, so the other
						// button is reset to x = -200, marked as current, and given a fresh cycle.
						if(mState == Ads.ELEKTRONIKA){
							mDestructisAdButton.setPosition(-200f, ADS_Y);
							mDestructisAdButton.setVisible(true);
							mState = Ads.DESTRUCTIS;
							registerAdAnimation(mDestructisAdButton);
						}else{
							mElektonikaAdButton.setPosition(-200f, ADS_Y);
							mElektonikaAdButton.setVisible(true);
							mState = Ads.ELEKTRONIKA;
							registerAdAnimation(mElektonikaAdButton);
						}
					}
				}, new MoveXModifier(0.5f, -160f, 0f, EaseQuadOut.getInstance()), new DelayModifier(10f), new MoveXModifier(0.5f, 0f, -160f, EaseQuadIn.getInstance()));

		// The modifier runs on the entity's own updates, so the cycle only advances while the
		// scene is being updated.
		pAdButton.registerEntityModifier(animation);
	}
}
