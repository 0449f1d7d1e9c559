/*
 * Hook that opens a screen when automatic login is rejected.
 */
package com.ixsavio.seller.network;

public interface ActivityLauncher {

	void launch();
}
