/*
 * Lists recent support queries, showing each one's title, status in a status-specific color, and
 * formatted modification date. Tapping a row records an analytics event. When the adapter's
 * context is HomeActivity, the tap also opens QueryDetailActivity for that query. The adapter
 * reads the list it was given directly and tolerates a null list by reporting zero rows.
 */
package com.ixsavio.seller.menu.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsavio.seller.R;
import com.ixsavio.seller.home.activity.HomeActivity;
import com.ixsavio.seller.home.helper.AnalyticsEvents;
import com.ixsavio.seller.network.model.response.RecentQueriesWidgetResponse;
import com.ixsavio.seller.qms.activity.QueryDetailActivity;
import com.ixsavio.seller.qms.helper.QMSResourceHelper;
import com.ixsavio.seller.util.DateFormatter;
import com.ixsavio.uimodule.views.AppFontTextView;

import java.util.List;

public class RecentQueriesAdapter extends RecyclerView.Adapter<RecentQueriesAdapter.QueryViewHolder> {
    private final List<RecentQueriesWidgetResponse.Payload> queries;
    private final Context context;


    public RecentQueriesAdapter(Context context, List<RecentQueriesWidgetResponse.Payload> queries) {
        this.queries = queries;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(QueryViewHolder holder, int position) {
        final RecentQueriesWidgetResponse.Payload item = queries.get(position);
        holder.queryText.setText(item.getTitle());
        holder.statusText.setText(item.getStatus());
        // QMSResourceHelper maps the status text to a color resource id, which ContextCompat
        // resolves to the actual color.
        holder.statusText.setTextColor(ContextCompat.getColor(context, QMSResourceHelper.getExactStatusColor(context, item.getStatus())));
        // The modification date goes through Long.valueOf before formatting, so it must hold a
        // whole number.
        holder.dateText.setText(DateFormatter.formatTimestamp(null, Long.valueOf(item.getModifiedDate())));
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The analytics event is sent on every tap, before the checks that decide whether
                // to navigate.
                AnalyticsEvents.trackDashboardQuery(item.getStatus());
                // Navigates only from HomeActivity and only when the query has an id. Taps from
                // any other context just record the event.
                if (context != null && context instanceof HomeActivity && item != null && item.getQueryId() != null) {
                    Intent nextIntent = new Intent(context, QueryDetailActivity.class);
                    Bundle bundle = new Bundle();
                    // The detail screen receives the query id under the "QUERY_ID" extra.
                    bundle.putString("QUERY_ID", item.getQueryId());
                    nextIntent.putExtras(bundle);
                    context.startActivity(nextIntent);
                }

            }
        });
    }

    @Override
    public QueryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View queryView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_widget_dashboard_recent_quries_item, parent, false);
        return new QueryViewHolder(queryView);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of a NullPointerException.
        return queries != null ? queries.size() : 0;
    }

    class QueryViewHolder extends RecyclerView.ViewHolder {
        final AppFontTextView queryText;
        final AppFontTextView statusText;
        final AppFontTextView dateText;
        final View rootView;

        public QueryViewHolder(View itemView) {
            super(itemView);
            // The whole row view is kept, so a tap anywhere on the row triggers the click handler.
            rootView = itemView;
            queryText = (AppFontTextView) itemView.findViewById(R.id.txtvQuery);
            statusText = (AppFontTextView) itemView.findViewById(R.id.txtvStatus);
            dateText = (AppFontTextView) itemView.findViewById(R.id.txtvModifiedDateValue);
        }
    }
}
