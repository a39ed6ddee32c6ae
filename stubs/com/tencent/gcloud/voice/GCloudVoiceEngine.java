/*
 * Stand-in for Tencent's GCloud voice engine, which can't be had here: init keeps what it is given.
 */
package com.tencent.gcloud.voice;

import android.app.Activity;
import android.content.Context;

public class GCloudVoiceEngine {

	private static GCloudVoiceEngine instance;

	private Context context;
	private Activity activity;

	public static GCloudVoiceEngine getInstance() {
		if (instance == null) {
			instance = new GCloudVoiceEngine();
		}
		return instance;
	}

	public int init(Context context, Activity activity) {
		this.context = context;
		this.activity = activity;
		return 0;
	}
}
