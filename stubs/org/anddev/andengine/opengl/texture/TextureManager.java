package org.anddev.andengine.opengl.texture;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for AndEngine's TextureManager: the textures loaded into the engine.
 */
public class TextureManager {
	private final Set<Texture> mTextures = new HashSet<Texture>();

	public void loadTexture(Texture pTexture) {
		mTextures.add(pTexture);
	}

	public boolean isTextureLoaded(Texture pTexture) {
		return mTextures.contains(pTexture);
	}
}
