package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Umeng analytics SDK, which no registry serves: it reports nothing and only logs
 * the start and end of each session of an activity.
 */
public class MobclickAgent {
	private static final String TAG = "MobclickAgent";

	public static void onResume(Context pContext) {
		Log.i(TAG, "onResume " + pContext.getClass().getSimpleName());
	}

	public static void onPause(Context pContext) {
		Log.i(TAG, "onPause " + pContext.getClass().getSimpleName());
	}
}
