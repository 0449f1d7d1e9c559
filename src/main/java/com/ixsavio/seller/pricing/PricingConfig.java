/*
 * Holds one process-wide flag, enabled, which starts false and, being public, static and not
 * final, can be changed by any code at runtime.
 */
package com.ixsavio.seller.pricing;

public class PricingConfig {
    public static boolean enabled = false;
}
