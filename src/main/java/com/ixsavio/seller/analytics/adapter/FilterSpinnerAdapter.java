/*
 * Turns a Spinner into a multi-select filter. Each drop-down row shows an item with a checked or
 * unchecked box, and tapping a row toggles that item in a set of selected strings. After each
 * toggle, the listener receives the spinner and the live set, and the adapter redraws so the boxes
 * and the collapsed text follow. The collapsed spinner shows the selection joined by commas, or
 * the default text when nothing is selected, and tapping it opens the drop-down.
 */
package com.ixsavio.seller.analytics.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixsavio.seller.R;

import java.util.ArrayList;
import java.util.HashSet;

public class FilterSpinnerAdapter extends BaseAdapter {

    private Context context;
    private Spinner spinner;
    private ArrayList<String> items;
    private String defaultText;
    private HashSet<String> selectedItems;
    private SelectionListener selectionListener;

    public FilterSpinnerAdapter(Context context, Spinner spinner, ArrayList<String> items, ArrayList<String> selectedItems, String defaultText, SelectionListener selectionListener) {
        this.context = context;
        this.spinner = spinner;
        this.items = items;
        this.defaultText = defaultText;
        // Copies the given selection into a new set, so toggles never touch the caller's list. A
        // null selection starts empty.
        this.selectedItems = selectedItems != null ? new HashSet<>(selectedItems) : new HashSet<>();
        this.selectionListener = selectionListener;
    }


    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        DropDownViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.custom_spinner_dropdown, parent, false);
            holder = new DropDownViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (DropDownViewHolder) convertView.getTag();
        }
        holder.label.setText(items.get(position));
        // The box state is looked up by the item's text, so equal strings in the list share one
        // selection.
        holder.checkbox.setImageDrawable(ContextCompat.getDrawable(context, selectedItems.contains(items.get(position)) ? com.google.zxing.client.android.R.drawable.checkbox_selected_filter : com.google.zxing.client.android.R.drawable.checkbox_filter));
        return convertView;
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(position == 0) {
            SpinnerViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.custom_spinner_dropdown, parent, false);
                holder = new SpinnerViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (SpinnerViewHolder) convertView.getTag();
            }
            holder.checkbox.setVisibility(View.GONE);
            // Joins in the set's iteration order, not list order, so selecting "B" then "A" may
            // show either "A,B" or "B,A".
            holder.label.setText(selectedItems.size() > 0 ? TextUtils.join(",", selectedItems.toArray()) : defaultText);
        }
        return convertView;
    }

    private class SpinnerViewHolder implements View.OnClickListener {
        private TextView label;
        private ImageView checkbox;

        SpinnerViewHolder(View view) {
            label = (TextView) view.findViewById(R.id.spinner_text_view);
            checkbox = (ImageView) view.findViewById(R.id.spinner_checkbox);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Forwards the tap to the spinner so it opens its drop-down.
            spinner.performClick();
        }
    }

    private class DropDownViewHolder implements View.OnClickListener {
        private TextView label;
        private ImageView checkbox;

        DropDownViewHolder(View view) {
            label = (TextView) view.findViewById(R.id.spinner_text_view);
            checkbox = (ImageView) view.findViewById(R.id.spinner_checkbox);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Toggles by the displayed label rather than by position, since the holder keeps no
            // position.
            String item = label.getText().toString();
            if(selectedItems.contains(item)) {
                selectedItems.remove(item);
            } else {
                selectedItems.add(item);
            }
            if(selectionListener != null) {
                // Passes the adapter's own set, so later toggles change what the listener
                // received.
                selectionListener.onSelectionChanged(spinner, selectedItems);
            }
            // Redraws the checkboxes and the collapsed summary text.
            notifyDataSetChanged();
        }
    }

    /**
     * Called after every toggle in the drop-down.
     */
    public interface SelectionListener {
        void onSelectionChanged(Spinner spinner, HashSet<String> selectedItems);
    }

}
