/*
 * Plugs GoogleSDK into U8's user interface: the constructor initializes the singleton with the
 * global SDK params, and each user call is delegated to it.
 */
package com.u8.sdk;

import android.app.Activity;
import android.util.Log;

import com.u8.sdk.utils.Arrays;

public class GoogleUser extends U8UserAdapter {
	/**
	 * Names answered by isSupportMethod; exit is overridden but not listed.
	 */
	private String[] supportedMethods = new String[]{"login", "submitExtraData", "logout"};
	public GoogleUser(Activity context){
		Log.i("u8sdk", "----googleUser---init-----");
		GoogleSDK.getInstance().initSDK(U8SDK.getInstance().getSDKParams());
		
	}


	@Override
	public void login() {
		Log.i("u8sdk", "----googleUser---login-----");
		GoogleSDK.getInstance().login();
	}
	@Override
	public void logout() {
		Log.i("u8sdk", "----googleUser---logout-----");
		GoogleSDK.getInstance().logout();
	}
	@Override
	public void submitExtraData(UserExtraData extraData) {
		GoogleSDK.getInstance().submitGameData(extraData);
	}

	@Override
	public void exit(){
		// Exit signs out through the same path as logout.
		Log.i("u8sdk", "----googleUser---exit-----");
		GoogleSDK.getInstance().logout();
	}

	@Override
	public boolean isSupportMethod(String methodName) {
		return Arrays.contain(supportedMethods, methodName);
	}

}
