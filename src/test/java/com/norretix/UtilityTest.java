/*
 * Calls the utility and SDK manager entry points that the game uses, and checks their effects. The
 * checks read the stubbed cafe state, tagged logs, Robolectric's Wi-Fi and battery shadows,
 * started activities and files written to the app's directory.
 */
package com.norretix;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.naver.glink.android.sdk.Glink;
import com.norretix.lyhd.SDKManager;
import com.norretix.lyhd.UtilityManager;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.net.URI;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UtilityTest extends GameTest {

	private final SDKManager sdk = SDKManager.GetCurSDKManager();
	private final UtilityManager utility = UtilityManager.GetInstance();

	@Test
	public void naverCafeStartsStopsAndPostsScreenshots() {
		sdk.InitGlink("user-7");
		assertEquals("user-7", Glink.gameUserId);
		// Starting the cafe with a user id must turn screenshots on and video recording off.
		assertTrue(Glink.started && Glink.useScreenshot && !Glink.useVideoRecord);

		// Acts as the cafe's screenshot button: a PNG is expected in the files directory, with its
		// URI logged after path:.
		Glink.screenshotClickListener.onScreenshotClick();
		// Takes the text after path: in the latest u8sdk message. It must be a file URI, since new
		// File(URI) accepts only the file scheme.
		String path = logs("u8sdk").get(logs("u8sdk").size() - 1).split("path:")[1];
		File shot = new File(URI.create(path));
		assertEquals(game.getFilesDir(), shot.getParentFile());
		assertTrue(shot.getName().endsWith(".png") && shot.length() > 0);
		assertTrue(logs("Glink").contains("startImageWrite " + path));

		sdk.StopGlink();
		assertFalse(Glink.started);
		// Stopping the cafe must also set its widget to show on unload; restarting starts the cafe
		// again.
		assertTrue(Glink.showWidgetWhenUnload);
		sdk.RestartCafePlugin();
		assertTrue(Glink.started);
	}

	@Test
	public void pushTurnsLiveOpsOnAndOff() {
		sdk.OnGamePushTurnOnOff(false);
		sdk.OnGamePushTurnOnOff(true);
		List<String> reports = logs("IGAWorks");
		// The last two reports must be disable, then enable, in the order of the calls.
		assertEquals(List.of("LiveOps enableService false", "LiveOps enableService true"), reports.subList(reports.size() - 2, reports.size()));
	}

	@Test
	public void deviceQueries() throws Exception {
		assertEquals("com.norretix.lyhd", utility.GetPackageName());
		assertEquals("google", utility.GetChannelName());

		WifiManager wifi = (WifiManager) game.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		WifiInfo noMac = wifi.getConnectionInfo();
		shadowOf(noMac).setMacAddress(null);
		shadowOf(wifi).setConnectionInfo(noMac);
		// With no MAC on the connection, the result is the text null, not a null value.
		assertEquals("null", utility.GetMacAddress());

		Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 45);
		game.sendStickyBroadcast(battery);
		// With a level but no scale extra, the expected state is 0.
		assertEquals(0, utility.GetBatteryState());
		// putExtra changes the same intent, so this sticky broadcast carries level 45 and scale
		// 50, giving 45 * 100 / 50 = 90.
		game.sendStickyBroadcast(battery.putExtra(BatteryManager.EXTRA_SCALE, 50));
		assertEquals(90, utility.GetBatteryState());

		JSONObject client = new JSONObject(utility.GetClientInfo());
		assertEquals("com.norretix.lyhd", client.getString("packageName"));
		assertEquals("1.0", client.getString("versionName"));
	}

	@Test
	public void restartGameRelaunchesTheApp() throws Exception {
		utility.RestartGame();
		assertTrue(game.isFinishing());
		Intent relaunch = null;
		// RestartGame relaunches some time after finishing, so the loop idles the main looper
		// every 50 ms, up to 100 times (about five seconds), until the start shows up.
		for (int i = 0; i < 100 && relaunch == null; i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
			relaunch = shadowOf(game).getNextStartedActivity();
		}
		// If no start came, relaunch is still null and this line throws.
		assertEquals(UnityPlayerActivity.class.getName(), relaunch.getComponent().getClassName());
	}

	@Test
	public void igaworksReports() {
		utility.IgawAdbrixFirstTimeExperience("tutorial");
		utility.IgawAdbrixRetention("day2");
		utility.IgawAdbrixPurchase("{\"orderID\":\"o1\",\"productID\":\"gem_60\",\"productName\":\"60 gems\",\"price\":1200,"
				+ "\"discount\":0.5,\"quantity\":2,\"currency\":\"KRW\",\"category\":\"gems\"}", "{\"color\":\"red\",\"size\":3}");
		// A non-numeric price and attributes that are not JSON still give a report: price 0.0,
		// quantity 0, the category text category and empty attributes.
		utility.IgawAdbrixPurchase("{\"orderID\":\"o2\",\"productID\":\"gem_60\",\"productName\":\"60 gems\",\"price\":\"free\"}", "not json");
		List<String> reports = logs("IGAWorks");
		assertEquals(List.of("firstTimeExperience tutorial", "retention day2",
				"purchase order o1, product gem_60 '60 gems', price 1200.0, discount 0.5, quantity 2, KR_KRW, category gems, attributes {color=red, size=3}, paid by MobilePayment",
				"purchase order o2, product gem_60 '60 gems', price 0.0, discount 0.0, quantity 0, KR_KRW, category category, attributes {}, paid by MobilePayment"),
				reports.subList(reports.size() - 4, reports.size()));
	}

	@Test
	public void webPageShowsTheUrl() {
		utility.IgawOpenWebView("https://news.example/notice");
		WebViewActivity page = open(WebViewActivity.class);
		// The content frame's first child is the WebView the page set as its view.
		WebView view = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("https://news.example/notice", shadowOf(view).getLastLoadedUrl());
	}

	@Test
	public void shareResultAndHelpParameters() {
		sdk.SendGameOnFacebookShareResult("shared");
		assertEquals(List.of("MainGame.OnFacebookShareResult(shared)"), gameGot());
		utility.ShowAIHelp("{\"app_name\":\"Security\",\"user_name\":\"Ari\",\"user_id\":\"r1\",\"server_id\":\"One\"}");
		// ShowAIHelp must log nothing when all four fields are given, and exactly once when only
		// app_name is.
		assertTrue(logs("[==ShowAIHelp==]").isEmpty());
		utility.ShowAIHelp("{\"app_name\":\"Security\"}");
		assertEquals(1, logs("[==ShowAIHelp==]").size());
	}
}
