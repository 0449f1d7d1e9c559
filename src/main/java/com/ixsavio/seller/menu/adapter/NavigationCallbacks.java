/*
 * Empty interface with no methods, taken by the drawer adapter's constructor.
 */
package com.ixsavio.seller.menu.adapter;

public interface NavigationCallbacks {
}
