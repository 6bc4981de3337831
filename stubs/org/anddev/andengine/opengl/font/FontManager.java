package org.anddev.andengine.opengl.font;

/**
 * Stand-in for AndEngine's FontManager: nothing is rendered, so nothing is uploaded.
 */
public class FontManager {
	public void loadFont(Font pFont) {
	}
}
