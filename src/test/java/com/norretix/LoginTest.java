/*
 * Drives login and logout through the SDK manager as the game would. It then checks what reached
 * the game under the Unity log tag, the toasts, and the state of the stubbed Google, Naver and
 * cafe libraries. Google sign-in is played out by building the stub sign-in page from the game's
 * request and feeding its result back to the game. Naver login answers without another page.
 */
package com.norretix;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.KeyEvent;

import com.google.android.gms.auth.api.signin.SignInActivity;
import com.naver.glink.android.sdk.Glink;
import com.nhn.android.naverlogin.OAuthLogin;
import com.norretix.lyhd.SDKManager;
import com.norretix.lyhd.UtilityManager;
import com.u8.sdk.ChooseLoginTypeActivity1;
import com.u8.sdk.GoogleSDK;
import com.u8.sdk.SDKParams;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Properties;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends GameTest {

	private final SDKManager sdk = SDKManager.GetCurSDKManager();

	/** The game asks to log in and the player picks a button on the login-type page. */
	private void chooseLogin(String button) {
		sdk.OnLoginFromGame();
		ChooseLoginTypeActivity1 page = open(ChooseLoginTypeActivity1.class);
		click(page, button);
		// The button's handler finishes the page right after it starts the login, so a page left
		// open means the click reached no listener.
		assertTrue(page.isFinishing());
	}

	/** Google's sign-in page answers the game, which hands the result to the SDK. */
	private void signInWithGoogle() {
		chooseLogin("google_login");
		ShadowActivity.IntentForResult request = shadowOf(game).getNextStartedActivityForResult();
		// The game must start the sign-in page for a result with request code 9002; any other code
		// fails the test here.
		assertEquals(9002, request.requestCode);
		// Setup runs onCreate, which sets the result and finishes, so the result can be read right
		// after.
		Activity signIn = Robolectric.buildActivity(SignInActivity.class, request.intent).setup().get();
		// This hands the page's result to the game's onActivityResult, as Android would when the
		// page closes.
		shadowOf(game).receiveResult(request.intent, shadowOf(signIn).getResultCode(), shadowOf(signIn).getResultIntent());
	}

	private static JSONObject tokenSent() throws Exception {
		List<String> got = gameGot();
		// The token is the last message the game got; with no messages, get(-1) throws.
		String last = got.get(got.size() - 1);
		assertTrue(last, last.startsWith("MainGame.OnSDKGetToken({"));
		// Cuts off the prefix and the closing parenthesis, so MainGame.OnSDKGetToken({"a":1})
		// gives {"a":1}.
		return new JSONObject(last.substring("MainGame.OnSDKGetToken(".length(), last.length() - 1));
	}

	@Test
	public void googleLoginSendsTheIdToken() throws Exception {
		// A device account of type com.google is what lets the stub sign-in page return a result.
		shadowOf(AccountManager.get(game)).addAccount(new Account("player@example.com", "com.google"));
		signInWithGoogle();
		JSONObject token = tokenSent();
		// 36 is the length of a UUID string, which the stub page gives as the id token, so the
		// token reached the game whole.
		assertEquals(36, token.getString("token").length());
		assertEquals(GoogleSDK.LOGIN_TYPE_GOOGLE, token.getInt("loginType"));
	}

	@Test
	public void googleLoginWithoutAccountFails() {
		// With no Google account the stub page cancels without data. The game must then get the
		// error message and nothing else.
		signInWithGoogle();
		assertEquals(List.of("MainGame.OnSDKLoginError(Login_Error)"), gameGot());
		assertEquals("Login failed", ShadowToast.getTextOfLatestToast());
		assertEquals(SDKManager.LoginError.Login_Error, sdk.GetLastLoginError());
	}

	@Test
	public void naverLoginSendsTheTokens() throws Exception {
		chooseLogin("naver_login");
		JSONObject token = tokenSent();
		assertEquals(OAuthLogin.getInstance().getAccessToken(game), token.getString("accessToken"));
		assertEquals(OAuthLogin.getInstance().getRefreshToken(game), token.getString("refreshToken"));
		// expireAt is compared with the clock in seconds, so it must be a future time counted in
		// seconds.
		assertTrue(token.getLong("expireAt") > System.currentTimeMillis() / 1000);
		assertEquals("bearer", token.getString("tokenType"));
		assertEquals(GoogleSDK.LOGIN_TYPE_NAVER, token.getInt("loginType"));
	}

	@Test
	public void naverLoginWithoutClientIdFails() {
		Properties settings = new Properties();
		settings.setProperty("KG_LICENSE_KEY", "key");
		// Reinitialises the shared SDK with a licence key only, so the Naver login that follows
		// has no client id.
		GoogleSDK.getInstance().initSDK(new SDKParams(settings));
		chooseLogin("naver_login");
		assertEquals(List.of("MainGame.OnSDKLoginError(Login_Error)"), gameGot());
	}

	@Test
	public void loginWithoutNetworkOpensNoPage() {
		// A null active network makes the device look offline, so login must stop before any page
		// opens.
		shadowOf((ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		sdk.OnLoginFromGame();
		assertNull(shadowOf(game).getNextStartedActivity());
		assertTrue(logs("LYTSDK").contains("onResult:The network now is unavailable"));
	}

	@Test
	public void logoutStopsCafeAndSignsOut() {
		shadowOf(AccountManager.get(game)).addAccount(new Account("player@example.com", "com.google"));
		// The cafe is started first so that the logout can be seen to stop it.
		sdk.InitGlink("user-7");
		signInWithGoogle();
		sdk.LogoutCurAccount();
		assertFalse(Glink.started);
		assertEquals("MainGame.OnSDKLogout()", gameGot().get(gameGot().size() - 1));

		// The same logout is checked after a Naver login, where it must also clear the stored
		// access token.
		chooseLogin("naver_login");
		sdk.LogoutCurAccount();
		assertNull(OAuthLogin.getInstance().getAccessToken(game));
		assertEquals("MainGame.OnSDKLogout()", gameGot().get(gameGot().size() - 1));

		assertEquals("ok", UtilityManager.GetInstance().U8SDKLogOut());
		// Three logouts in all: the two above and the utility call, each telling the game once.
		assertEquals(3, gameGot().stream().filter("MainGame.OnSDKLogout()"::equals).count());
	}

	@Test
	public void backKeyGoesToTheGame() {
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		game.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertEquals(List.of("MainGame.OnBackPressed()"), gameGot());
		// The log line the manager writes when it asks the SDK for exit and gets none, before
		// passing the key on to the game.
		String askedSdk = "U8User不支持exit!，调用游戏的OnBackPressed";
		assertTrue(logs("[==U8SDKManager==]").contains(askedSdk));

		// Clearing the log means the second key press is judged on its own.
		ShadowLog.clear();
		sdk.SetUseSDKBack(false);
		try {
			game.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		} finally {
			// Turns SDK back handling on again even if the key press throws.
			sdk.SetUseSDKBack(true);
		}
		// With SDK back handling off, the game still gets OnBackPressed, but the SDK is no longer
		// asked first.
		assertEquals(List.of("MainGame.OnBackPressed()"), gameGot());
		assertFalse(logs("[==U8SDKManager==]").contains(askedSdk));
	}
}
