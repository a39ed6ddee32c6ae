/*
 * Gives the device a random id that persists across runs. check() reads it from private
 * preferences, or creates and stores one, and caches it in a static field shared by every
 * instance, so getUUID() gives null until some check() has run.
 */
package com.norretix.lyhd;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The device id: made once, then kept in SharedPreferences.
 */
public class GETDeviceUUID {

	private static final String PREFS_NAME = "device_uuid";
	private static final String KEY_UUID = "uuid";

	private static String uuid;

	private final Context context;

	private GETDeviceUUID(Context context) {
		this.context = context;
	}

	public static GETDeviceUUID buidleID(Context context) {
		return new GETDeviceUUID(context);
	}

	public void check() {
		SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		uuid = prefs.getString(KEY_UUID, null);
		if (uuid == null) {
			uuid = UUID.randomUUID().toString();
			// apply() writes to disk in the background, but the static field already holds the new
			// id.
			prefs.edit().putString(KEY_UUID, uuid).apply();
		}
	}

	public static String getUUID() {
		return uuid;
	}
}
