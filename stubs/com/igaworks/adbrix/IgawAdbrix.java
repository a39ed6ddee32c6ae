/*
 * Stand-in for the IGAWorks Adbrix reports, which can't be reached: logs each report with its values.
 */
package com.igaworks.adbrix;

import android.content.Context;
import android.util.Log;

import com.igaworks.commerce.IgawCommerce;
import com.igaworks.commerce.IgawCommerceProductModel;

public class IgawAdbrix {

	private static final String TAG = "IGAWorks";

	public static void firstTimeExperience(String name) {
		Log.d(TAG, "firstTimeExperience " + name);
	}

	public static void retention(String name) {
		Log.d(TAG, "retention " + name);
	}

	public static void purchase(Context context, String orderId, IgawCommerceProductModel product,
			IgawCommerce.IgawPaymentMethod paymentMethod) {
		Log.d(TAG, "purchase order " + orderId + ", " + product + ", paid by " + paymentMethod);
	}
}
