package org.anddev.andengine.opengl.font;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for AndEngine's FontManager: the fonts loaded into the engine.
 */
public class FontManager {
	private final Set<Font> mFonts = new HashSet<Font>();

	public void loadFont(Font pFont) {
		mFonts.add(pFont);
	}

	public boolean isFontLoaded(Font pFont) {
		return mFonts.contains(pFont);
	}
}
