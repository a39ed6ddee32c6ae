/*
 * Stand-in for the U8 SDK framework's pay plugin holder: hands each purchase on to GoogleSDK.
 */
package com.u8.sdk.plugin;

import com.u8.sdk.GoogleSDK;
import com.u8.sdk.PayParams;

public class U8Pay {

	private static U8Pay instance;

	public static U8Pay getInstance() {
		if (instance == null) {
			instance = new U8Pay();
		}
		return instance;
	}

	public void pay(PayParams data) {
		GoogleSDK.getInstance().pay(data);
	}
}
