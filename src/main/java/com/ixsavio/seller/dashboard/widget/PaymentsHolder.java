/*
 * Shows a payments summary on the generic dashboard card. attachView finds or inflates a hidden
 * card tagged with the tab name. bind fills its title, two amounts with their labels, optional
 * order-count lines and a view-more link from a PaymentsWidgetResponse. The unsettled entry fills
 * the left side and the last-settled entry the right side. Tapping view more logs an analytics
 * event and navigates to the payments screen through HomeActivity.
 */
package com.ixsavio.seller.dashboard.widget;

import android.app.Activity;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixsavio.seller.R;
import com.ixsavio.seller.home.activity.HomeActivity;
import com.ixsavio.seller.home.helper.AnalyticsEvents;
import com.ixsavio.seller.network.model.response.PaymentsWidgetResponse;
import com.ixsavio.seller.util.AppUtils;
import com.ixsavio.uimodule.views.AppFontTextView;

public class PaymentsHolder implements View.OnClickListener {

    private final LinearLayout container;
    private final Activity activity;
    private View viewMoreLayout;
    private AppFontTextView viewMoreText;
    private View view = null;
    private final String lastUpdated;

    public PaymentsHolder(Activity activity, LinearLayout container, String lastUpdated) {
        this.lastUpdated = lastUpdated;
        this.activity = activity;
        this.container = container;
    }

    public View attachView(String tabName) {
        View view = container.findViewWithTag(tabName);
        if (view == null && activity != null) {
            view = activity.getLayoutInflater().inflate(R.layout.layout_widget_dashboard_genric, null);
            container.addView(view);
            view.setTag(tabName);
            view.setVisibility(View.GONE);
        }
        this.view = view;
        return view;
    }

    public void hide() {
        if(view!=null)
        {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * The response, its payload and both entries must be non-null, since bind dereferences them
     * without checks after showing the card. A non-empty moreText becomes the view-more label.
     */
    public void bind(View view, String widgetName, PaymentsWidgetResponse paymentsWidgetResponse, int backgroundColor, String moreText) {
        if (activity == null) {
            return;
        }
        view.setVisibility(View.VISIBLE);

        TextView txtvTitle = (AppFontTextView) view.findViewById(R.id.txtvHeader);
        TextView txtvLastUpdated = (AppFontTextView) view.findViewById(R.id.txtvSubHeader);
        TextView txtvLeftKey = (AppFontTextView) view.findViewById(R.id.txtvLeftKey);
        TextView txtvLeftValue = (AppFontTextView) view.findViewById(R.id.txtvLeftValue);
        TextView txtvRightKey = (AppFontTextView) view.findViewById(R.id.txtvRightKey);
        TextView txtvRightValue = (AppFontTextView) view.findViewById(R.id.txtvRightValue);
        TextView txtvRightSecondValue = (AppFontTextView) view.findViewById(R.id.txtvRightSecondValue);
        TextView txtvLeftSecondValue = (AppFontTextView) view.findViewById(R.id.txtvLeftSecondValue);

        viewMoreLayout = view.findViewById(R.id.view_more_generic);
        viewMoreText = (AppFontTextView) viewMoreLayout.findViewById(R.id.view_more_text_view);
        viewMoreText.setOnClickListener(this);
        // The last-updated subheader is built and coloured but then left hidden.
        Resources resources = activity.getResources();
        String lastUpdatedWithText = String.format(resources.getString(R.string.lastupdated), lastUpdated);
        txtvLastUpdated.setText(AppUtils.makeColorSpan(lastUpdatedWithText, resources.getString(R.string.last_updated_for_span), lastUpdated, R.color.color_label));
        txtvLastUpdated.setVisibility(View.GONE);

        // Amounts go through valueOrNotApplicable first. Decimals are stripped and the number
        // formatted with the flag true only when the result lacks the not-applicable string, so a
        // not-applicable value is shown as it is.
        String leftValue = AppUtils.valueOrNotApplicable(activity, paymentsWidgetResponse.getPayload().getLastSettled().getValue());
        String rightValue = AppUtils.valueOrNotApplicable(activity, paymentsWidgetResponse.getPayload().getUnSettled().getValue());

        if (!leftValue.contains(activity.getResources().getString(R.string.not_applicable_string)))
            leftValue = AppUtils.formatAmount(activity, AppUtils.stripDecimals(leftValue), true);

        if (!rightValue.contains(activity.getResources().getString(R.string.not_applicable_string)))
            rightValue = AppUtils.formatAmount(activity, AppUtils.stripDecimals(rightValue), true);


        // leftValue holds the last-settled amount and is shown on the right, while rightValue
        // holds the unsettled amount and is shown on the left, each beside its own label.
        txtvTitle.setText(widgetName);
        txtvLeftKey.setText(AppUtils.valueOrNotApplicable(activity, paymentsWidgetResponse.getPayload().getUnSettled().getLabel()));
        txtvLeftValue.setText(rightValue);
        txtvRightKey.setText(AppUtils.valueOrNotApplicable(activity, String.valueOf(paymentsWidgetResponse.getPayload().getLastSettled().getLabel())));
        txtvRightValue.setText(leftValue);

        // Order counts default to 0, and empty text or text that Integer.parseInt rejects also
        // leaves 0. A count above 0 shows its second line: orders "12" shows it, while "0", "" or
        // "abc" hide it.
        int leftInt = 0, rightInt = 0;
        try {
            leftInt = (!TextUtils.isEmpty(paymentsWidgetResponse.getPayload().getUnSettled().getOrders())) ?
                    Integer.parseInt(paymentsWidgetResponse.getPayload().getUnSettled().getOrders()) : 0;
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (leftInt > 0)
            txtvLeftSecondValue.setVisibility(View.VISIBLE);
        else
            txtvLeftSecondValue.setVisibility(View.GONE);

        try {
            rightInt = (!TextUtils.isEmpty(paymentsWidgetResponse.getPayload().getLastSettled().getOrders())) ?
                    Integer.parseInt(paymentsWidgetResponse.getPayload().getLastSettled().getOrders()) : 0;
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (rightInt > 0)
            txtvRightSecondValue.setVisibility(View.VISIBLE);
        else
            txtvRightSecondValue.setVisibility(View.GONE);


        // Both lines are formatted with formatInteger on the parsed counts and set even when
        // hidden.
        String leftText = String.format(resources.getString(R.string.payments_summary_widget_last_orders),
                AppUtils.formatInteger(activity, leftInt));
        String rightText = String.format(resources.getString(R.string.payments_summary_widget_last_orders),
                AppUtils.formatInteger(activity, rightInt));

        txtvLeftSecondValue.setText(leftText);
        txtvRightSecondValue.setText(rightText);

        // An empty moreText leaves the view-more layout's visibility unchanged.
        if (!TextUtils.isEmpty(moreText)) {
            viewMoreLayout.setVisibility(View.VISIBLE);
            viewMoreText.setText(moreText);
        }
    }

    /**
     * Logs the payments analytics event first; the cast then requires activity to be a
     * HomeActivity.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.view_more_text_view:
                AnalyticsEvents.trackDashboardPayment();
                ((HomeActivity) activity).onNavItemSelected(activity.getString(R.string.nav_payments), null);
                break;
        }
    }
}
