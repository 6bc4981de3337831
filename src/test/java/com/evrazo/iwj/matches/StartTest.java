/*
 * Checks that a fresh launch shows the title with its play label, that every file in the 960x540
 * graphics folder was loaded as a texture, and that each of five named fonts exists.
 */
package com.evrazo.iwj.matches;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.evrazo.iwj.matches.scene.TitleScene;
import com.evrazo.iwj.matchesgame.R;

import java.util.Arrays;

import org.junit.Test;

public class StartTest extends GameTestBase {
	@Test
	public void startShowsTheTitleWithEveryTextureAndFont() throws Exception {
		assertTrue(child() instanceof TitleScene);
		assertTrue(visibleText(child()).contains(activity.getString(R.string.play)));
		for (String file : activity.getAssets().list("gfx/960x540")) {
			// The texture key is the file name cut at its first dot.
			assertNotNull(file, GameActivity.getTextures().get(file.substring(0, file.indexOf('.'))));
		}
		for (String key : Arrays.asList("g32", "g40", "g72", "g72brown", "g48brown")) {
			assertNotNull(key, GameActivity.getFonts().get(key));
		}
	}
}
