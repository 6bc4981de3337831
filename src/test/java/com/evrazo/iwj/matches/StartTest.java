package com.evrazo.iwj.matches;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evrazo.iwj.matches.scene.TitleScene;

import java.util.Arrays;

import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.junit.Test;

public class StartTest extends GameTestBase {
	@Test
	public void startShowsTheTitleWithEveryTextureAndFontLoaded() throws Exception {
		assertTrue(child() instanceof TitleScene);
		assertTrue(activity.getEngine().isRunning());
		String[] files = activity.getAssets().list("gfx/960x540");
		assertEquals(32, files.length);
		for (String file : files) {
			TextureRegion region = GameActivity.getTextures().get(file.substring(0, file.indexOf('.')));
			assertTrue(file, region.getWidth() > 0 && activity.getEngine().getTextureManager().isTextureLoaded(region.getTexture()));
		}
		for (String key : Arrays.asList("g32", "g40", "g72", "g72brown", "g48brown")) {
			Font font = GameActivity.getFonts().get(key);
			assertTrue(key, activity.getEngine().getFontManager().isFontLoaded(font));
		}
		assertEquals(540, GameActivity.getTextures().get("bg").getWidth());
	}
}
