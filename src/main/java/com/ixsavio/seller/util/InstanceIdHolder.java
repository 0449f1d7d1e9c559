/*
 * Holds one process-wide instance id string in a public static field, which stays null until
 * something assigns it.
 */
package com.ixsavio.seller.util;

/**
 * The random id of this installation, set by the application at start.
 */
public class InstanceIdHolder {

	public static String instanceId;
}
