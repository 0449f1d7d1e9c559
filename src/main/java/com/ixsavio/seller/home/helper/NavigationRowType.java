/*
 * The four kinds of navigation menu row, from the drawer header to rows that open.
 */
package com.ixsavio.seller.home.helper;

/**
 * The kinds of row in the navigation menu.
 */
public enum NavigationRowType {
    HEADER,
    SECTION_HEADER,
    ROW_TYPE,
    EXPANDABLE_ROW_TYPE
}
