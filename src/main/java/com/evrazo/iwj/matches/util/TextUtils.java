package com.evrazo.iwj.matches.util;

public final class TextUtils {
	/**
	 * Wraps at the spaces between words, so that no line is longer than charLimit unless it is a
	 * single longer word.
	 */
	public static String splitTextIntoLines(String text, int charLimit) {
		StringBuilder lines = new StringBuilder();
		int lineLength = 0;
		for (String word : text.split(" ")) {
			if (lineLength > 0 && lineLength + 1 + word.length() > charLimit) {
				lines.append('\n');
				lineLength = 0;
			} else if (lineLength > 0) {
				lines.append(' ');
				lineLength++;
			}
			lines.append(word);
			lineLength += word.length();
		}
		return lines.toString();
	}
}
