/*
 * Stand-in for the Google login-and-billing library. Sign-in opens the stand-in sign-in page for
 * result. Billing can't be had: a purchase answers unpaid, unless a test's own call has set it to pay.
 */
package gpay_login.com.gpayloginlib.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.auth.api.signin.SignInActivity;

import gpay_login.com.gpayloginlib.util.listener.PayListener;
import gpay_login.com.gpayloginlib.util.listener.SignOutListener;

import java.util.UUID;

/**
 * One shared instance keeps the licence key, order id and test flag; pay answers at once through
 * the given listener, with code 0 and a random transaction id when the flag is set, else code 1
 * and no id.
 */
public class GoogleTools {

	private static final String TAG = "GoogleTools";
	private static final int RC_GET_TOKEN = 9002;
	private static final int CODE_UNPAID = 1;

	private static GoogleTools instance;

	private PayListener listener;
	private String licenseKey;
	private String sdkOrderId;
	private boolean paysForTest;

	public static GoogleTools getInstance() {
		if (instance == null) {
			instance = new GoogleTools();
		}
		return instance;
	}

	public void setListener(PayListener listener) {
		this.listener = listener;
	}

	public void initGoogleService(Context context, String licenseKey, String publicKey) {
		if (TextUtils.isEmpty(licenseKey)) {
			throw new IllegalArgumentException("no licence key for the billing service");
		}
		this.licenseKey = licenseKey;
	}

	public void GoogleLogin(Activity activity) {
		activity.startActivityForResult(new Intent(activity, SignInActivity.class), RC_GET_TOKEN);
	}

	public void signOut(Context context, SignOutListener signOutListener) {
		signOutListener.onSignOutResult(true);
	}

	public void setSdkoOrderId(String sdkOrderId) {
		this.sdkOrderId = sdkOrderId;
	}

	public void pay(Context context, String productId, PayListener payListener) {
		if (paysForTest) {
			payListener.onPayResult(0, "paid", sdkOrderId, UUID.randomUUID().toString(), productId);
		} else {
			payListener.onPayResult(CODE_UNPAID, "billing is not available", sdkOrderId, null, productId);
		}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d(TAG, "onActivityResult " + requestCode + " " + resultCode);
	}

	/** For tests only: makes each purchase pay. */
	public void setPaysForTest(boolean pays) {
		paysForTest = pays;
	}
}
