/*
 * Stand-in for the U8 SDK framework's client info: the device and the app, as JSON text.
 */
package com.u8.sdk;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each getClientInfo call builds fresh JSON from the activity given to init, which must come
 * first.
 */
public class ClientInfo {

	private static ClientInfo instance;

	private Activity activity;

	public static ClientInfo getInstance() {
		if (instance == null) {
			instance = new ClientInfo();
		}
		return instance;
	}

	public void init(Activity activity) {
		this.activity = activity;
	}

	public String getClientInfo() {
		try {
			JSONObject json = new JSONObject();
			json.put("model", Build.MODEL);
			json.put("osVersion", Build.VERSION.RELEASE);
			json.put("packageName", activity.getPackageName());
			json.put("versionName", activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName);
			return json.toString();
		} catch (JSONException | PackageManager.NameNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}
}
