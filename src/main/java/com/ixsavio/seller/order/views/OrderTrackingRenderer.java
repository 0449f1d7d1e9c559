/*
 * Builds a vertical timeline of order-tracking rows inside a LinearLayout. addTrackingItem
 * inflates one row, appends it to the container, tags it and keeps it hidden. bindTrackingItem
 * later fills a row from one history entry and makes it visible. Callers add a row before binding
 * it, and pass the row's index and the list size so the connector below the last row can be
 * hidden. Neither method does anything while the activity is null, and addTrackingItem then
 * returns null.
 */
package com.ixsavio.seller.order.views;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixsavio.seller.R;
import com.ixsavio.seller.network.model.response.OrderTrackHistoryResponse;
import com.ixsavio.seller.order.helper.OrderUtils;
import com.ixsavio.seller.util.AppUtils;
import com.ixsavio.seller.util.DateFormatter;
import com.ixsavio.uimodule.views.AppFontTextView;

public class OrderTrackingRenderer {

    private Activity activity;
    private LinearLayout container;

    public OrderTrackingRenderer(Activity activity, LinearLayout container) {
        this.activity = activity;
        this.container = container;
    }

    /**
     * The row is inflated with a null parent and then added, so the container supplies its layout
     * params. The row stays GONE until bindTrackingItem runs, and the tag lets callers tell rows
     * apart.
     */
    public View addTrackingItem(String tag) {
        View view = null;
        if (activity != null) {
            view = activity.getLayoutInflater().inflate(R.layout.order_tracking_item, null);
            container.addView(view);
            view.setTag(tag);
            view.setVisibility(View.GONE);
        }
        return view;
    }

    public void bindTrackingItem(View view, OrderTrackHistoryResponse.TrackingHistorySRO.History data, int position, int listSize) {
        if (activity != null) {
            view.setVisibility(View.VISIBLE);
            TextView tvDate = (AppFontTextView) view.findViewById(R.id.tvDate);
            ImageView imgOrderTracking = (ImageView) view.findViewById(R.id.imgOrderTracking);
            View orderTrackingLine2 = view.findViewById(R.id.OrderTrackingLine2);
            TextView tvRemark = (AppFontTextView) view.findViewById(R.id.tvRemark);
            TextView tvCity = (AppFontTextView) view.findViewById(R.id.tvCity);

            // Only the last row loses its connector line. For example, position 4 with listSize 5
            // is last. INVISIBLE keeps the row's width and alignment, where GONE would not.
            if (position == listSize - 1) {
                orderTrackingLine2.setVisibility(View.INVISIBLE);
            } else {
                orderTrackingLine2.setVisibility(View.VISIBLE);
            }

            // The status code must be non-null. For status CTD the free-text remarks are shown;
            // other codes show the label from OrderUtils. Both fall back through
            // valueOrNotApplicable.
            if (data.getStatusCode().equalsIgnoreCase("CTD")) {
                tvRemark.setText(AppUtils.valueOrNotApplicable(activity, data.getRemarks()));
            } else {
                tvRemark.setText(AppUtils.valueOrNotApplicable(activity, OrderUtils.getStatusLabel(data.getStatusCode())));
            }
            // Joins city and state with ", " only when both are present. "Pune" and "MH" give
            // "Pune, MH", a state alone gives "MH", and both empty leave a visible but blank
            // field.
            if (data.getLocation() != null) {
                tvCity.setVisibility(View.VISIBLE);
                String city = "";
                if (!TextUtils.isEmpty(data.getLocation().getCity())) {
                    city = data.getLocation().getCity();
                }

                if (!TextUtils.isEmpty(city) && !TextUtils.isEmpty(data.getLocation().getState())) {
                    city += ", ";
                }

                if (!TextUtils.isEmpty(data.getLocation().getState())) {
                    city += data.getLocation().getState();
                }

                tvCity.setText(city);
            } else {
                tvCity.setVisibility(View.INVISIBLE);
            }

            // An empty formatted date hides the field without collapsing it, so rows keep the same
            // layout.
            String dateStr = DateFormatter.formatDate(data.getStatusDate());
            if (!TextUtils.isEmpty(dateStr)) {
                tvDate.setText(dateStr);
                tvDate.setVisibility(View.VISIBLE);
            } else {
                tvDate.setVisibility(View.INVISIBLE);
            }
        }
    }
}
