/*
 * Stand-in for the IGAWorks analytics service, which can't be reached: logs what it would report.
 */
package com.igaworks;

import android.content.Context;
import android.util.Log;

public class IgawCommon {

	public static void setUserId(Context context, String userId) {
		Log.d("IGAWorks", "setUserId " + userId);
	}
}
