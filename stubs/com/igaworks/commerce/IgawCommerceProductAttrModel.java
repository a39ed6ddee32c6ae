/*
 * Stand-in for the IGAWorks commerce product attributes.
 */
package com.igaworks.commerce;

import java.util.Map;
import java.util.TreeMap;

/**
 * toString lists the attributes sorted by key.
 */
public class IgawCommerceProductAttrModel {

	private final Map<String, Object> attributes;

	public IgawCommerceProductAttrModel(Map<String, Object> attributes) {
		this.attributes = new TreeMap<String, Object>(attributes);
	}

	@Override
	public String toString() {
		return attributes.toString();
	}
}
