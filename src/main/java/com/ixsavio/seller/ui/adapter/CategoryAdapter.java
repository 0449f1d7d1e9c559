/*
 * Backs a list of category names with its own copy of the strings, inflating the given row layout
 * and reusing rows through a holder that caches the text view. setItems replaces the copy and
 * notifies the list, so later changes to the caller's list show only after another setItems call.
 */
package com.ixsavio.seller.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.ixsavio.seller.R;
import com.ixsavio.uimodule.views.AppFontTextView;

import java.util.ArrayList;

/**
 * Adapter used to show the category lists from which the user can select a single category
 */

public class CategoryAdapter extends ArrayAdapter<String> {
    private final ArrayList<String> items = new ArrayList<>();
    private final LayoutInflater inflater;

    private final int layoutResId;

    public CategoryAdapter(Context c, int layoutID, ArrayList<String> items) {
        // The superclass also receives the caller's list, but the count, the items and the rows
        // all come from the private copy.
        super(c, layoutID, items);
        this.layoutResId = layoutID;
        setItems(items);

        inflater =
                (LayoutInflater) c
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Clears before copying, so repeated calls never duplicate entries; a null list makes addAll
     * throw NullPointerException.
     */
    public void setItems(ArrayList<String> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public String getItem(int position) {
        return items.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        View row = convertView;

        // A new row is inflated without attaching it to the parent and is tagged with its holder;
        // a recycled row reuses that tag and skips findViewById.
        if (row == null) {
            row = inflater.inflate(this.layoutResId, parent, false);

            holder = new ViewHolder();
            holder.textView = (AppFontTextView) row
                    .findViewById(R.id.txtvCategory);
            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }

        holder.textView.setText(items.get(position));

        return row;

    }

    private static class ViewHolder {
        AppFontTextView textView;
    }
}
