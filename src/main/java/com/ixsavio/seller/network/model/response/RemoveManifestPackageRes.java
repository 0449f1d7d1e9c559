/*
 * Reports the outcome of removing packages from a manifest as a set of failed package ids and a
 * removal flag.
 */
package com.ixsavio.seller.network.model.response;

import java.util.Set;

public class RemoveManifestPackageRes extends IGatewayResponse {

	/**
	 * A Set, so a package id given twice is kept once; it stays null if never set.
	 */
	private Set<String> failedPackages;
	private Boolean removedSuccessfully;

	public Set<String> getFailedPackages() {
		return failedPackages;
	}

	/**
	 * A null flag reads as false, so an unset response never reports a successful removal.
	 */
	public Boolean getRemovedSuccessfully() {
		return removedSuccessfully == null ? false : removedSuccessfully;
	}

	public void setFailedPackages(Set<String> failedPackages) {
		this.failedPackages = failedPackages;
	}

	public void setRemovedSuccessfully(Boolean removedSuccessfully) {
		this.removedSuccessfully = removedSuccessfully;
	}

	@Override
	public boolean isSuccessful() {
		return true;
	}
}
