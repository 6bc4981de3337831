package com.evrazo.iwj.matches;

public final class BuildConfig {
	public static final boolean DEBUG = false;
}
