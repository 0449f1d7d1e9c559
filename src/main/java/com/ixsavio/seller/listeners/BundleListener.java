/*
 * One method that receives a Bundle, used by a row or view to pass values to its owner.
 */
package com.ixsavio.seller.listeners;

import android.os.Bundle;

/**
 * Receives a Bundle from a row or view, such as the order-details grid handing on the values of a
 * tapped cell.
 */
public interface BundleListener {

    void accept(Bundle bundle);
}
