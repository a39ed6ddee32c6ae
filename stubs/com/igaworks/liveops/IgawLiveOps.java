/*
 * Stand-in for the IGAWorks LiveOps push service, which can't be reached: logs what it would do.
 */
package com.igaworks.liveops;

import android.content.Context;
import android.util.Log;

public class IgawLiveOps {

	private static final String TAG = "IGAWorks";

	public static void initialize(Context context) {
		Log.d(TAG, "LiveOps initialize");
	}

	public static void setNotificationIconStyle(Context context, String smallIcon, String largeIcon, int color) {
		Log.d(TAG, "LiveOps notification icons " + smallIcon + ", " + largeIcon + ", colour " + Integer.toHexString(color));
	}

	public static void enableService(Context context, boolean enable) {
		Log.d(TAG, "LiveOps enableService " + enable);
	}
}
