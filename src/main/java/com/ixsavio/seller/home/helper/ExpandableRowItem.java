package com.ixsavio.seller.home.helper;

/**
 * A navigation row that opens to show sub-rows; counts holds the string resource ids of the
 * sub-rows' labels, in order.
 */
public class ExpandableRowItem extends NavigationItem {

    public final int[] counts;
    private boolean expanded;

    public ExpandableRowItem(String name, int code, int order, int orderSource, boolean headerRow,
                             boolean enabled, int[] counts) {
        super(name, code, order, orderSource, NavigationRowType.EXPANDABLE_ROW_TYPE, headerRow, enabled);
        this.counts = counts;
    }

    public boolean getExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
