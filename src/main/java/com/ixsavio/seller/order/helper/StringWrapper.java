/*
 * One String set in the constructor and read back through getValue.
 */
package com.ixsavio.seller.order.helper;

/**
 * Holds a String value.
 */

public class StringWrapper {
    String value;

    public String getValue() {
        return value;
    }

    public StringWrapper(String value) {
        this.value = value;
    }

}
