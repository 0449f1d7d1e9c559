/*
 * A split-package list implements this to receive one suborder's item code, row position and data
 * after the seller confirms marking it out of stock.
 */
package com.ixsavio.seller.order.sdi;

import com.ixsavio.seller.order.helper.SplitDataWrapper;

/**
 * Marks one suborder of a multi-item package out of stock once the seller has confirmed it.
 */
public interface MarkOosListener {

    void markOutOfStock(String itemReferenceCode, int position, SplitDataWrapper.Suborder suborder);
}
