/*
 * Stand-in for the U8 SDK framework's HTTP helper: queued data is POSTed from a background thread.
 */
package com.u8.sdk.utils;

import android.util.Log;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * pushData only queues; startThread moves the queue to one new thread that POSTs each item in
 * order and logs failures instead of throwing.
 */
public class U8HttpUtils {

	private static final String TAG = "U8HttpUtils";

	private static final List<String[]> queue = new ArrayList<String[]>();

	public static synchronized void pushData(String url, String data) {
		queue.add(new String[]{url, data});
	}

	public static synchronized void startThread() {
		final List<String[]> items = new ArrayList<String[]>(queue);
		queue.clear();
		new Thread(() -> {
			for (String[] item : items) {
				post(item[0], item[1]);
			}
		}).start();
	}

	private static void post(String url, String data) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
			try (OutputStream out = connection.getOutputStream()) {
				out.write(data.getBytes(StandardCharsets.UTF_8));
			}
			Log.d(TAG, "POST " + url + " answered " + connection.getResponseCode());
			connection.disconnect();
		} catch (IOException e) {
			Log.e(TAG, "POST " + url + " failed: " + e);
		}
	}
}
