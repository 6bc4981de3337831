package org.anddev.andengine.opengl.texture;

/**
 * Stand-in for AndEngine's Texture (nothing is uploaded): its size.
 */
public class Texture {
	private final int mWidth, mHeight;

	public Texture(int pWidth, int pHeight, TextureOptions pTextureOptions) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public int getWidth() {
		return mWidth;
	}

	public int getHeight() {
		return mHeight;
	}
}
