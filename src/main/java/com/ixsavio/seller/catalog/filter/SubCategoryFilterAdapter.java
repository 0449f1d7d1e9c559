/*
 * Shows SubCategory options as radio-button rows whose checked state comes from each item's
 * isChecked flag. A tap on a button or its row unchecks every item, checks the tapped one, reports
 * it to the listener with the current filterKey, and redraws all rows. updateItems swaps in new
 * contents and the key of the list being shown.
 */
package com.ixsavio.seller.catalog.filter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsavio.seller.R;
import com.ixsavio.seller.catalog.model.SubCategory;
import com.ixsavio.uimodule.views.AppFontRadioButton;

import java.util.List;

public class SubCategoryFilterAdapter extends RecyclerView.Adapter<SubCategoryFilterAdapter.SubCategoryViewHolder> {

    /**
     * The list passed to the constructor is cleared and refilled in place by updateItems, and taps
     * change its items' flags.
     */
    private final List<SubCategory> subCategories;
    private final Activity activity;
    private final FilterSelectionListener listener;
    /**
     * Null until updateItems sets it; passed back with every selection so the listener knows which
     * option list the tap came from.
     */
    private String filterKey;

    public SubCategoryFilterAdapter(final Activity activity, final List<SubCategory> subCategories,
                                    final FilterSelectionListener listener) {
        this.activity = activity;
        this.subCategories = subCategories;
        this.listener = listener;
    }

    /**
     * Called first by both tap handlers so only the tapped item ends up checked.
     */
    private void clearSelections() {
        for (int i = 0; i < subCategories.size(); i++) {
            subCategories.get(i).setIsChecked(false);
        }
    }

    @Override
    public void onBindViewHolder(final SubCategoryViewHolder holder, final int position) {
        try {
            final SubCategory subCategory = subCategories.get(position);
            holder.radioButton.setText(subCategory.getmCategoryLabel());
            // Both directions are set because recycled rows may still show an earlier item's
            // state.
            if (subCategories.get(position).isChecked())
                holder.radioButton.setChecked(true);
            else {
                holder.radioButton.setChecked(false);
            }

            // After clearSelections every flag is false, so the toggle always checks the tapped
            // item; the listener runs before the flag is set but receives the same object.
            holder.radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clearSelections();
                    listener.onFilterSelected(subCategories.get(position), filterKey);
                    subCategories.get(position).setIsChecked(!subCategories.get(position).isChecked());
                    // Redraws every row because clearSelections may have unchecked items other
                    // than the tapped one.
                    notifyDataSetChanged();
                }
            });

            holder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    clearSelections();
                    subCategories.get(position).setIsChecked(!subCategories.get(position).isChecked());
                    listener.onFilterSelected(subCategories.get(position), filterKey);
                    notifyDataSetChanged();

                }
            });

        } catch (Exception e) {
            Log.e("", "", e);
            e.printStackTrace();
        }
    }

    @Override
    public SubCategoryViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View itemView = LayoutInflater.from(activity).
                inflate(R.layout.tracklisting_filter_item, parent, false);
        return new SubCategoryViewHolder(itemView);
    }

    /**
     * The held list is cleared before copying, so the argument must be a different list object
     * from the one the adapter holds.
     */
    public void updateItems(final List<SubCategory> subCategories, final String filterKey) {
        this.subCategories.clear();
        this.subCategories.addAll(subCategories);
        this.filterKey = filterKey;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return subCategories.size();
    }

    class SubCategoryViewHolder extends RecyclerView.ViewHolder {
        final AppFontRadioButton radioButton;
        final View itemView;

        SubCategoryViewHolder(final View itemView) {
            super(itemView);
            this.itemView = itemView;
            radioButton = (AppFontRadioButton) itemView.findViewById(R.id.radioButton);
        }
    }
}
