/*
 * Shows next payable amounts. attachView finds or inflates a hidden card tagged with the tab name.
 * bind shows the card and fills the header from widgetName and two key/value pairs from the
 * response payload, with the cod entry on the left and the ncod entry on the right.
 */
package com.ixsavio.seller.dashboard.widget;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.ixsavio.seller.R;
import com.ixsavio.seller.network.model.response.NextPayableWidgetResponse;
import com.ixsavio.seller.util.AppUtils;
import com.ixsavio.uimodule.views.AppFontTextView;

public class NextPayableHolder {

    private final LinearLayout container;
    private final Activity activity;
    private AppFontTextView headerText, leftKeyText, leftValueText, rightKeyText, rightValueText;
    private View view;

    public NextPayableHolder(Activity activity, LinearLayout container, String lastUpdated) {
        this.activity = activity;
        this.container = container;
    }

    /**
     * Runs on every bind so the fields track the card being filled; the subheader and second-value
     * views are looked up but not kept.
     */
    private void bindViews(View view) {
        headerText = (AppFontTextView) view.findViewById(R.id.txtvHeader);
        AppFontTextView txtvLastUpdated = (AppFontTextView) view.findViewById(R.id.txtvSubHeader);
        leftKeyText = (AppFontTextView) view.findViewById(R.id.txtvLeftKey);
        leftValueText = (AppFontTextView) view.findViewById(R.id.txtvLeftValue);
        rightKeyText = (AppFontTextView) view.findViewById(R.id.txtvRightKey);
        rightValueText = (AppFontTextView) view.findViewById(R.id.txtvRightValue);
        AppFontTextView txtvRightSecondValue = (AppFontTextView) view.findViewById(R.id.txtvRightSecondValue);
        AppFontTextView txtvLeftSecondValue = (AppFontTextView) view.findViewById(R.id.txtvLeftSecondValue);
    }

    public View attachView(String tabName) {
        View view = container.findViewWithTag(tabName);
        if (view == null && activity != null) {
            view = activity.getLayoutInflater().inflate(R.layout.next_payable_widget_layout, null);
            container.addView(view);
            view.setTag(tabName);
            view.setVisibility(View.GONE);
        }
        this.view = view;
        return view;
    }

    public void hide() {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Expects the view from attachView. A null response hides the card; otherwise the card is made
     * visible before its fields are bound. Labels pass through valueOrNotApplicable, and amounts
     * through formatAmount with the flag true.
     */
    public void bind(View view, String widgetName, NextPayableWidgetResponse nextPayableWidgetResponse) {
        if (activity == null) {
            return;
        }
        if (nextPayableWidgetResponse == null) {
            view.setVisibility(View.GONE);
            return;
        } else
            view.setVisibility(View.VISIBLE);
        bindViews(view);

        headerText.setText(AppUtils.valueOrNotApplicable(activity, widgetName));
        if (nextPayableWidgetResponse != null && nextPayableWidgetResponse.getPayload() != null) {
            // Each side is written only when its entry exists, so a missing cod or ncod leaves
            // that side's text as the layout or an earlier bind set it.
            if (nextPayableWidgetResponse.getPayload().getCod() != null) {
                leftKeyText.setText(AppUtils.valueOrNotApplicable(activity, nextPayableWidgetResponse.getPayload().getCod().getLabel()));
                leftValueText.setText(AppUtils.formatAmount(activity, nextPayableWidgetResponse.getPayload().getCod().getValue(), true));
            }
            if (nextPayableWidgetResponse.getPayload().getNcod() != null) {
                rightKeyText.setText(AppUtils.valueOrNotApplicable(activity, nextPayableWidgetResponse.getPayload().getNcod().getLabel()));
                rightValueText.setText(AppUtils.formatAmount(activity, nextPayableWidgetResponse.getPayload().getNcod().getValue(), true));
            }
        }
    }
}
