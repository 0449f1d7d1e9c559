/*
 * A navigation menu row of kind EXPANDABLE_ROW_TYPE that carries its sub-row label ids and an
 * open/closed flag, which the menu flips when the row is tapped.
 */
package com.ixsavio.seller.home.helper;

/**
 * A navigation row that opens to show sub-rows; subItemLabels holds the string resource ids of
 * the sub-rows' labels, in order.
 */
public class ExpandableRowItem extends NavigationItem {

    public final int[] subItemLabels;
    /**
     * Starts false, so a new row is shown closed.
     */
    private boolean expanded;

    public ExpandableRowItem(String name, int code, int iconRes, int orderSource, boolean headerRow,
                             boolean enabled, int[] subItemLabels) {
        // The row kind is always EXPANDABLE_ROW_TYPE here, whatever the caller passes.
        super(name, code, iconRes, orderSource, NavigationRowType.EXPANDABLE_ROW_TYPE, headerRow, enabled);
        this.subItemLabels = subItemLabels;
    }

    public boolean getExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
