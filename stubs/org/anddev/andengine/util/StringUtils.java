package org.anddev.andengine.util;

/**
 * Stand-in for AndEngine's StringUtils.
 */
public class StringUtils {
	public static int countOccurrences(String pText, char pCharacter) {
		int count = 0;
		for (int i = 0; i < pText.length(); i++) {
			if (pText.charAt(i) == pCharacter) {
				count++;
			}
		}
		return count;
	}
}
