/*
 * Holds one preference row: three fixed strings naming it, and a quantity and active flag that the
 * screen may change. The system string goes back with the row when the preference is sent.
 */
package com.ixsavio.seller.instant.model;

/**
 * One notification setting as a row: its title (key), its row kind (label: TypeA, TypeB, TypeC),
 * the chosen value (quantity) and whether the user changed it (active). The system names the
 * channel the preference belongs to when it is sent back.
 */
public class InstantSlot {

    private final String key;
    private final String label;
    private final String system;
    /**
     * Starts at the value given to the constructor and changes through setQuantity when the user
     * picks another value.
     */
    private int quantity;
    /**
     * False until setActive is called, so a fresh row reads as unchanged.
     */
    private boolean active;

    public InstantSlot(String key, String label, String system, int quantity) {
        this.key = key;
        this.label = label;
        this.system = system;
        this.quantity = quantity;
    }

    public String getKey() {
        return key;
    }

    public String getLabel() {
        return label;
    }

    public String getSystem() {
        return system;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
