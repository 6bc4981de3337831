/*
 * Subclasses the push MainReceiver; onReceive passes the context and intent straight to the
 * parent, so every broadcast is handled there.
 */
package com.evrazo.iwj.matches.bysc;

import android.content.Context;
import android.content.Intent;

import com.pkgb.push.MainReceiver;

public class PushbyscReceiver extends MainReceiver{
	@Override
	public void onReceive(Context context, Intent intent) {
		super.onReceive(context, intent);
	};
}
