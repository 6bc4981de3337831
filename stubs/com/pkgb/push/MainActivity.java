package com.pkgb.push;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for the push SDK's activity, which no registry serves: no push server is reached, so
 * it only logs that it was opened.
 */
public class MainActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.i("PushSdk", "activity opened");
	}
}
