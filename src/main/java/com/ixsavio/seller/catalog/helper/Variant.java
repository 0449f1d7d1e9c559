/*
 * Value holder for one product variant. Name, value, SUPC and competitive price are fixed at
 * construction, while the enabled and selected flags can be changed afterwards through their
 * setters, so one instance can be updated in place as the user picks among variants.
 */
package com.ixsavio.seller.catalog.helper;

/**
 * One variant of a product group: joined attribute names and values, its SUPC and competitive
 * price, and whether it can be chosen and is chosen.
 */
public class Variant {

    private final String name;
    private final String value;
    /**
     * Mutable so a variant's availability can be switched without building a new object.
     */
    private boolean enabled;
    /**
     * Mutable so the current choice can move between variants; nothing here keeps it to a single
     * selected variant among siblings.
     */
    private boolean selected;
    private final String supc;
    /**
     * Kept as the text it was given; it is not parsed or checked as a number here.
     */
    private final String competitivePrice;

    public Variant(String name, String value, boolean enabled, boolean selected, String supc, String competitivePrice) {
        this.name = name;
        this.value = value;
        this.enabled = enabled;
        this.selected = selected;
        this.supc = supc;
        this.competitivePrice = competitivePrice;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getSupc() {
        return supc;
    }

    public String getCompetitivePrice() {
        return competitivePrice;
    }
}
