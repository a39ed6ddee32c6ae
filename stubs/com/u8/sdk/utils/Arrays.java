/*
 * Stand-in for the U8 SDK framework's array helper.
 */
package com.u8.sdk.utils;

public class Arrays {

	public static boolean contain(String[] array, String value) {
		return java.util.Arrays.asList(array).contains(value);
	}
}
