package com.landedor.cspeargame;

public final class BuildConfig {
	public static final boolean DEBUG = false;
}
