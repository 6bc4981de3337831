/*
 * Each public inject method passes one string resource to injectButton, which builds an anonymous
 * Sprite, attaches it to the scene and registers it as a touch area; pressing it starts an
 * ACTION_VIEW activity for the URI parsed from that resource's text.
 */
package com.landedor.cspeargame;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * Social buttons: each is a sprite attached to a scene that opens the page in its string.
 */
public class CSpearSocial {
	public static void injectFBButton(Context context, Scene scene, float pX, float pY, TextureRegion pTextureRegion) {
		injectButton(context, scene, pX, pY, pTextureRegion, R.string.facebook);
	}

	public static void injectGPlusButton(Context context, Scene scene, float pX, float pY, TextureRegion pTextureRegion) {
		injectButton(context, scene, pX, pY, pTextureRegion, R.string.gplus);
	}

	public static void injectVkButton(Context context, Scene scene, float pX, float pY, TextureRegion pTextureRegion) {
		injectButton(context, scene, pX, pY, pTextureRegion, R.string.vk);
	}

	/**
	 * The context and pageId are final so that the anonymous sprite can capture them.
	 */
	private static void injectButton(final Context context, Scene scene, float pX, float pY, TextureRegion pTextureRegion, final int pageId) {
		Sprite button = new Sprite(pX, pY, pTextureRegion) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// one page a touch: it opens when the touch goes down
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(pageId))));
				}
				// True claims every touch on the button, not only the press that opens the page.
				return true;
			}
		};
		scene.attachChild(button);
		// Attaching only draws the sprite; without this registration the scene never passes it
		// touches.
		scene.registerTouchArea(button);
	}
}
