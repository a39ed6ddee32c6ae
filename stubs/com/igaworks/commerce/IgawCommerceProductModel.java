/*
 * Stand-in for the IGAWorks commerce product: the fields a purchase reports.
 */
package com.igaworks.commerce;

/**
 * create folds all arguments into one text that toString returns.
 */
public class IgawCommerceProductModel {

	private final String text;

	private IgawCommerceProductModel(String text) {
		this.text = text;
	}

	public static IgawCommerceProductModel create(String productId, String productName, double price, double discount,
			int quantity, IgawCommerce.Currency currency, IgawCommerceProductCategoryModel category,
			IgawCommerceProductAttrModel attributes) {
		return new IgawCommerceProductModel("product " + productId + " '" + productName + "', price " + price
				+ ", discount " + discount + ", quantity " + quantity + ", " + currency + ", category " + category
				+ ", attributes " + attributes);
	}

	@Override
	public String toString() {
		return text;
	}
}
