/*
 * Stand-in for the U8 SDK framework's role data, which the game submits.
 */
package com.u8.sdk;

/**
 * Only getDataType reads back a set field; price and currencytype have no setter here, so getPrice
 * and getCurrencytype give 0 and null.
 */
public class UserExtraData {

	private int dataType;
	private int serverID;
	private String serverName;
	private String roleID;
	private String roleName;
	private String roleLevel;
	private int vipLevel;
	private int moneyNum;
	private int money;
	private long roleCreateTime;
	private long roleLevelUpTime;
	private String union_id;
	private String union_name;
	private String firstCharge;
	private int price;
	private String currencytype;

	public void setDataType(int dataType) { this.dataType = dataType; }
	public void setServerID(int serverID) { this.serverID = serverID; }
	public void setServerName(String serverName) { this.serverName = serverName; }
	public void setRoleID(String roleID) { this.roleID = roleID; }
	public void setRoleName(String roleName) { this.roleName = roleName; }
	public void setRoleLevel(String roleLevel) { this.roleLevel = roleLevel; }
	public void setVipLevel(int vipLevel) { this.vipLevel = vipLevel; }
	public void setMoneyNum(int moneyNum) { this.moneyNum = moneyNum; }
	public void setMoney(int money) { this.money = money; }
	public void setRoleCreateTime(long roleCreateTime) { this.roleCreateTime = roleCreateTime; }
	public void setRoleLevelUpTime(long roleLevelUpTime) { this.roleLevelUpTime = roleLevelUpTime; }
	public void setUnion_id(String union_id) { this.union_id = union_id; }
	public void setUnion_name(String union_name) { this.union_name = union_name; }
	public void setFirstCharge(String firstCharge) { this.firstCharge = firstCharge; }

	public int getDataType() {
		return dataType;
	}

	public int getPrice() {
		return price;
	}

	public String getCurrencytype() {
		return currencytype;
	}
}
