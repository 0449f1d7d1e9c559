/*
 * A label with an enabled flag, both set in the constructor; with no setters, they can be read but
 * not changed.
 */
package com.ixsavio.seller.catalog.model;

public class SelectableOption {
    private String label;
    private boolean enabled;

    public SelectableOption(String label, boolean enabled) {
        this.label = label;
        this.enabled = enabled;
    }
    public String getLabel() {
        return this.label;
    }
    public boolean isEnabled() {
        return enabled;
    }
}
