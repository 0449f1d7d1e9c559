/*
 * Holds a fixed name with an on/off flag that can change later, for example when a checkbox is
 * toggled.
 */
package com.ixsavio.seller.instant.model;

/**
 * A named choice that is on or off, such as one working day of the store.
 */
public class InstantOption {

    private final String name;
    /**
     * The only mutable field; the name stays fixed once the option is built.
     */
    private boolean enabled;

    public InstantOption(String name, boolean enabled) {
        this.name = name;
        this.enabled = enabled;
    }

    public String getName() {
        return name;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
