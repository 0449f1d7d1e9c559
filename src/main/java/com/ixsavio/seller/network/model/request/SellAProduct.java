/*
 * Collects UploadProduct entries keyed by string in a HashMap that is created on first add.
 */
package com.ixsavio.seller.network.model.request;

import java.io.Serializable;
import java.util.HashMap;

public class SellAProduct implements Serializable {

	private static final long serialVersionUID = 1L;
	private HashMap<String, UploadProduct> map;


	/**
	 * Creates the map on first use. Putting a key that already exists replaces the earlier
	 * product.
	 */
	public void add(String key,UploadProduct UploadProduct) {
		if (map == null)
			map = new HashMap<String, UploadProduct>();

		map.put(key, UploadProduct);
	}


	public HashMap<String, UploadProduct> getMap() {
		return map;
	}


	/**
	 * Needs the map to exist, so add or setMap must be called first, or map.get throws
	 * NullPointerException. A key that is absent returns null.
	 */
	public UploadProduct getProduct(String key) {
		return map.get(key);
	}


	public void setMap(HashMap<String, UploadProduct> map) {
		this.map = map;
	}


}
