package com.pkgb.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Stand-in for the push SDK's receiver, which no registry serves: no push server is reached, so
 * it only logs the broadcasts it gets.
 */
public class MainReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		Log.i("PushSdk", "received " + intent.getAction());
	}
}
