/*
 * Base for Robolectric tests that share the started game activity and its controller, which are
 * kept in fields that every test and helper reads. A page is checked by class before it is built
 * from the intent the game started. Results are read back from log messages grouped by tag.
 */
package com.norretix;

import android.app.Activity;
import android.content.Intent;

import com.u8.sdk.utils.showPermission.PermissionShow;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Starts the game as Android does and leaves the permission page by its button, before each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {

	protected ActivityController<UnityPlayerActivity> controller;
	protected UnityPlayerActivity game;

	@Before
	public void startGame() {
		controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
		game = controller.get();
		click(open(PermissionShow.class), "goto_settings");
	}

	/** Opens the page that was started last, as Android would. */
	protected <T extends Activity> T open(Class<T> type) {
		// getNextStartedActivity removes the intent it returns, so each call moves on to the next
		// started page. With none left it gives null, and getComponent then throws.
		Intent intent = shadowOf(game).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	protected static void click(Activity page, String idName) {
		page.findViewById(page.getResources().getIdentifier(idName, "id", page.getPackageName())).performClick();
	}

	protected static List<String> logs(String tag) {
		List<String> messages = new ArrayList<String>();
		// Only the message text is kept; level and time are dropped, so tests compare plain
		// strings in logging order.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	/** What the game received through UnitySendMessage. */
	protected static List<String> gameGot() {
		return logs("Unity");
	}
}
