/*
 * Stand-in for the Google login-and-billing library's sign-out listener.
 */
package gpay_login.com.gpayloginlib.util.listener;

public interface SignOutListener {

	void onSignOutResult(boolean success);
}
