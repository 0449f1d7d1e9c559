/*
 * Maps each download category to a subfolder name, and getPath places it under one fixed parent
 * folder, so INVOICE resolves to its Statements folder.
 */
package com.ixsavio.seller.Downloads.Helper;

public enum DownloadPath {
    ORDERS("Orders"),
    QUERY("Query"),
    COMMISSION("Commission"),
    INVOICE("Statements"),
    FAQ("FAQ");
    private String path;

    DownloadPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return "snapdeal_seller/" + path;
    }
}
