/*
 * One method with no arguments, called by a view to tell its owner something has started.
 */
package com.ixsavio.seller.instant.util;

/**
 * Told by a view of something the user started in it, such as SignatureCustomView at the start of
 * every stroke.
 */
public interface Callback {

    void call();
}
