/*
 * Stand-in for the Unity engine's player activity. The engine, its renderer and the game's scenes
 * can't be had here: the game's view is a plain empty view.
 */
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

public class UnityPlayerActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(new View(this));
	}
}
