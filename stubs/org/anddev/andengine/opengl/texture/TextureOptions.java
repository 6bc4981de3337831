package org.anddev.andengine.opengl.texture;

/**
 * Stand-in for AndEngine's TextureOptions: the filtering of a texture, which matters only to
 * rendering.
 */
public class TextureOptions {
	public static final TextureOptions BILINEAR = new TextureOptions();
}
