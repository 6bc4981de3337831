package org.anddev.andengine.opengl.texture;

/**
 * Stand-in for AndEngine's TextureManager: nothing is rendered, so nothing is uploaded.
 */
public class TextureManager {
	public void loadTexture(Texture pTexture) {
	}
}
