/*
 * Maps each of the two history kinds, price and inventory, to a fixed integer index that callers
 * read through getIndex.
 */
package com.ixsavio.seller.catalog.helper;

/**
 * Kinds of change history a seller can browse; the index is the list fragment's type argument.
 */
public interface IPriceAndInventoryConstants {

    enum PriceAndInventoryType {
        PRICE(0),
        INVENTORY(1);

        private final int index;

        PriceAndInventoryType(int index) {
            this.index = index;
        }

        public int getIndex() {
            return index;
        }
    }
}
