/*
 * Saves and loads the player's current level in the private preferences file "matches", keeping
 * one key per game mode. Both methods choose the key from the game scene's current mode, so that
 * mode must be set before either is called.
 */
package com.evrazo.iwj.matches.scene;

import android.content.Context;
import android.content.SharedPreferences;

import com.evrazo.iwj.matches.GameActivity;

public final class Settings {
	private static final String CURRENT_LEVEL_SHAPES = "CURRENT_LEVEL";
	private static final String CURRENT_LEVEL_NUMBERS = "CURRENT_LEVEL_NUMBERS";
	
	public static void save(int currentLvl) {
		SharedPreferences settings = GameActivity.get().getSharedPreferences("matches", Context.MODE_PRIVATE);
		
		SharedPreferences.Editor editor = settings.edit();
		// In dev mode, both modes receive the same level, so switching modes keeps the progress.
		if(GameActivity.isDev()){
			editor.putInt(CURRENT_LEVEL_NUMBERS, currentLvl);
			editor.putInt(CURRENT_LEVEL_SHAPES, currentLvl);
		}else{
			editor.putInt(GameActivity.getScene().getMode() == GameScene.Mode.SHAPES ? CURRENT_LEVEL_SHAPES : CURRENT_LEVEL_NUMBERS, currentLvl);
		}
		
		// commit writes to disk synchronously before returning.
		editor.commit();
	}

	public static int load() {
		SharedPreferences settings = GameActivity.get().getSharedPreferences("matches", Context.MODE_PRIVATE);

		// When no level has been saved for this mode yet, the result is 0.
		int currentLvl = GameActivity.getScene().getMode() == GameScene.Mode.SHAPES 
			? settings.getInt(CURRENT_LEVEL_SHAPES, 0) 
			: settings.getInt(CURRENT_LEVEL_NUMBERS, 0);
		
		return currentLvl;

	}
}
