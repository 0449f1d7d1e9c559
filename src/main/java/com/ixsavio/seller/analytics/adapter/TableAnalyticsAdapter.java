/*
 * Shows a two-column table of product rows under a header row in a RecyclerView. setRows inserts
 * an empty model at index 0 of the given list, so position 0 is the header and data starts at
 * index 1. The header takes its column labels from the row at index 1. When the limited flag is
 * set the count is capped at 5 positions, or 6 when the first column label is Ratings, so only the
 * top four or five data rows show.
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
import com.ixsavio.seller.db.analyticsschema.TableAnalyticsModel;
import com.ixsavio.seller.util.AppUtils;

import java.util.List;

public class TableAnalyticsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int HEADER_VIEW_TYPE = 2000;
    public static final int ROW_VIEW_TYPE = 4000;
    private Context context;
    private List<TableAnalyticsModel> rows;
    /**
     * When true, getItemCount caps the number of positions; it is set from the constructor's last
     * argument and must not be null, since it is unboxed there.
     */
    private Boolean limited = true;


    public TableAnalyticsAdapter(Context context, RecyclerView recyclerView, Boolean onSalesOverviewAnalyticsScreen){
        this.context = context;
        this.limited = onSalesOverviewAnalyticsScreen;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The header type gets the header layout; every other type gets the data-row layout.
        if (viewType == HEADER_VIEW_TYPE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_table_overview_analytics, parent, false);
            return new HeaderViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_table_overview_analytics, parent, false);
            return new RowViewHolder(view);
        }
    }


    /**
     * The list is kept by reference, and each call inserts a new placeholder into it, so the
     * caller's list grows by one.
     */
    public void setRows(List<TableAnalyticsModel> rows) {
        this.rows = rows;
        // placeholder at index 0 for the header row
        TableAnalyticsModel headerModel = new TableAnalyticsModel();
        rows.add(0,headerModel);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        int defaultRowCount =5;
        // Reads rows.get(1) only when rows is set and holds at least one data row. A "Ratings"
        // table allows 6 entries (header plus 5 rows); otherwise 5 (header plus 4).
        if(rows != null && rows.size()>1 && rows.get(1).getFirstColumnLabel().equalsIgnoreCase("Ratings")){
            defaultRowCount = 6;
        }else{
            defaultRowCount=5;
        }
        // Example: 10 data rows plus the header make 11 entries; limited gives 5 positions (header
        // and 4 rows), or 6 for Ratings, and unlimited gives all 11.
        if(limited){
            return rows != null ? (rows.size() > defaultRowCount? defaultRowCount: rows.size()) : 0;
        }
        else{
            return rows != null ? rows.size() : 0;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder baseViewHolder, int i) {
        // The header branch runs only when a data row exists; otherwise the header keeps its
        // inflated texts.
        if (baseViewHolder instanceof RowViewHolder) {

            // Position i maps straight to rows.get(i) because the placeholder occupies index 0.
            TableAnalyticsModel row = rows.get(i);

            RowViewHolder holder = (RowViewHolder) baseViewHolder;
            holder.skuTextView.setText(AppUtils.valueOrNotApplicable(context,row.getSku()));
            holder.productNameTextView.setText(AppUtils.valueOrNotApplicable(context,row.getProductName()));
            holder.firstValueTextView.setText(AppUtils.valueOrNotApplicable(context,row.getFirstColumnValue()));
            holder.secondValueTextView.setText(AppUtils.valueOrNotApplicable(context,row.getSecondColumnValue()));

        } else if (baseViewHolder instanceof HeaderViewHolder && rows.size() > 1) {
            // column labels are taken from the first data row
            TableAnalyticsModel row = rows.get(1);
            HeaderViewHolder holder = (HeaderViewHolder) baseViewHolder;
            holder.firstLabelTextView.setText(AppUtils.valueOrNotApplicable(context,row.getFirstColumnLabel()));
            holder.secondLabelTextView.setText(AppUtils.valueOrNotApplicable(context,row.getSecondColumnLabel()));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header placeholder that setRows inserted.
        if (position == 0) {
            return HEADER_VIEW_TYPE;
        } else {
            return ROW_VIEW_TYPE;
        }
    }

    private static class HeaderViewHolder extends RecyclerView.ViewHolder {
        private TextView firstLabelTextView;
        private TextView secondLabelTextView;

        HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            firstLabelTextView = itemView.findViewById(R.id.first_Item);
            secondLabelTextView = itemView.findViewById(R.id.second_Item);

        }
    }

    private static class RowViewHolder extends RecyclerView.ViewHolder {
        private TextView skuTextView;
        private TextView productNameTextView;
        private TextView firstValueTextView;
        private TextView secondValueTextView;

        RowViewHolder(@NonNull View itemView) {
            super(itemView);
            skuTextView = itemView.findViewById(R.id.textViewSkuValue);
            productNameTextView = itemView.findViewById(R.id.product_name);
            firstValueTextView = itemView.findViewById(R.id.first_value);
            secondValueTextView = itemView.findViewById(R.id.second_value);

        }
    }
}
