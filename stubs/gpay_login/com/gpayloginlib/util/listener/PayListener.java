/*
 * Stand-in for the Google login-and-billing library's purchase listener.
 */
package gpay_login.com.gpayloginlib.util.listener;

public interface PayListener {

	void onPayResult(int code, String message, String sdkOrderID, String productTransId, String productName);
}
