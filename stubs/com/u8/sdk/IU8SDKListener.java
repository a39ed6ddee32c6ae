/*
 * Stand-in for the U8 SDK framework's listener: what the SDK tells the game's side.
 */
package com.u8.sdk;

import com.u8.sdk.verify.UToken;

public interface IU8SDKListener {

	void onResult(int code, String message);

	void onInitResult(InitResult result);

	void onLoginResult(String data);

	void onPayResult(PayResult payResult);

	void onAuthResult(UToken authResult);

	void onSwitchAccount();

	void onSwitchAccount(String account);

	void onLogout();
}
