/*
 * Shows product variants as toggle buttons in a list and reports each toggle to an
 * ItemChangeListener. onBindViewHolder gives each button its variant name for both states and
 * restores its checked and enabled flags from the Variant. It does this while the check listener
 * is detached, then reattaches it, so restoring state does not reach onCheckedChanged.
 * onCheckedChanged passes the holder's adapter position and the new state to the shared listener.
 */
package com.ixsavio.seller.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsavio.seller.R;
import com.ixsavio.seller.catalog.helper.ItemChangeListener;
import com.ixsavio.seller.catalog.helper.Variant;
import com.ixsavio.uimodule.views.AppFontToggleButton;

import java.util.ArrayList;
import java.util.List;

public class VariantsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * The caller's list itself, not a copy; the item count and each button's state come from it.
     */
    private final List<Variant> items;

    private LayoutInflater inflater;

    private ItemChangeListener listener;

    public VariantsAdapter(Context context, ArrayList<Variant> variants, ItemChangeListener listener) {
        items = variants;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layout=inflater.inflate(R.layout.recommendations_variants_item, parent, false);
        VariantViewHolder viewHolder=new VariantViewHolder(layout);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        VariantViewHolder viewholder = (VariantViewHolder) holder;
        viewholder.setListener(listener);
        // The same name is used for the on and off text, so toggling never changes the label.
        viewholder.button.setText(items.get(position).getName());
        viewholder.button.setTextOn(items.get(position).getName());
        viewholder.button.setTextOff(items.get(position).getName());
        // Detach while restoring state so the listener is not notified for recycled views
        viewholder.detachCheckListener();
        viewholder.button.setChecked(items.get(position).isSelected());
        viewholder.button.setEnabled(items.get(position).isEnabled());

        viewholder.attachCheckListener();
    }

    public static class VariantViewHolder extends RecyclerView.ViewHolder implements CompoundButton.OnCheckedChangeListener {

        private final AppFontToggleButton button;
        private ItemChangeListener listener;

        public VariantViewHolder(View itemView) {
            super(itemView);
            button = ((AppFontToggleButton) itemView.findViewById(R.id.btnVariant));
        }

        public void detachCheckListener() {
            button.setOnCheckedChangeListener(null);
        }


        public void attachCheckListener() {
            button.setOnCheckedChangeListener(this);
        }

        public void setListener(ItemChangeListener listener) {
            this.listener = listener;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The listener receives the holder's current adapter position and the new checked
            // state; matching them to a Variant is left to the listener.
            listener.onFlagChanged(getAdapterPosition(), isChecked);
        }
    }
}
