/*
 * Stand-in for the IGAWorks commerce values.
 */
package com.igaworks.commerce;

public class IgawCommerce {

	public enum Currency {
		KR_KRW
	}

	public enum IgawPaymentMethod {
		MobilePayment
	}
}
