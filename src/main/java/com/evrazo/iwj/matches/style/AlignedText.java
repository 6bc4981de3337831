package com.evrazo.iwj.matches.style;

import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.util.HorizontalAlign;

/**
 * A ChangeableText whose x is where its alignment anchors it: its left edge or centre stands at
 * that x, also after setText.
 */
public class AlignedText extends ChangeableText {
	private final float anchorX;

	public AlignedText(float pX, float pY, Font pFont, String pText, HorizontalAlign pHorizontalAlign, int pCharactersMaximum) {
		super(pX, pY, pFont, pText, pHorizontalAlign, pCharactersMaximum);
		anchorX = pX;
		align();
	}

	@Override
	public void setText(String pText) {
		super.setText(pText);
		align();
	}

	private void align() {
		float shift = getHorizontalAlign() == HorizontalAlign.CENTER ? getWidth() / 2 : 0;
		setPosition(anchorX - shift, getY());
	}
}
