/*
 * Shows a checkbox row per brand in a RecyclerView and narrows the rows by a typed query.
 * allBrands is the full source list and filteredBrands holds the rows on screen. The constructor
 * copies every brand into filteredBrands, and each BrandFilter pass replaces that copy with the
 * brands whose lowercased name contains the query. The filter also stores the query in
 * currentQuery, which onBindViewHolder uses to color the matching part of each name. Checkbox
 * clicks write the choice back to the Brand objects themselves, so a selection is kept when
 * filtering hides and shows rows.
 */
package com.ixsavio.seller.filter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.util.TextHelper;

import com.ixsavio.seller.R;
import com.ixsavio.seller.catalog.model.Brand;

import java.util.ArrayList;
import java.util.List;

public class BrandAdapter extends RecyclerView.Adapter<BrandAdapter.BrandViewHolder> implements Filterable {
    private Context context;
    /**
     * Held by reference, not copied, so changes the caller makes to this list are seen by the next
     * filter pass and by clearChecked.
     */
    private List<Brand> allBrands;
    private List<Brand> filteredBrands;
    private boolean showCount = true;
    /**
     * Last query passed to the filter. It starts empty so the highlight lookup in onBindViewHolder
     * has a non-null string before any filtering.
     */
    private String currentQuery;

    public BrandAdapter(Context context, List<Brand> data, boolean showCount) {
        this.filteredBrands = new ArrayList<>();
        this.context = context;
        this.allBrands = data;
        this.showCount = showCount;
        this.currentQuery = "";
        for(Brand brand : data) {
            filteredBrands.add(brand);
        }
    }

    /**
     * Unchecks every brand in the full list, including brands the current filter hides, then
     * redraws all rows.
     */
    public void clearChecked() {
        for(Brand brand : allBrands) {
            brand.setSelected(false);
        }
        notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {
        // A new filter is built on each call; it reads allBrands and writes into this adapter's
        // filteredBrands.
        return new BrandFilter(this, allBrands);
    }

    public class BrandViewHolder extends RecyclerView.ViewHolder {
        private CheckBox checkBox;

        public BrandViewHolder(View itemView) {
            super(itemView);
            checkBox = (CheckBox) itemView.findViewById(R.id.cbBrandListItemCheckBox);
        }
    }

    @Override
    public BrandViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_checkbox, parent, false);
        BrandViewHolder holder = new BrandViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(BrandViewHolder holder, final int position) {
        final Brand brand = filteredBrands.get(position);
        holder.checkBox.setTypeface(TextHelper.getRegularFont(context));
        // With counts on, the label is replaced below by the same text with the name highlighted.
        if(showCount) {
            holder.checkBox.setText(brand.getBrandName() + "  (" + brand.getBrandCount() + ")");
        }
        else {
            holder.checkBox.setText(brand.getBrandName());
        }
        holder.checkBox.setChecked(brand.isSelected());
        holder.checkBox.setTag(brand);
        if(showCount) {
            SpannableString spannableString = new SpannableString(brand.getBrandName() + "  (" + brand.getBrandCount() + ")");
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.theme_blue));
            if(brand.getBrandName() != null) {
                // Looks for the query first in the name as typed, then in the lowercased name. For
                // the name "Acme" and the query "ac", the first lookup gives -1 and the second
                // gives 0, so characters 0 to 2 are colored.
                int start = brand.getBrandName().indexOf(currentQuery.toString());
                if(start == -1) {
                    start = brand.getBrandName().toLowerCase().indexOf(currentQuery.toString());
                }
                int end = start + currentQuery.length();
                if(start != -1) spannableString.setSpan(foregroundColorSpan, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            holder.checkBox.setText(spannableString);
        }
        // The listener is attached again on every bind because holders are reused for other
        // positions; the brand is read back from the checkbox tag set above.
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox c = (CheckBox) v;
                Brand cBrand = (Brand) c.getTag();
                cBrand.setSelected(c.isChecked());
                filteredBrands.get(position).setSelected(c.isChecked());
            }
        });
    }

    @Override
    public int getItemCount() {
        return filteredBrands != null ? filteredBrands.size() : 0;
    }

    private class BrandFilter extends Filter {
        private final BrandAdapter adapter;
        private final List<Brand> sourceBrands;
        private final List<Brand> matchedBrands;

        private BrandFilter(BrandAdapter adapter, List<Brand> sourceBrands) {
            this.adapter = adapter;
            this.sourceBrands = sourceBrands;
            this.matchedBrands = new ArrayList<>();
        }

        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            // The matched list is reused between passes, so it is emptied first.
            this.matchedBrands.clear();
            final FilterResults filterResults = new FilterResults();
            // Stored here so the next bind highlights the same text that was matched.
            currentQuery = charSequence.toString();
            // An empty query keeps all brands. Otherwise the lowercased name is compared with the
            // query as given, so the query is expected in lower case; BrandFilterFragment
            // lowercases it before filtering.
            if(charSequence.length() == 0) {
                matchedBrands.addAll(sourceBrands);
            } else {
                for(Brand brand : sourceBrands) {
                    if(brand.getBrandName().toLowerCase().contains(charSequence)) {
                        matchedBrands.add(brand);
                    }
                }
            }
            filterResults.values = matchedBrands;
            filterResults.count = matchedBrands.size();
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // Runs on the main thread. It replaces the on-screen rows with the matches and redraws
            // the list.
            adapter.filteredBrands.clear();
            adapter.filteredBrands.addAll((ArrayList<Brand>)filterResults.values);
            adapter.notifyDataSetChanged();
        }
    }
}
