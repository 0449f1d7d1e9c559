/*
 * Shows one row per conversion analytics record in a RecyclerView, with the SKU, product name and
 * four counts formatted through AppUtils.formatLong. The list can be given to the constructor or
 * supplied later through setModels, which replaces it and redraws every row. Until a list is set,
 * the adapter reports zero items. Each holder looks up its text views once and relabels the last
 * value as a conversion percentage.
 */
package com.ixsavio.seller.analytics.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsavio.seller.R;
import com.ixsavio.seller.db.analyticsschema.ConversionAnalyticsModel;
import com.ixsavio.seller.util.AppUtils;

import java.util.List;

/**
 * Adapter that will be used in the conversion analytics RecyclerView
 */
public class ConversionAnalyticsAdapter extends RecyclerView.Adapter<ConversionAnalyticsAdapter.ConversionViewHolder> {

    private Context context;
    /**
     * Held by reference, not copied. It is null until set, and getItemCount treats null as an
     * empty list.
     */
    private List<ConversionAnalyticsModel> conversionModels;

    public ConversionAnalyticsAdapter(Context context) {
        this.context = context;
    }

    public ConversionAnalyticsAdapter(Context context, List<ConversionAnalyticsModel> conversionModels) {
        this.context = context;
        this.conversionModels = conversionModels;
    }

    @Override
    public void onBindViewHolder(ConversionViewHolder holder, int position) {
        final ConversionAnalyticsModel model = conversionModels.get(position);

        holder.skuView.setText(model.getSku());
        holder.productNameView.setText(model.getPog());

        holder.totalVisitsView.setText(AppUtils.formatLong(context, model.getTotalVisits()));
        holder.buyBoxView.setText(AppUtils.formatLong(context, model.getSellerVisits()));
        holder.ordersView.setText(AppUtils.formatLong(context, model.getSellerOrders()));
        // The view named for visitors shows the conversion percentage, which matches the label the
        // holder sets.
        holder.visitorsView.setText(AppUtils.formatLong(context, model.getConversionPer()));

    }

    @Override
    public ConversionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_conversion_analytics, parent, false);
        ConversionViewHolder vh = new ConversionViewHolder(view);
        return vh;
    }

    public void setModels(List<ConversionAnalyticsModel> models) {
        this.conversionModels = models;
        // Rebinds every row, because the old and new lists are not compared item by item.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list, so no bind runs before data arrives.
        return conversionModels != null ? conversionModels.size() : 0;
    }

    static class ConversionViewHolder extends RecyclerView.ViewHolder {

        private TextView skuView;
        private TextView productNameView;
        private TextView totalVisitsView;
        private TextView buyBoxView;
        private TextView ordersView;
        private TextView visitorsView;


        ConversionViewHolder(View v) {
            super(v);
            skuView = (TextView) v.findViewById(R.id.textViewSkuValue);
            productNameView = (TextView) v.findViewById(R.id.textViewProductName);
            totalVisitsView = (TextView) v.findViewById(R.id.textViewTotalVisitsValue);
            buyBoxView = (TextView) v.findViewById(R.id.textViewBuyBoxValue);
            ordersView = (TextView) v.findViewById(R.id.textViewOrdersValue);
            visitorsView = (TextView) v.findViewById(R.id.textViewVisitorsValue);
            TextView conversionLabel = (TextView) v.findViewById(R.id.textViewVisitorsLabel);

            // Overrides the layout's label once per inflated row, and recycled rows keep it.
            conversionLabel.setText("Conversion Percentage");
        }
    }
}
