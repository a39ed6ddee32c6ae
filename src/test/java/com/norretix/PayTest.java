/*
 * Feeds purchase and role data to the SDK manager as JSON strings and checks the outcome through
 * tagged log messages. The paid case sets up a local HTTPS server with a freshly made self-signed
 * certificate. It makes that context the default for HttpsURLConnection and turns the billing
 * tool's test mode on, then restores the default factory, turns test mode off and stops the server
 * in finally.
 */
package com.norretix;

import com.norretix.lyhd.SDKManager;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import gpay_login.com.gpayloginlib.util.GoogleTools;

import org.json.JSONObject;
import org.junit.Test;

import java.io.File;
import java.io.FileInputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class PayTest extends GameTest {

	/**
	 * A complete purchase with a whole-number price given as a string. One test swaps that price
	 * for a fractional one.
	 */
	private static final String GOOD = "{\"buyNum\":1,\"coinNum\":60,\"price\":\"1200\",\"productId\":\"gem_60\","
			+ "\"productName\":\"60 gems\",\"productDesc\":\"a bag\",\"roleId\":\"r1\",\"roleLevel\":12,\"roleName\":\"Ari\","
			+ "\"serverId\":\"s1\",\"serverName\":\"One\",\"vip\":\"2\",\"orderID\":\"order-1\","
			+ "\"payNotifyUrl\":\"http://pay.example/notify\",\"ratio\":10,\"currencyType\":\"KRW\",\"cpExtension\":\"x\"}";

	/**
	 * Role data with three holes: the data type, the vip value, and extra trailing fields, which
	 * must begin with a comma. For example, format(ROLE, 3, 2, "") ends with "unionName":"Guild"}.
	 */
	private static final String ROLE = "{\"dataType\":%s,\"serverID\":1,\"serverName\":\"One\",\"roleID\":\"r1\","
			+ "\"roleName\":\"Ari\",\"roleLevel\":\"12\",\"vip\":%s,\"roleGold\":5,\"roleMoney\":7,"
			+ "\"roleCreateTime\":1700000000000,\"roleLevelUpTime\":1700000001000,\"unionId\":\"u1\",\"unionName\":\"Guild\"%s}";

	private final SDKManager sdk = SDKManager.GetCurSDKManager();

	@Test
	public void unpaidPurchaseFails() {
		// Test mode is off here, so the purchase is expected to fail after the SDK has read the
		// product id.
		sdk.OnGameBuyGood(GOOD);
		assertTrue(logs("u8sdk").contains("googleSDK---pay----getProductId:gem_60"));
		assertTrue(logs("LYTSDK").contains("onResult:pay fail"));
	}

	@Test
	public void paidPurchaseIsPostedToThePayServerOnceOverHttps() throws Exception {
		// A certificate for pay.example, which src/test/hosts points at this machine.
		File keys = File.createTempFile("pay", ".p12");
		// keytool will not add to an existing empty file, so the temp file is removed and keytool
		// creates the keystore itself.
		keys.delete();
		// Exit code 0 means the key pair was made. The SAN entry lets hostname checks accept
		// pay.example.
		assertEquals(0, new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
				"-keystore", keys.getPath(), "-storepass", "changeit", "-alias", "pay", "-keyalg", "RSA",
				"-dname", "CN=pay.example", "-ext", "SAN=dns:pay.example").inheritIO().start().waitFor());
		KeyStore store = KeyStore.getInstance("PKCS12");
		try (FileInputStream in = new FileInputStream(keys)) {
			store.load(in, "changeit".toCharArray());
		}
		KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keyManagers.init(store, "changeit".toCharArray());
		TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		// The same store serves for both keys and trust, so clients using this context trust only
		// the certificate made above.
		trustManagers.init(store);
		SSLContext tls = SSLContext.getInstance("TLS");
		tls.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);

		final BlockingQueue<String> bodies = new LinkedBlockingQueue<String>();
		// If port 30027 is already in use, create throws and the test fails.
		HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 30027), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(tls));
		server.createContext("/pay_kgpay", exchange -> {
			// Each posted body is queued for the test thread to take. The reply is sent with no
			// body, which a length of -1 means.
			bodies.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
		});
		server.start();
		// The default factory applies to the whole process, so it is saved here and put back in
		// finally, which keeps later tests from trusting only this certificate.
		SSLSocketFactory trusted = HttpsURLConnection.getDefaultSSLSocketFactory();
		HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
		GoogleTools.getInstance().setPaysForTest(true);
		try {
			// Counting the earlier results means only those logged after this purchase are
			// compared.
			int results = logs("LYTSDK").size();
			sdk.OnGameBuyGood(GOOD);
			// Waits up to ten seconds for the post; if none arrives, poll gives null and the test
			// fails.
			JSONObject posted = new JSONObject(bodies.poll(10, TimeUnit.SECONDS));
			assertEquals("order-1", posted.getString("payid"));
			assertEquals("gem_60", posted.getString("sign"));
			assertFalse(posted.getString("trans_data").isEmpty());
			// Exactly one new result, pay success, shows the purchase was reported once.
			assertEquals(List.of("onResult:pay success"), logs("LYTSDK").subList(results, logs("LYTSDK").size()));
		} finally {
			GoogleTools.getInstance().setPaysForTest(false);
			HttpsURLConnection.setDefaultSSLSocketFactory(trusted);
			server.stop(0);
			keys.delete();
		}
	}

	@Test
	public void badPurchaseJsonPaysNothing() {
		// A price of "6.5" in place of "1200" must make the manager reject the JSON before any pay
		// step is logged.
		sdk.OnGameBuyGood(GOOD.replace("\"1200\"", "\"6.5\""));
		assertTrue(logs("[==U8SDKManager==]").contains("传入购买信息的Json错误！"));
		assertFalse(logs("u8sdk").stream().anyMatch(m -> m.startsWith("googleSDK---pay")));
	}

	@Test
	public void extraDataReachesTheSdk() {
		sdk.OnGameSubmitExtraData(String.format(ROLE, 3, 2, ",\"rechargePrice\":\"1200\""));
		sdk.OnGameSubmitExtraData(String.format(ROLE, 6, 2, ""));
		// This third submit has a non-numeric vip, and the fourth uses data type 4. The test
		// expects each of them to log a parse error and to reach no submit.
		sdk.OnGameSubmitExtraData(String.format(ROLE, 3, "\"gold\"", ",\"rechargePrice\":\"1200\""));
		sdk.OnGameSubmitExtraData(String.format(ROLE, 4, 2, ""));
		assertEquals(2, logs("[==U8SDKManager==]").stream().filter("解析extraDataJson错误！"::equals).count());
		assertEquals(2, logs("u8sdk").stream().filter(m -> m.contains("submitData------begin")).count());
		// The type-3 submit is expected to be logged with price 0 and no currency type, despite
		// its rechargePrice of 1200.
		assertTrue(logs("u8sdk").contains("-------googleSDK-------submitData------begin------DataType:3  price:0  Currencytype:null"));
		assertTrue(logs("u8sdk").contains("-------googleSDK-------submitData------begin------DataType:6  price:0  Currencytype:null"));
	}
}
