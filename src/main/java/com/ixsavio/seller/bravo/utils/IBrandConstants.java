/*
 * Holds the brand screens' status filters, each mapping one filter choice to the server status
 * strings it covers.
 */
package com.ixsavio.seller.bravo.utils;

/**
 * Constants of the brand request screens.
 */
public interface IBrandConstants {

    /**
     * Status filter picked on the brand request filter screen; each stands for the server
     * statuses it lists.
     */
    enum StatusFilter {
        PENDING("PENDING"),
        APPRVOED("APPROVED"),
        /**
         * The only filter covering two server statuses, so a caller must match against every
         * entry.
         */
        REJECTED("REJECTED", "REJECTED_CLOSED");

        private final String[] statuses;

        StatusFilter(String... statuses) {
            this.statuses = statuses;
        }

        public String[] getStatuses() {
            // Returns the enum's own array, so callers must not write into it.
            return statuses;
        }
    }
}
