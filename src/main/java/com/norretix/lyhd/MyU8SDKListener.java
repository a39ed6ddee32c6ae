/*
 * Receives U8SDK callbacks and turns them into toasts for the player and messages to the game
 * through SDKManager. The Activity is read from SDKManager once, when the listener is constructed,
 * so SDKManager.Init must already have run. onResult posts its work through U8SDK's
 * runOnMainThread, and on every call, whatever the code, it sets the device UUID as the IGAWorks
 * user id, starts LiveOps and records the current locale. onAuthResult and onSwitchAccount run on
 * the activity's UI thread, and onLogout forwards the event to the game through
 * SendGameOnSDKLogout.
 */
package com.norretix.lyhd;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.igaworks.IgawCommon;
import com.igaworks.liveops.IgawLiveOps;
import com.u8.sdk.IU8SDKListener;
import com.u8.sdk.InitResult;
import com.u8.sdk.PayResult;
import com.u8.sdk.U8SDK;
import com.u8.sdk.verify.UToken;

import java.util.Locale;

public class MyU8SDKListener implements IU8SDKListener {

	Activity mainActivity = SDKManager.GetCurSDKManager().GetActivity();
	/**
	 * Assigned only inside onResult; onSwitchAccount reads it, so it stays null until onResult has
	 * run at least once.
	 */
	private Locale locale;
	private static final String TAG_STRING = "LYTSDK";

	@Override
	public void onResult(final int code, final String message) {


		U8SDK.getInstance().runOnMainThread(
				new Runnable() {
					@Override
					public void run() {
						Log.d(TAG_STRING, "onResult:"+message);
						// 初始化，获取UUID
						GETDeviceUUID.buidleID(U8SDK.getInstance().getContext()).check();
						IgawCommon.setUserId(U8SDK.getInstance().getContext(),GETDeviceUUID.getUUID());
						Log.e("ggg", "===========IgawCommon.setUserId===" + " uuid : " + GETDeviceUUID.getUUID());
						IgawLiveOps.initialize(U8SDK.getInstance().getContext());
						// 设置通知的ICON
						IgawLiveOps.setNotificationIconStyle(U8SDK.getInstance().getContext(), "app_icon", "app_icon", 0xFFE90F0F);
						locale=mainActivity.getResources().getConfiguration().locale;
						// Toast language is chosen in order: an exact zh_CN match, then an exact
						// en_US match on the activity's configuration locale, then ko_KR or ko_KP
						// on the JVM default locale; any other locale, such as en_GB, shows no
						// toast at all.
						switch (code) {
							case 1:

								/*
								 * 初始化成功
								 */
								U8SDK.getInstance().getChannelName();

								break;
							case 2:

								Log.e("MyU8SDKListener","langeage："+locale+"   Locale.getDefault().toString():"+Locale.getDefault().toString());
								/*
								 * 初始化失败
								 */
								if (locale.equals(Locale.SIMPLIFIED_CHINESE)) {
									Toast.makeText(mainActivity, "初始化失败", Toast.LENGTH_SHORT).show();
								} else if (locale.equals(Locale.US)) {
									Toast.makeText(mainActivity, "Init failed", Toast.LENGTH_SHORT).show();
								} else if (Locale.getDefault().toString().equals("ko_KR") || Locale.getDefault().toString().equals("ko_KP")) {
									Toast.makeText(mainActivity, "초기화 실패", Toast.LENGTH_SHORT).show();
								}
								break;

							case 5:
								/*
								 * 登陆失败
								 */
								if (locale.equals(Locale.SIMPLIFIED_CHINESE)) {
									Toast.makeText(mainActivity, "登录失败", Toast.LENGTH_SHORT).show();
								} else if (locale.equals(Locale.US)) {
									Toast.makeText(mainActivity, "Login failed", Toast.LENGTH_SHORT).show();
								} else if (Locale.getDefault().toString().equals("ko_KR") || Locale.getDefault().toString().equals("ko_KP")) {
									Toast.makeText(mainActivity, "로그인 실패", Toast.LENGTH_SHORT).show();
								}
								
								// Unlike case 2, this case also reports Login_Error to the game,
								// which SDKManager then keeps as its last login error.
								SDKManager.getInstance().SendGameLoginError(SDKManager.LoginError.Login_Error);
								break;
							case 8:
								Log.e("[==SDKManager==]", "注销登录，成功！");

								break;
							default:

								break;
						}
					}
				});

	}

	/**
	 * The init, login and pay callbacks are left empty; the outcomes this listener reacts to
	 * arrive through onResult and onAuthResult instead.
	 */
	@Override
	public void onInitResult(InitResult result) {

	}

	@Override
	public void onLoginResult(String data) {

	}

	@Override
	public void onPayResult(PayResult payResult) {
	}

	@Override
	public void onAuthResult(final UToken authResult) {
		mainActivity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				if(authResult.isSuc()){
					Log.d("[==MyU8SDKListener==]", "获取Token成功：" + authResult.getToken());
					// A successful token is passed to the game as the OnSDKGetToken argument; a
					// failed one is reported as Token_Error instead.
					SDKManager.getInstance().SendGameToken(authResult.getToken());
				}
				else{
					SDKManager.getInstance().SendGameLoginError(SDKManager.LoginError.Token_Error);
				}
			}
		});
	}

	@Override
	public void onSwitchAccount() {

		mainActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {

				if(locale.equals(Locale.SIMPLIFIED_CHINESE)){
					Toast.makeText(mainActivity,"切换帐号成功",Toast.LENGTH_SHORT).show();
				}else if(locale.equals(Locale.US)){
					Toast.makeText(mainActivity, "Switch Account Successfully", Toast.LENGTH_SHORT).show();
				}
				else if (Locale.getDefault().toString().equals("ko_KR")||Locale.getDefault().toString().equals("ko_KP")){
					Toast.makeText(mainActivity,"계정 변경 성공",Toast.LENGTH_SHORT).show();
				}

			}
		});
	}

	@Override
	public void onSwitchAccount(String account) {


	}

	@Override
	public void onLogout() {

		U8SDK.getInstance().runOnMainThread(
				new Runnable() {
					@Override
					public void run() {
						Log.e("[==SDKManager==]", "个人中心退出帐号成功");
						SDKManager.getInstance().SendGameOnSDKLogout();
					}
				});


	}
}
