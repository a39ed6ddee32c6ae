/*
 * Stand-in for Google Play services' sign-in page: signs in the device's first Google account and
 * returns its name and a fresh id token, or cancels with no data when the device has none.
 */
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.UUID;

public class SignInActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Account[] accounts = AccountManager.get(this).getAccountsByType(GoogleSignInAccount.ACCOUNT_TYPE);
		if (accounts.length == 0) {
			setResult(RESULT_CANCELED);
		} else {
			setResult(RESULT_OK, new Intent()
					.putExtra(GoogleSignInAccount.EXTRA_ACCOUNT_NAME, accounts[0].name)
					.putExtra(GoogleSignInAccount.EXTRA_ID_TOKEN, UUID.randomUUID().toString()));
		}
		finish();
	}
}
