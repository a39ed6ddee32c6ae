/*
 * Stand-in for Naver sign-in, whose login server can't be had: with a client id it issues fresh
 * random tokens that expire an hour ahead; without one it refuses.
 */
package com.nhn.android.naverlogin;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.nhn.android.naverlogin.data.OAuthErrorCode;

import java.util.UUID;

/**
 * Unlike Naver's library, startOauthLoginActivity opens no login page: it runs the handler at once
 * on the calling thread, after making random UUID tokens that expire 3600 epoch seconds ahead.
 */
public class OAuthLogin {

	private static OAuthLogin instance;

	private String clientId;
	private String clientSecret;
	private String clientName;
	private String accessToken;
	private String refreshToken;
	private long expiresAt;
	private String tokenType;
	private OAuthErrorCode lastErrorCode = OAuthErrorCode.NONE;
	private String lastErrorDesc = "";

	public static OAuthLogin getInstance() {
		if (instance == null) {
			instance = new OAuthLogin();
		}
		return instance;
	}

	public void init(Context context, String clientId, String clientSecret, String clientName) {
		this.clientId = clientId;
		this.clientSecret = clientSecret;
		this.clientName = clientName;
	}

	public void startOauthLoginActivity(Activity activity, OAuthLoginHandler handler) {
		if (TextUtils.isEmpty(clientId)) {
			lastErrorCode = OAuthErrorCode.CLIENT_ID_NOT_SET;
			lastErrorDesc = "init was given no client id";
			handler.run(false);
			return;
		}
		lastErrorCode = OAuthErrorCode.NONE;
		lastErrorDesc = "";
		accessToken = UUID.randomUUID().toString();
		refreshToken = UUID.randomUUID().toString();
		expiresAt = System.currentTimeMillis() / 1000 + 3600;
		tokenType = "bearer";
		handler.run(true);
	}

	public String getAccessToken(Context context) {
		return accessToken;
	}

	public String getRefreshToken(Context context) {
		return refreshToken;
	}

	public long getExpiresAt(Context context) {
		return expiresAt;
	}

	public String getTokenType(Context context) {
		return tokenType;
	}

	public OAuthErrorCode getLastErrorCode(Context context) {
		return lastErrorCode;
	}

	public String getLastErrorDesc(Context context) {
		return lastErrorDesc;
	}

	public void logout(Context context) {
		accessToken = null;
		refreshToken = null;
		expiresAt = 0;
		tokenType = null;
	}
}
