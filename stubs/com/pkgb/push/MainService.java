package com.pkgb.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

/**
 * Stand-in for the push SDK's service, which no registry serves: no push server is reached, so it
 * only logs that it was created, and it cannot be bound.
 */
public class MainService extends Service {
	@Override
	public void onCreate() {
		super.onCreate();
		Log.i("PushSdk", "service created");
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
