/*
 * Checks start-up: SDK init once the permission page is left, that page's rows on a second start,
 * a failed init with an empty licence key, and how the game activity's lifecycle calls reach the
 * SDK's activity callback. Results are read from tagged logs, the latest toast and a list filled
 * by the callback.
 */
package com.norretix;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.norretix.lyhd.GETDeviceUUID;
import com.u8.sdk.ActivityCallbackAdapter;
import com.u8.sdk.GoogleSDK;
import com.u8.sdk.SDKParams;
import com.u8.sdk.U8SDK;
import com.u8.sdk.utils.showPermission.PermissionShow;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StartTest extends GameTest {

	@Test
	public void startShowsPermissionsThenInitSetsDeviceId() {
		// Read after the base setup has already run init, so this is the id that was reported.
		String deviceId = GETDeviceUUID.getUUID();
		assertTrue(logs("IGAWorks").contains("setUserId " + deviceId));
		assertTrue(logs("IGAWorks").contains("LiveOps initialize"));
		assertTrue(logs("LYTSDK").contains("onResult:init success"));

		// Started again, the page shows its two rows, its back key initialises too, and the id stays.
		Robolectric.buildActivity(UnityPlayerActivity.class).setup();
		PermissionShow page = open(PermissionShow.class);
		ListView list = page.findViewById(page.getResources().getIdentifier("list_view", "id", page.getPackageName()));
		// The page must list two rows; getView(1) builds the second row so its text can be read.
		assertEquals(2, list.getAdapter().getCount());
		TextView name = list.getAdapter().getView(1, null, list)
				.findViewById(page.getResources().getIdentifier("name1", "id", page.getPackageName()));
		assertEquals("고객님의 사진과 파일에는 접근하지 않으니 걱정하지 마세요.", name.getText().toString());
		// Back on the page must finish it and, as the count below shows, run init again.
		page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(page.isFinishing());
		// Two setUserId messages with the same id, one from each start, show the stored id was
		// reused rather than made again.
		assertEquals(2, logs("IGAWorks").stream().filter(("setUserId " + deviceId)::equals).count());
	}

	@Test
	public void emptyLicenceKeyFailsInit() {
		Properties settings = new Properties();
		settings.setProperty("KG_LICENSE_KEY", "");
		GoogleSDK.getInstance().initSDK(new SDKParams(settings));
		// Init reports the empty key both in the result log and as a toast.
		assertTrue(logs("LYTSDK").contains("onResult:no licence key for the billing service"));
		assertEquals("Init failed", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void lifecycleReachesTheSdkCallbacks() {
		final List<String> calls = new ArrayList<String>();
		// Each override records one name, so the list shows which callbacks ran and in what order.
		U8SDK.getInstance().setActivityCallback(new ActivityCallbackAdapter() {
			@Override public void onStart() { calls.add("start"); }
			@Override public void onPause() { calls.add("pause"); }
			@Override public void onResume() { calls.add("resume"); }
			@Override public void onNewIntent(Intent newIntent) { calls.add("newIntent"); }
			@Override public void onStop() { calls.add("stop"); }
			@Override public void onDestroy() { calls.add("destroy"); }
			@Override public void onRestart() { calls.add("restart"); }
			@Override public void onConfigurationChanged(Configuration newConfig) { calls.add("configuration"); }
			@Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) { calls.add("permissions"); }
			@Override public void onActivityResult(int requestCode, int resultCode, Intent data) { calls.add("result " + requestCode); }
		});
		game.onNewIntent(new Intent());
		game.onConfigurationChanged(new Configuration());
		game.onRequestPermissionsResult(1, new String[0], new int[0]);
		// The expected entry shows RC_REQUEST is 10001. The same result must also appear in the
		// Google SDK's own log.
		game.onActivityResult(GoogleSDK.RC_REQUEST, Activity.RESULT_OK, null);
		controller.pause().stop().restart().resume().pause().stop().destroy();
		// No first start or resume appears because setup ran before this callback was set. After
		// stop, restart comes before start and resume.
		assertEquals(List.of("newIntent", "configuration", "permissions", "result 10001", "pause", "stop",
				"restart", "start", "resume", "pause", "stop", "destroy"), calls);
		assertTrue(logs("u8sdk").contains("---googleSDK-----onActivityResult-------10001"));
	}
}
