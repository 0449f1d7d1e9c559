package com.ixsavio.seller.ads.helper;

/**
 * Each source carries a fixed int code, from SEARCH = 0 through LIST = 2.
 */
public enum IAdsConstants$LISTING_SOURCE {
    SEARCH(0), FILTER(1), LIST(2);

    private int value;

    private IAdsConstants$LISTING_SOURCE(int i) {
        this.value = i;
    }
}
