/*
 * Stand-in for the U8 SDK framework's login token. The U8 server that checks a login can't be had:
 * the login result itself is the token, and an empty result is a failed one.
 */
package com.u8.sdk.verify;

import android.text.TextUtils;

public class UToken {

	private final String token;

	public UToken(String token) {
		this.token = token;
	}

	public boolean isSuc() {
		return !TextUtils.isEmpty(token);
	}

	public String getToken() {
		return token;
	}
}
