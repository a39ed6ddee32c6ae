/*
 * Stand-in for Naver sign-in's result handler: run(true) after a sign-in, run(false) after a refusal.
 */
package com.nhn.android.naverlogin;

import android.os.Handler;
import android.os.Looper;

public abstract class OAuthLoginHandler extends Handler {

	public OAuthLoginHandler() {
		super(Looper.getMainLooper());
	}

	public abstract void run(boolean success);
}
