/*
 * Stand-in for the U8 SDK framework's user plugin type, which a channel's user plugin extends.
 */
package com.u8.sdk;

public abstract class U8UserAdapter {

	public abstract void login();

	public abstract void logout();

	public abstract void submitExtraData(UserExtraData extraData);

	public abstract void exit();

	public abstract boolean isSupportMethod(String methodName);
}
