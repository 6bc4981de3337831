package com.evrazo.iwj.matches.style;

import android.graphics.Color;
import android.graphics.Typeface;

import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.Texture;

/**
 * A Font whose letters carry a black shadow below and to the right of them.
 */
public class ShadowFont extends Font {
	public ShadowFont(Texture pTexture, Typeface pTypeface, float pSize, boolean pAntiAlias, int pColor) {
		super(pTexture, pTypeface, pSize, pAntiAlias, pColor);
		mPaint.setShadowLayer(pSize / 16, pSize / 16, pSize / 16, Color.BLACK);
	}
}
