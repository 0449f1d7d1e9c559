/*
 * Generic callback that receives the changed value of type T.
 */
package com.ixsavio.seller.network.model.response;

public interface OnChangeListener<T> {
	public void onChange(T data);
}
