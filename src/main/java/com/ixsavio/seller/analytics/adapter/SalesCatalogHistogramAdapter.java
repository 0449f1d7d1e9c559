/*
 * Fills a RecyclerView with one row per sold-product histogram entry: SKU, product name, sold
 * units, sold value, brand and sub-category. It reuses a row layout whose fields are named for
 * visits and orders. The view holder therefore rewrites four label texts when each row view is
 * created. Data comes through the constructor or setModels, which redraws everything, and a null
 * list shows no rows.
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
import com.ixsavio.seller.db.analyticsschema.SalesCatalogHistogramModel;
import com.ixsavio.seller.util.AppUtils;

import java.util.List;

public class SalesCatalogHistogramAdapter extends RecyclerView.Adapter<SalesCatalogHistogramAdapter.SalesCatalogViewHolder> {

    private Context context;
    private List<SalesCatalogHistogramModel> models;

    /**
     * models stays null until setModels is called, and getItemCount then reports 0.
     */
    public SalesCatalogHistogramAdapter(Context context) {
        this.context = context;
    }

    public SalesCatalogHistogramAdapter(Context context, List<SalesCatalogHistogramModel> models) {
        this.context = context;
        this.models = models;
    }

    @Override
    public void onBindViewHolder(@NonNull SalesCatalogViewHolder holder, int position) {
        // position always lies below getItemCount, so the list is non-null whenever this runs.
        SalesCatalogHistogramModel model = models.get(position);
        holder.skuTextView.setText(model.getSku());
        holder.productNameTextView.setText(model.getProduct());
        // Units and value both go through formatLong; brand and sub-category fall back through
        // valueOrNotApplicable, while sku and product are set as given.
        holder.soldUnitsTextView.setText(AppUtils.formatLong(context,model.getSoldUnits()));
        holder.soldValueTextView.setText(AppUtils.formatLong(context,model.getSoldValue()));
        holder.brandTextView.setText(AppUtils.valueOrNotApplicable(context,model.getBrand()));
        holder.categoryTextView.setText(AppUtils.valueOrNotApplicable(context,model.getSubCategory()));
    }

    @NonNull
    @Override
    public SalesCatalogViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View itemView = inflater.inflate(R.layout.row_conversion_analytics, viewGroup, false);
        return new SalesCatalogViewHolder(itemView);
    }

    /**
     * Replaces the list reference and redraws every row.
     */
    public void setModels(List<SalesCatalogHistogramModel> models) {
        this.models = models;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return models != null ? models.size() : 0;
    }

    static class SalesCatalogViewHolder extends RecyclerView.ViewHolder {
        private TextView skuTextView;
        private TextView productNameTextView;
        private TextView soldUnitsTextView;
        private TextView soldValueTextView;
        private TextView brandTextView;
        private TextView categoryTextView;

        SalesCatalogViewHolder(@NonNull View itemView) {
            super(itemView);
            skuTextView = itemView.findViewById(R.id.textViewSkuValue);
            productNameTextView = itemView.findViewById(R.id.textViewProductName);
            // Value views are bound by their layout ids: the total-visits slot holds sold units,
            // buy-box holds sold value, orders holds brand and visitors holds category.
            soldUnitsTextView = itemView.findViewById(R.id.textViewTotalVisitsValue);
            soldValueTextView = itemView.findViewById(R.id.textViewBuyBoxValue);
            brandTextView = itemView.findViewById(R.id.textViewOrdersValue);
            categoryTextView = itemView.findViewById(R.id.textViewVisitorsValue);
            // the shared row layout is relabelled for sales data
            TextView sold_unit =  itemView.findViewById(R.id.textViewTotalVisitsLabel);
            // Labels are written once per created view in the constructor, not on each bind.
            sold_unit.setText("Sold Units");
            TextView revenueGenerated =  itemView.findViewById(R.id.textViewBuyBoxLabel);
            revenueGenerated.setText("Sold Value");
            TextView brand =  itemView.findViewById(R.id.textViewOrdersLabel);
            brand.setText("Brand");
            TextView category =  itemView.findViewById(R.id.textViewVisitorsLabel);
            category.setText("Category");
        }
    }
}
