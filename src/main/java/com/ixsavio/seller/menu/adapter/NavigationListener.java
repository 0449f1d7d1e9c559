/*
 * Receives a selected drawer item's name together with an optional bundle.
 */
package com.ixsavio.seller.menu.adapter;

import android.os.Bundle;

public interface NavigationListener {
    void onNavItemSelected(String itemName, Bundle bundle);
}
