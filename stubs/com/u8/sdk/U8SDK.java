/*
 * Stand-in for the U8 SDK framework's core, which can't be had here: keeps the game activity, the
 * listener, the activity callbacks and the settings, and hands results on to the listener. The U8
 * server's token check can't be had either: a login result stands in for its token.
 */
package com.u8.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.u8.sdk.plugin.U8User;
import com.u8.sdk.utils.showPermission.PermissionShow;
import com.u8.sdk.verify.UToken;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.function.Consumer;

public class U8SDK {

	private static final String TAG = "U8SDK";
	private static final String CONFIG_FILE = "developer_config.properties";

	private static U8SDK instance;

	private Activity context;
	private IU8SDKListener listener;
	private final List<ActivityCallbackAdapter> activityCallbacks = new ArrayList<ActivityCallbackAdapter>();
	private SDKParams sdkParams;

	public static U8SDK getInstance() {
		if (instance == null) {
			instance = new U8SDK();
		}
		return instance;
	}

	/** Keeps the activity, loads the settings and opens the permission page, which calls initSDK when it is left. */
	public void init(Activity activity) {
		context = activity;
		// The callbacks belong to the activity that was there before.
		activityCallbacks.clear();
		Properties properties = new Properties();
		try (InputStream in = activity.getAssets().open(CONFIG_FILE)) {
			properties.load(in);
		} catch (IOException e) {
			Log.e(TAG, "can't read " + CONFIG_FILE + ": " + e);
		}
		sdkParams = new SDKParams(properties);
		activity.startActivity(new Intent(activity, PermissionShow.class));
	}

	/** Creates the user plugin, which initialises the channel's SDK. */
	public void initSDK() {
		U8User.getInstance().init();
	}

	public Activity getContext() {
		return context;
	}

	public SDKParams getSDKParams() {
		return sdkParams;
	}

	public String getChannelName() {
		return sdkParams.getString("CHANNEL_NAME");
	}

	public void setSDKListener(IU8SDKListener listener) {
		this.listener = listener;
	}

	public void setActivityCallback(ActivityCallbackAdapter callback) {
		activityCallbacks.add(callback);
	}

	public void runOnMainThread(Runnable runnable) {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			runnable.run();
		} else {
			new Handler(Looper.getMainLooper()).post(runnable);
		}
	}

	public void onResult(int code, String msg) {
		Log.d(TAG, "onResult " + code + ": " + msg);
		listener.onResult(code, msg);
	}

	public void onLoginResult(String result) {
		listener.onLoginResult(result);
		listener.onAuthResult(new UToken(result));
	}

	public void onLogout() {
		listener.onLogout();
	}

	private void eachCallback(Consumer<ActivityCallbackAdapter> call) {
		for (ActivityCallbackAdapter callback : new ArrayList<ActivityCallbackAdapter>(activityCallbacks)) {
			call.accept(callback);
		}
	}

	public void onCreate() {
		eachCallback(ActivityCallbackAdapter::onCreate);
	}

	public void onStart() {
		eachCallback(ActivityCallbackAdapter::onStart);
	}

	public void onPause() {
		eachCallback(ActivityCallbackAdapter::onPause);
	}

	public void onResume() {
		eachCallback(ActivityCallbackAdapter::onResume);
	}

	public void onNewIntent(Intent newIntent) {
		eachCallback(callback -> callback.onNewIntent(newIntent));
	}

	public void onStop() {
		eachCallback(ActivityCallbackAdapter::onStop);
	}

	public void onDestroy() {
		eachCallback(ActivityCallbackAdapter::onDestroy);
	}

	public void onRestart() {
		eachCallback(ActivityCallbackAdapter::onRestart);
	}

	public void onConfigurationChanged(Configuration newConfig) {
		eachCallback(callback -> callback.onConfigurationChanged(newConfig));
	}

	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		eachCallback(callback -> callback.onRequestPermissionsResult(requestCode, permissions, grantResults));
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		eachCallback(callback -> callback.onActivityResult(requestCode, resultCode, data));
	}
}
