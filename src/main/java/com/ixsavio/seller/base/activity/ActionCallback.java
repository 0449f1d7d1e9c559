/*
 * Declares a single no-argument, no-result callback that is run through invoke.
 */
package com.ixsavio.seller.base.activity;

public interface ActionCallback {
    void invoke();
}
