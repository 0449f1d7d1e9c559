/*
 * Kinds of order search; suborder code is the only one.
 */
package com.ixsavio.seller.order.helper;

public enum OrderSearchType {
		SUBORDERCODE
	}
