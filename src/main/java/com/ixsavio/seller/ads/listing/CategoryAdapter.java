/*
 * Backs a list view with category names, using the row layout and the title and mark view ids
 * given at construction. setSelected only records a position and does not refresh, so the caller
 * must notify the list for the mark to move.
 */
package com.ixsavio.seller.ads.listing;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * List adapter for category names with caller-supplied row layout and view ids; the row at the
 * selected position shows its mark view.
 */
public class CategoryAdapter extends BaseAdapter {

    private final List<String> categories;
    private final LayoutInflater inflater;
    private final int layoutResId;
    private final int titleViewId;
    private final int markViewId;
    /**
     * -1 matches no row, so every mark starts hidden.
     */
    private int selected = -1;

    public CategoryAdapter(List<String> categories, Context context, int layoutResId, int titleViewId, int markViewId) {
        this.categories = categories;
        this.inflater = LayoutInflater.from(context);
        this.layoutResId = layoutResId;
        this.titleViewId = titleViewId;
        this.markViewId = markViewId;
    }

    public void setSelected(int position) {
        this.selected = position;
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public String getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused when one is given, so both the title and the mark visibility
        // are always set again below.
        View view = convertView != null ? convertView : inflater.inflate(layoutResId, parent, false);
        ((TextView) view.findViewById(titleViewId)).setText(categories.get(position));
        // INVISIBLE rather than GONE keeps the mark's space, so titles line up whether a row is
        // marked or not.
        view.findViewById(markViewId).setVisibility(position == selected ? View.VISIBLE : View.INVISIBLE);
        return view;
    }
}
