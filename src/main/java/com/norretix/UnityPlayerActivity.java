/*
 * Hosts the Unity player and forwards each Android lifecycle and system callback it overrides to
 * the current SDKManager, so the SDK layer sees the same events the activity does. onCreate fixes
 * the setup order: the window feature comes before super.onCreate, then the SDK manager receives
 * the activity and its own onCreate, then the utility manager and finally the voice engine are
 * initialised. Most overrides call the SDK first and the superclass second; onBackPressed reverses
 * that order, and onRequestPermissionsResult forwards to the SDK without calling super.
 */
package com.norretix;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;

import com.tencent.gcloud.voice.GCloudVoiceEngine;
import com.norretix.lyhd.SDKManager;
import com.norretix.lyhd.UtilityManager;

public class UnityPlayerActivity extends com.unity3d.player.UnityPlayerActivity {
	
	@Override  
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature must run before the window's content view is set, and the Unity
		// superclass sets its player view during super.onCreate, so this line has to stay first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		super.onCreate(savedInstanceState);
		getWindow().setFormat(PixelFormat.RGBX_8888);

		// Init must come before the SDK's onCreate and before anything that reads GetActivity,
		// such as a MyU8SDKListener created later, which captures the activity when it is
		// constructed.
		SDKManager.GetCurSDKManager().Init(this);

		 SDKManager.GetCurSDKManager().onCreate(savedInstanceState);

		 UtilityManager.GetInstance().Init(this);

	    GCloudVoiceEngine.getInstance().init(this.getApplicationContext(), this);




	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {


		SDKManager.GetCurSDKManager().OnActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);

	}
	
	@Override
	public void onStart() {

		SDKManager.GetCurSDKManager().OnStart();
		super.onStart();


		
	}

	@Override
	protected void onPause() {
		SDKManager.GetCurSDKManager().OnPause();
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		SDKManager.GetCurSDKManager().OnResume();
		super.onResume();
		
	}

	@Override
	public void onNewIntent(Intent intent) {

		SDKManager.GetCurSDKManager().OnNewIntent(intent);
		super.onNewIntent(intent);



	}
	
	@Override  
	public void onStop() {

		SDKManager.GetCurSDKManager().OnStop();
		super.onStop();
		

	}

	@Override  
	protected void onDestroy() {
		SDKManager.GetCurSDKManager().OnDestroy();
		super.onDestroy();

	}


	@Override
	public void onRestart() {

		SDKManager.GetCurSDKManager().OnRestart();
		super.onRestart();

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {

		SDKManager.GetCurSDKManager().onConfigurationChanged(newConfig);
		super.onConfigurationChanged(newConfig);

	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

		SDKManager.GetCurSDKManager().onRequestPermissionsResult(requestCode, permissions, grantResults);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		Log.e("[==UnityPlayer==]","onKeyDown");
		// Only the back key is forwarded to the SDK here; every key, including back, still goes on
		// to the superclass handler.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Log.e("[==UnityPlayer==]","onKeyDown KEYCODE_BACK");
			SDKManager.GetCurSDKManager().OnBackPressed();
		}

		return super.onKeyDown(keyCode, event);
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		Log.e("[==UnityPlayer==]","onBackPressed");
		SDKManager.GetCurSDKManager().OnBackPressed();
	}
	
}
