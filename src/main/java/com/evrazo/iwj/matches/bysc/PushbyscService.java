/*
 * Subclasses the push MainService and declares an onCreate(Bundle) that calls the parent's
 * no-argument onCreate.
 */
package com.evrazo.iwj.matches.bysc;

import android.os.Bundle;

import com.pkgb.push.MainService;

public class PushbyscService extends MainService{
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate();
	};
}
