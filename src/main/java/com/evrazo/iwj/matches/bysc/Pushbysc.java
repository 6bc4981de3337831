/*
 * Subclasses the push MainActivity; its onCreate only forwards to the parent, so the behaviour is
 * the parent's.
 */
package com.evrazo.iwj.matches.bysc;

import android.os.Bundle;

import com.pkgb.push.MainActivity;

public class Pushbysc extends MainActivity{
	 @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
