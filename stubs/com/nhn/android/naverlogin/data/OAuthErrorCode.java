/*
 * Stand-in for Naver sign-in's error codes.
 */
package com.nhn.android.naverlogin.data;

public enum OAuthErrorCode {
	NONE,
	CLIENT_ID_NOT_SET;

	public String getCode() {
		return name();
	}
}
