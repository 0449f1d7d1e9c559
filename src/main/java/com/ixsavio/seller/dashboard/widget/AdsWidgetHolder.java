/*
 * Shows an ads summary card on the dashboard. attachView finds the card in the shared container by
 * its tab tag, or inflates and adds a hidden one. bind then shows it and fills its header and four
 * label/value cells from an AdsWidgetResponse and widget config. The card from the last attachView
 * call is kept so hide can collapse it. Tapping the view-more text hands navigation to the hosting
 * HomeActivity.
 */
package com.ixsavio.seller.dashboard.widget;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.ixsavio.seller.R;
import com.ixsavio.seller.home.activity.HomeActivity;
import com.ixsavio.seller.network.model.response.AdsWidgetResponse;
import com.ixsavio.seller.network.model.response.WidgetConfigResponse;
import com.ixsavio.seller.util.AppUtils;
import com.ixsavio.uimodule.views.AppFontTextView;

public class AdsWidgetHolder implements View.OnClickListener{

    private final LinearLayout container;
    private final Activity activity;
    private AppFontTextView topLeftLabel, topLeftValue, topRightLabel, topRightValue, bottomRightLabel, bottomRightValue, bottomLeftLabel, bottomLeftValue, viewMoreText, headerText;
    private View viewMoreLayout;
    private View adsWidgetView;

    public AdsWidgetHolder(Activity activity, LinearLayout container, String lastUpdated) {
        this.activity = activity;
        this.container = container;
    }

    /**
     * Runs on every bind, so the cell fields always point into the card being bound; the view-more
     * click listener is registered here as well.
     */
    private void bindViews(View view) {
        headerText = (AppFontTextView) view.findViewById(R.id.txtvHeader);
        topLeftLabel = (AppFontTextView) view.findViewById(R.id.top_left_label);
        topRightLabel = (AppFontTextView) view.findViewById(R.id.top_right_label);
        topLeftValue = (AppFontTextView) view.findViewById(R.id.top_left_value);
        topRightValue = (AppFontTextView) view.findViewById(R.id.top_right_value);
        bottomLeftLabel = (AppFontTextView) view.findViewById(R.id.bottom_left_label);
        bottomRightLabel = (AppFontTextView) view.findViewById(R.id.bottom_right_label);
        bottomLeftValue = (AppFontTextView) view.findViewById(R.id.bottom_left_value);
        bottomRightValue = (AppFontTextView) view.findViewById(R.id.bottom_right_value);
        viewMoreLayout = view.findViewById(R.id.view_more_layout_ads);
        viewMoreText = (AppFontTextView) viewMoreLayout.findViewById(R.id.view_more_text_view);
        viewMoreText.setOnClickListener(this);
    }

    /**
     * Labels come from string resources passed through valueOrNotApplicable, and values come from
     * data. Spends and sales are formatted with the flag true, clicks and conversions with false.
     * When getData returns null nothing is written, and the cells keep whatever text they had.
     */
    private void populateAds(AdsWidgetResponse adsWidgetResponse) {
        AdsWidgetResponse.Data data = adsWidgetResponse.getData();
        if (data != null) {

            topLeftLabel.setText(AppUtils.valueOrNotApplicable(activity, activity.getString(R.string.total_spends)));
            topLeftValue.setText(AppUtils.formatAmount(activity, data.getSpends(), true));

            topRightLabel.setText(AppUtils.valueOrNotApplicable(activity, activity.getString(R.string.total_sales)));
            topRightValue.setText(AppUtils.formatAmount(activity, data.getSales(), true));

            bottomLeftLabel.setText(AppUtils.valueOrNotApplicable(activity, activity.getString(R.string.ads_clicks)));
            bottomLeftValue.setText(AppUtils.formatAmount(activity, data.getClicks(), false));

            bottomRightLabel.setText(AppUtils.valueOrNotApplicable(activity, activity.getString(R.string.ads_conversion)));
            bottomRightValue.setText(AppUtils.formatAmount(activity, data.getConversions(), false));
        }
    }

    /**
     * Reuses the container child whose tag equals tabName. Only when none exists and activity is
     * set is a new card inflated, added, tagged and left hidden until bind shows it; otherwise a
     * missing card with a null activity returns null.
     */
    public View attachView(String tabName) {
        View view = container.findViewWithTag(tabName);
        if (view == null && activity != null) {
            view = activity.getLayoutInflater().inflate(R.layout.ads_widget_layout, null);
            container.addView(view);
            view.setTag(tabName);
            view.setVisibility(View.GONE);
        }
        // Stored whether found or inflated, so hide acts on whichever card was attached last.
        adsWidgetView = view;
        return view;
    }

    public void hide() {
        if(adsWidgetView !=null)
        {
            adsWidgetView.setVisibility(View.GONE);
        }
    }


    /**
     * Pass the view attachView returned. A null response hides the card and stops before any
     * lookups; otherwise the card is shown before it is filled, and the header is set only when
     * config is present.
     */
    public void bind(AdsWidgetResponse adsWidgetResponse, View view, WidgetConfigResponse.Payload.WidgetConfig config) {
        if (view == null || activity == null) {
            return;
        }
        if (adsWidgetResponse == null) {
            view.setVisibility(View.GONE);
            return;
        } else {
            view.setVisibility(View.VISIBLE);
        }

        bindViews(view);
        if (adsWidgetResponse != null) {
            populateAds(adsWidgetResponse);
        }
        if (config != null) {
            headerText.setText(config.getWidgetName());
        }
    }

    /**
     * The cast requires activity to be a HomeActivity, or the tap throws ClassCastException.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.view_more_text_view:
                ((HomeActivity)activity).onNavItemSelected(activity.getString(R.string.nav_ads),null);
                break;
        }
    }
}
