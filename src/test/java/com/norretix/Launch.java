package com.norretix;

import android.app.Activity;
import android.content.Intent;

import com.u8.sdk.utils.showPermission.PermissionShow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: launches the game activity as Android does, leaves the permission page by its button
 * as a user would, and prints the SDK's log and every message the game received (tag Unity).
 * Run it with mvn -B test -Dtest=Launch.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void start() {
		ShadowLog.stream = System.out;
		Activity game = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
		Intent permissionPage = shadowOf(game).getNextStartedActivity();
		System.out.println("== opened " + permissionPage.getComponent().getClassName());
		Activity page = Robolectric.buildActivity(PermissionShow.class, permissionPage).setup().get();
		page.findViewById(page.getResources().getIdentifier("goto_settings", "id", page.getPackageName())).performClick();
		System.out.println("== permission page left, finishing: " + page.isFinishing());
	}
}
