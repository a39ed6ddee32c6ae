/*
 * Stand-in for the U8 SDK framework's purchase data: each field the game sends, all of them as JSON.
 */
package com.u8.sdk;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each setter puts its value into one JSONObject under a fixed key, a repeated call replacing the
 * earlier value, and getJsonString returns every field set so far.
 */
public class PayParams {

	private final JSONObject fields = new JSONObject();

	private void set(String name, Object value) {
		try {
			fields.put(name, value);
		} catch (JSONException e) {
			throw new IllegalArgumentException(name, e);
		}
	}

	public void setBuyNum(int buyNum) { set("buyNum", buyNum); }
	public void setCoinNum(int coinNum) { set("coinNum", coinNum); }
	public void setPrice(int price) { set("price", price); }
	public void setProductId(String productId) { set("productId", productId); }
	public void setProductName(String productName) { set("productName", productName); }
	public void setProductDesc(String productDesc) { set("productDesc", productDesc); }
	public void setRoleId(String roleId) { set("roleId", roleId); }
	public void setRoleLevel(int roleLevel) { set("roleLevel", roleLevel); }
	public void setRoleName(String roleName) { set("roleName", roleName); }
	public void setServerId(String serverId) { set("serverId", serverId); }
	public void setServerName(String serverName) { set("serverName", serverName); }
	public void setVip(String vip) { set("vip", vip); }
	public void setOrderID(String orderID) { set("orderID", orderID); }
	public void setPayNotifyUrl(String payNotifyUrl) { set("payNotifyUrl", payNotifyUrl); }
	public void setRatio(int ratio) { set("ratio", ratio); }
	public void setCurrencyType(String currencyType) { set("currencyType", currencyType); }
	public void setCPExtension(String cpExtension) { set("cpExtension", cpExtension); }

	public String getProductId() {
		return fields.optString("productId");
	}

	public String getOrderID() {
		return fields.optString("orderID");
	}

	public String getJsonString() {
		return fields.toString();
	}
}
