/*
 * Shows a seller performance card: a rating line whose percentage part is colored by the matching
 * slab, and a SpeedView gauge whose zones and colors come from the first three slabs. A caller
 * gets or inflates the tagged card through getOrCreateView and passes it to display, which shows
 * the card only for a successful payload. The static getSlabColor and findSlab pick a slab by
 * threshold and can be used without an instance.
 */
package com.ixsavio.seller.dashboard.widget;

import android.app.Activity;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.anastr.speedviewlib.SpeedView;
import com.ixsavio.seller.R;
import com.ixsavio.seller.network.model.response.SellerPerformanceResponse;
import com.ixsavio.seller.network.model.response.WidgetConfigResponse;

public class PerformanceWidget {

    private final LinearLayout container;
    private final Activity activity;
    private TextView ratingsText;
    private SpeedView speedView;

    /**
     * The view last returned by getOrCreateView; hide uses it.
     */
    private View widgetView = null;

    public PerformanceWidget(Activity activity, LinearLayout container, String updated) {
        this.activity = activity;
        this.container = container;
    }

    /**
     * Returns defaultColor when there is no payload or no slabs, when no slab matches the rating,
     * or when the matched color string fails Color.parseColor.
     */
    public static int getSlabColor(SellerPerformanceResponse.Payload performanceResponse, int rating, int defaultColor) {
        if (performanceResponse == null || performanceResponse.getSlabs() == null || performanceResponse.getSlabs().size() == 0) {
            return defaultColor;
        }

        SellerPerformanceResponse.Payload.Slab slabsFound = findSlab(performanceResponse, rating);

        if (slabsFound == null) {
            return defaultColor;
        }

        try {
            return Color.parseColor(slabsFound.getColor());
        } catch (Exception e) {
            return defaultColor;
        }
    }

    /**
     * Walks slabs in list order and returns the first whose integer threshold is at or above
     * rating, skipping entries with a null slab or color or a non-integer slab. With thresholds
     * 40, 70 and 100, rating 55 returns the 70 slab and rating 120 returns null. Callers must make
     * sure getSlabs is not null, as getSlabColor does.
     */
    public static SellerPerformanceResponse.Payload.Slab findSlab(SellerPerformanceResponse.Payload performanceResponse, int rating) {
        for (SellerPerformanceResponse.Payload.Slab slab : performanceResponse.getSlabs()) {
            if (slab.getSlab() == null || slab.getColor() == null) {
                continue;
            }
            try {
                int slabValue = Integer.parseInt(slab.getSlab());
                if (rating <= slabValue) {
                    return slab;
                }
            } catch (Exception e) {
                continue;
            }
        }
        return null;
    }

    private void bindViews(View view) {
        ratingsText = (TextView) view.findViewById(R.id.ratings_text);
        TextView improveRatingsText = (TextView) view.findViewById(R.id.improve_ratings_button);
        speedView = (SpeedView) view.findViewById(R.id.speedView);
    }

    private void bindRating(SellerPerformanceResponse payload) {

        // Returns without change if the payload or the bound rating text view is missing.
        if (payload == null || payload.getPayload() == null || ratingsText == null) {
            return;
        }

        try {
            int rating = payload.getPayload().getPercentageGoodRating();

            String ratingsTextString = ratingsText.getContext().getString(R.string.rating_value, String.valueOf(rating));
            SpannableString ratingsSpan = new SpannableString(ratingsTextString);
            ForegroundColorSpan foregroundSpan = new ForegroundColorSpan(getSlabColor(payload.getPayload(), rating, Color.BLACK));
            // The color covers the text from its start through the first '%': if '%' is at index
            // 2, the span runs from 0 to 3. Without a '%', the text is shown unstyled.
            if (ratingsTextString.indexOf('%') != -1) {
                ratingsSpan.setSpan(foregroundSpan, 0, ratingsTextString.indexOf('%') + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }

            ratingsText.setText(ratingsSpan);

            // The gauge zones need at least three slabs: the first two thresholds set the low and
            // medium boundaries, and the first three colors fill the zones.
            if (payload.getPayload().getSlabs() != null && payload.getPayload().getSlabs().size() > 2) {
                speedView.setLowSpeedPercent(Integer.parseInt(payload.getPayload().getSlabs().get(0).getSlab()));
                speedView.setMediumSpeedPercent(Integer.parseInt(payload.getPayload().getSlabs().get(1).getSlab()));
                speedView.setLowSpeedColor(Color.parseColor(payload.getPayload().getSlabs().get(0).getColor()));
                speedView.setMediumSpeedColor(Color.parseColor(payload.getPayload().getSlabs().get(1).getColor()));
                speedView.setHighSpeedColor(Color.parseColor(payload.getPayload().getSlabs().get(2).getColor()));
            }

            // Animates the needle to the good-rating percentage over 2000 ms.
            speedView.speedTo(payload.getPayload().getPercentageGoodRating(), 2000L);

        } catch (Exception e) {
            // Any parse or view failure stops binding silently, and the rating text may already
            // have been set by then.
            return;
        }
    }

    public View getOrCreateView(String tag) {
        // Reuses a child found by tag; otherwise inflates one, adds it to the container, tags it
        // and keeps it hidden.
        View view = container.findViewWithTag(tag);
        if (view == null) {
            if (activity != null) {
                view = activity.getLayoutInflater().inflate(R.layout.layout_widget_dashboard_performance, null);
                container.addView(view);
                view.setTag(tag);
                view.setVisibility(View.GONE);
            }
        }
        widgetView = view;
        return view;
    }

    public void hide() {
        if (widgetView != null) {
            widgetView.setVisibility(View.GONE);
        }
    }

    public void display(SellerPerformanceResponse payload, View view, WidgetConfigResponse.Payload.WidgetConfig widgetConfig) {
        if (view == null || activity == null) {
            return;
        }

        // A missing or unsuccessful payload hides the card; otherwise bindViews must run before
        // bindRating, which reads the fields bindViews sets.
        if (payload == null || payload.getPayload() == null || !payload.getPayload().isSuccessful()) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            bindViews(view);
            bindRating(payload);
        }
    }
}
