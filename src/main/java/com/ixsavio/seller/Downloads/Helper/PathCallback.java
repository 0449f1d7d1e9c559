package com.ixsavio.seller.Downloads.Helper;

/**
 * Receives a path once it is ready through onPathReady.
 */
public interface PathCallback {
    public void onPathReady(String path);
}
