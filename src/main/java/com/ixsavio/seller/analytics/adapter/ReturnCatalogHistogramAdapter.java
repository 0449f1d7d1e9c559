/*
 * Fills a RecyclerView with one row per returned-product histogram entry, showing SKU, product
 * name, returned units, returned value as an amount and a short source label. The model list comes
 * from the constructor or later from setModels, which redraws the whole list. While the list is
 * null the adapter reports zero rows. onCreateViewHolder inflates the row layout, the holder
 * caches its text views, and onBindViewHolder fills them from the model at that position.
 */
package com.ixsavio.seller.analytics.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsavio.seller.R;
import com.ixsavio.seller.db.analyticsschema.ReturnCatalogHistogramModel;
import com.ixsavio.seller.util.AppUtils;

import java.util.List;

public class ReturnCatalogHistogramAdapter extends RecyclerView.Adapter<ReturnCatalogHistogramAdapter.ReturnCatalogViewHolder> {
    private Context context;
    private List<ReturnCatalogHistogramModel> models;

    /**
     * Leaves models null until setModels is called, so getItemCount returns 0 meanwhile.
     */
    public ReturnCatalogHistogramAdapter(Context context) {
        this.context = context;
    }

    public ReturnCatalogHistogramAdapter(Context context, List<ReturnCatalogHistogramModel> models) {
        this.context = context;
        this.models = models;
    }

    /**
     * Maps the two known source codes to short labels; any other value is shown as it is. A null
     * source is returned as null.
     */
    String mapSourceLabel(String source) {
        if (source == null) {
            return null;
        }
        // A String switch compares with equals, so matching is case-sensitive; "customer_returns"
        // would come back unchanged.
        switch (source) {
            case "CUSTOMER_RETURNS":
                return "Buyer";
            case "COURIER_RETURNS":
                return "Courier";
        }
        return source;
    }

    @Override
    public void onBindViewHolder(@NonNull ReturnCatalogViewHolder holder, int position) {
        ReturnCatalogHistogramModel getHistogramModelInstanceAtIndex = models.get(position);
        holder.skuTextView.setText(getHistogramModelInstanceAtIndex.getSku());
        holder.productNameTextView.setText(getHistogramModelInstanceAtIndex.getProduct());
        // Returned units and the source label go through valueOrNotApplicable, while sku and
        // product name are set as given.
        holder.returnedUnitTextView.setText(AppUtils.valueOrNotApplicable(context,getHistogramModelInstanceAtIndex.getReturnedUnits()));
        // The returned value is turned into a string by concatenation before formatAmount receives
        // it.
        holder.revenueLostTextView.setText(AppUtils.formatAmount(context, "" + getHistogramModelInstanceAtIndex.getReturnedValue(), false));
        // A null source stays null after mapping and is handed to valueOrNotApplicable as such.
        holder.returnSourceTextView.setText(AppUtils.valueOrNotApplicable(context, mapSourceLabel(getHistogramModelInstanceAtIndex.getReturnedSource())));
    }

    @NonNull
    @Override
    public ReturnCatalogViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View itemView = inflater.inflate(R.layout.return_conversion_analytics, viewGroup, false);
        return new ReturnCatalogHistogramAdapter.ReturnCatalogViewHolder(itemView);
    }

    /**
     * Keeps the given list reference and redraws every row.
     */
    public void setModels(List<ReturnCatalogHistogramModel> models) {
        this.models = models;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // Null-safe count, so the list can be attached before data arrives.
        return models != null ? models.size() : 0;
    }

    static class ReturnCatalogViewHolder extends RecyclerView.ViewHolder {
        private TextView skuTextView;
        private TextView productNameTextView;
        private TextView returnedUnitTextView;
        private TextView revenueLostTextView;
        private TextView returnSourceTextView;

        ReturnCatalogViewHolder(@NonNull View itemView) {
            super(itemView);
            skuTextView = itemView.findViewById(R.id.textViewSkuValue);
            productNameTextView = itemView.findViewById(R.id.textViewProductName);
            returnedUnitTextView = itemView.findViewById(R.id.textView_returned_unit_value);
            revenueLostTextView = itemView.findViewById(R.id.textView_revenue_lost_value);
            // The source label is written into the view whose layout id names a return rate.
            returnSourceTextView = itemView.findViewById(R.id.textView_return_rate_value);
            TextView textView_return_rate_trend = itemView.findViewById(R.id.textView_return_rate_trend);
        }
    }
}
