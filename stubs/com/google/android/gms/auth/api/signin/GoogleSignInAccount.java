/*
 * Stand-in for Google Play services' signed-in account: the device account and its id token.
 */
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

public class GoogleSignInAccount {

	public static final String ACCOUNT_TYPE = "com.google";
	public static final String EXTRA_ACCOUNT_NAME = "googleSignInAccountName";
	public static final String EXTRA_ID_TOKEN = "googleSignInIdToken";

	private final String name;
	private final String idToken;

	public GoogleSignInAccount(String name, String idToken) {
		this.name = name;
		this.idToken = idToken;
	}

	public Account getAccount() {
		return new Account(name, ACCOUNT_TYPE);
	}

	public String getIdToken() {
		return idToken;
	}
}
