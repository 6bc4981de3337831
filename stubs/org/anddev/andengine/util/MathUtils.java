package org.anddev.andengine.util;

/**
 * Stand-in for AndEngine's MathUtils: powers of two for texture sizes.
 */
public class MathUtils {
	public static boolean isPowerOfTwo(int n) {
		return n > 0 && (n & (n - 1)) == 0;
	}

	/**
	 * The smallest power of two not below n.
	 */
	public static int nextPowerOfTwo(int n) {
		int powerOfTwo = 1;
		while (powerOfTwo < n) {
			powerOfTwo <<= 1;
		}
		return powerOfTwo;
	}
}
