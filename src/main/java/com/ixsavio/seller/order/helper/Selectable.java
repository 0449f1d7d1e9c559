/*
 * Marker interface with no methods for types that can be selected.
 */
package com.ixsavio.seller.order.helper;

public interface Selectable {

}
