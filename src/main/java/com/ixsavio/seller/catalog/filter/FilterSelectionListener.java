/*
 * Callback reporting a chosen filter option with its list's key.
 */
package com.ixsavio.seller.catalog.filter;

import com.ixsavio.seller.catalog.model.SubCategory;

public interface FilterSelectionListener {
    public void onFilterSelected(SubCategory selectedCategory, String filterKey);

}
