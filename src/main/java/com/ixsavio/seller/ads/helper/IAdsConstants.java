/*
 * Groups the ads listing constants; here that is one enum of listing sources, each with its int
 * code.
 */
package com.ixsavio.seller.ads.helper;

public interface IAdsConstants {

    /**
     * Each source carries a fixed int code, from SEARCH = 0 through LIST = 2.
     */
    enum LISTING_SOURCE {
        SEARCH(0), FILTER(1), LIST(2);

        private int value;

        private LISTING_SOURCE(int i) {
            this.value = i;
        }
    }
}
