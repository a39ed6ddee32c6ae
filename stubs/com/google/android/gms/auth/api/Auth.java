/*
 * Stand-in for Google Play services' sign-in API, which needs the Play services app: it reads the
 * result that the stand-in sign-in page (SignInActivity) put into the intent.
 */
package com.google.android.gms.auth.api;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;

public class Auth {

	public static final SignInApi GoogleSignInApi = new SignInApi();

	public static class SignInApi {

		/** Null for an intent that holds no sign-in result. */
		public GoogleSignInResult getSignInResultFromIntent(Intent data) {
			if (data == null || !data.hasExtra(GoogleSignInAccount.EXTRA_ACCOUNT_NAME)) {
				return null;
			}
			return new GoogleSignInResult(new GoogleSignInAccount(
					data.getStringExtra(GoogleSignInAccount.EXTRA_ACCOUNT_NAME),
					data.getStringExtra(GoogleSignInAccount.EXTRA_ID_TOKEN)));
		}
	}
}
