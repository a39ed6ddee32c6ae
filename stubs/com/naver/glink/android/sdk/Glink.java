/*
 * Stand-in for the Naver Cafe widget, whose cafe pages can't be had: keeps its state and listeners
 * where the host can read them, and logs each call.
 */
package com.naver.glink.android.sdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

/**
 * Keeps every setting and listener in public static fields for the host to read, and logs most
 * calls. Unlike the Naver Cafe SDK, startHome opens no cafe page and only sets started. Of all the
 * listeners, only the stopped one is ever called, and only from stop.
 */
public class Glink {

	private static final String TAG = "Glink";

	public interface OnSdkStartedListener {
		void onSdkStarted();
	}

	public interface OnSdkStoppedListener {
		void onSdkStopped();
	}

	public interface OnClickAppSchemeBannerListener {
		void onClickAppSchemeBanner(String appScheme);
	}

	public interface OnJoinedListener {
		void onJoined();
	}

	public interface OnPostedArticleListener {
		void onPostedArticle(int menuId, int imageCount, int videoCount);
	}

	public interface OnPostedCommentListener {
		void onPostedComment(int articleId);
	}

	public interface OnVotedListener {
		void onVoted(int articleId);
	}

	public interface OnWidgetScreenshotClickListener {
		void onScreenshotClick();
	}

	public static String clientId;
	public static String clientSecret;
	public static int cafeId;
	public static String gameUserId;
	public static boolean started;
	public static boolean useScreenshot;
	public static boolean useVideoRecord;
	public static boolean showWidgetWhenUnload;
	public static OnSdkStartedListener sdkStartedListener;
	public static OnSdkStoppedListener sdkStoppedListener;
	public static OnClickAppSchemeBannerListener appSchemeBannerListener;
	public static OnJoinedListener joinedListener;
	public static OnPostedArticleListener postedArticleListener;
	public static OnPostedCommentListener postedCommentListener;
	public static OnVotedListener votedListener;
	public static OnWidgetScreenshotClickListener screenshotClickListener;

	public static void init(Context context, String clientId, String clientSecret, int cafeId) {
		Log.d(TAG, "init client " + clientId + ", cafe " + cafeId);
		Glink.clientId = clientId;
		Glink.clientSecret = clientSecret;
		Glink.cafeId = cafeId;
	}

	public static void syncGameUserId(Context context, String gameUserId) {
		Log.d(TAG, "syncGameUserId " + gameUserId);
		Glink.gameUserId = gameUserId;
	}

	public static void setUseScreenshot(Context context, boolean use) {
		Log.d(TAG, "setUseScreenshot " + use);
		useScreenshot = use;
	}

	public static void setUseVideoRecord(Context context, boolean use) {
		Log.d(TAG, "setUseVideoRecord " + use);
		useVideoRecord = use;
	}

	public static void startHome(Context context) {
		Log.d(TAG, "startHome for user " + gameUserId);
		started = true;
	}

	public static void stop(Context context) {
		Log.d(TAG, "stop");
		started = false;
		if (sdkStoppedListener != null) {
			sdkStoppedListener.onSdkStopped();
		}
	}

	public static void showWidgetWhenUnloadSdk(Activity activity, boolean show) {
		Log.d(TAG, "showWidgetWhenUnloadSdk " + show);
		showWidgetWhenUnload = show;
	}

	/**
	 * Only logs: no article-writing page opens with the image, as it would in the Naver Cafe SDK.
	 */
	public static void startImageWrite(Context context, String imageUri) {
		Log.d(TAG, "startImageWrite " + imageUri);
	}

	public static void setOnSdkStartedListener(OnSdkStartedListener listener) {
		sdkStartedListener = listener;
	}

	public static void setOnSdkStoppedListener(OnSdkStoppedListener listener) {
		sdkStoppedListener = listener;
	}

	public static void setOnClickAppSchemeBannerListener(OnClickAppSchemeBannerListener listener) {
		appSchemeBannerListener = listener;
	}

	public static void setOnJoinedListener(OnJoinedListener listener) {
		joinedListener = listener;
	}

	public static void setOnPostedArticleListener(OnPostedArticleListener listener) {
		postedArticleListener = listener;
	}

	public static void setOnPostedCommentListener(OnPostedCommentListener listener) {
		postedCommentListener = listener;
	}

	public static void setOnVotedListener(OnVotedListener listener) {
		votedListener = listener;
	}

	public static void setOnWidgetScreenshotClickListener(OnWidgetScreenshotClickListener listener) {
		screenshotClickListener = listener;
	}
}
