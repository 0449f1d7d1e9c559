package com.ixsavio.seller.promotions.util;

/**
 * Plain holder for a status label; fields are public and written directly by
 * PromotionFormatter.getStatusLabel.
 */
public class StatusLabel {
    public String statusText = "";
    /**
     * highlight indicates that this status should be displayed as prominent on
     * UI
     **/
    public boolean highlighted = false;

    /**
     * Defaults to true; nothing in PromotionFormatter changes it.
     */
    public boolean enabled = true;
}
