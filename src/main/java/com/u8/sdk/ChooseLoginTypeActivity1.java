/*
 * A title-less page with two buttons, looked up by resource name. Each button starts a GoogleSDK
 * login with its own type, Google or Naver, and then closes the page.
 */
package com.u8.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

/**
 * 选择登录类型页面
 */
public class ChooseLoginTypeActivity1 extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must come before setContentView, which Android rejects otherwise.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// The layout and ids are resolved by name, like the permission page's.
		setContentView(getResources().getIdentifier("choose_login_type", "layout", getPackageName()));
		setLoginButton("google_login", GoogleSDK.LOGIN_TYPE_GOOGLE);
		setLoginButton("naver_login", GoogleSDK.LOGIN_TYPE_NAVER);
	}

	private void setLoginButton(String idName, final int loginType) {
		// The layout must hold a view for each id name, or the lookup finds none and setting the
		// listener fails.
		findViewById(getResources().getIdentifier(idName, "id", getPackageName())).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				GoogleSDK.getInstance().login(loginType);
				finish();
			}
		});
	}
}
