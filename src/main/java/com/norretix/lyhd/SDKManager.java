/*
 * Defines the bridge between the Android side and the Unity game: a single process-wide manager,
 * created eagerly as a U8SDKManager, receives lifecycle events and game requests through abstract
 * methods and reports SDK outcomes back by calling UnitySendMessage on the GameObject named
 * MainGame. Init must be called with the activity before GetActivity, or anything built on it, is
 * used. Back presses are routed either to the SDK or to the game depending on a flag, and the
 * latest login error is kept for later queries.
 */
package com.norretix.lyhd;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

public abstract class SDKManager {
	private static SDKManager curSDKManager = new U8SDKManager();

	protected Activity activity;
	//SDK 登录失败代码
	public enum LoginError{
		None,
		Login_Error,
		Token_Error
	}
	
	protected SDKManager.LoginError lastLoginError = LoginError.None;
	
	public static SDKManager GetCurSDKManager()
	{
		// Builds a new U8SDKManager only if the static field has been cleared; otherwise the
		// eagerly created instance is returned on each call.
		if (curSDKManager == null)
		{
			curSDKManager = new U8SDKManager();
		}
		
		return curSDKManager;
	};
	public static SDKManager getInstance()
	{
		return GetCurSDKManager();
	}
	
	public void Init(Activity act)
	{
		activity = act;
	}
	
	public Activity GetActivity()
	{
		return activity;
	}
	
	protected boolean _useSDKBack = true;
	
	public void OnBackPressed()
	{
		// The flag starts as true, so the SDK handles back presses unless the game calls
		// SetUseSDKBack(false), after which presses go to MainGame.OnBackPressed.
		if(_useSDKBack) {
			OnBackPressedSDK();
		}
		else {
			SendGameOnBackPressed();
		}
	}
	
	public void SetUseSDKBack(boolean flag) {
		_useSDKBack = flag;
	}
	
	public abstract void onCreate(Bundle savedInstanceState);
	public abstract void OnActivityResult(int requestCode, int resultCode, Intent data);
	public abstract void onConfigurationChanged(Configuration newConfig);	
	public abstract void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
	public abstract void OnStart();
	public abstract void OnPause();
	public abstract void OnResume();
	public abstract void OnNewIntent(Intent i);
	public abstract void OnStop();
	public abstract void OnDestroy();
	public abstract void OnRestart();
	public abstract void OnBackPressedSDK();
	
	// ---------------------------------------------------sdk to game
	public void SendGameOnBackPressed() {
		Log.e("[==SDKManager==]","SendGameOnBackPressed");
		UnityPlayer.UnitySendMessage("MainGame", "OnBackPressed", "");
	}
	
	public void SendGameOnSDKExit() {
		Log.e("[==SDKManager==]","SendGameOnSDKExit");
		UnityPlayer.UnitySendMessage("MainGame", "OnSDKExit", "");
	}

	public void SendGameToken(String token) {

		Log.e("[==SDKManager==]", "SendGameToken:" + token);
		UnityPlayer.UnitySendMessage("MainGame", "OnSDKGetToken", token);
	}

	public void SendGameOnSDKLogout() {
		Log.e("[==SDKManager==]", "SendGameOnSDKLogout调用了！");
		UnityPlayer.UnitySendMessage("MainGame", "OnSDKLogout", "");
	}
	
	public void SendGameLoginError(LoginError errorMsg) {

		Log.e("[==SDKManager==]", "SendGameLoginError:"+errorMsg.toString());
		// The error is stored before it is sent, and the enum name becomes the message argument,
		// for example Token_Error. Within this class only this method changes lastLoginError, so
		// it is never set back to None here.
		lastLoginError = errorMsg;
		UnityPlayer.UnitySendMessage("MainGame", "OnSDKLoginError", errorMsg.toString());
	}
	
	public LoginError GetLastLoginError()
	{
		return lastLoginError;
	}
	// --------------------------------------------------- game to sdk
	public abstract void OnLoginFromGame();	
	public abstract void LogoutCurAccount();
	public abstract void YYBSDKLogout();
	public abstract void OnGameBuyGood(String buyInfoJson);	
	public abstract void InitGlink(String glinkUserId);
	public abstract void StopGlink();
	public abstract void OnGameSubmitExtraData(String extraData);
	// true为开，false为关
	public abstract void OnGamePushTurnOnOff(boolean turnOn);
	public abstract void RestartCafePlugin();

	public void SendGameOnFacebookShareResult(String result) {
		Log.e("[===U8SDKManager==]", "SendGameOnFacebookShareResult:"+result);
		UnityPlayer.UnitySendMessage("MainGame", "OnFacebookShareResult", result);
	}
}
