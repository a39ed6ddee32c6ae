/*
 * Stand-in for the Unity engine's message bridge. Delivering a message to the game's C# side means
 * here writing it to the log under tag "Unity" as "Object.Method(arg)", so a run can read what the
 * game got.
 */
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {

	public static void UnitySendMessage(String object, String method, String arg) {
		Log.i("Unity", object + "." + method + "(" + arg + ")");
	}
}
