package org.anddev.andengine.opengl.texture;

/**
 * Stand-in for AndEngine's Texture: nothing is uploaded, so it holds nothing.
 */
public class Texture {
	public Texture(int pWidth, int pHeight, TextureOptions pTextureOptions) {
	}
}
