/*
 * Sends two independent requests for the same window and seller code, both tagged with the
 * activity. The returns ranking fills the critical info widget, and the return reasons fill the
 * reasons widget. Each callback touches only its own widget, so the replies may arrive in either
 * order. A failed or empty reply hides that widget. The analysis button opens
 * ReturnsAnalysisActivity.
 */
package com.ixsavio.seller.analytics.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.android.volley.VolleyError;
import com.ixsavio.seller.R;
import com.ixsavio.seller.analytics.ui.CriticalInfoWidget;
import com.ixsavio.seller.analytics.ui.ReturnReasonsWidget;
import com.ixsavio.seller.base.activity.BaseActivity;
import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.api.analytics.ReturnRankingApi;
import com.ixsavio.seller.network.api.analytics.ReturnReasonChartApi;
import com.ixsavio.seller.network.model.response.analytics.AnalyticsRankingResponse;
import com.ixsavio.seller.network.model.response.analytics.ReturnReasonChartResponse;
import com.ixsavio.seller.util.DateFormatter;

import java.util.ArrayList;

/**
 * Customer returns of the last 30 days: the seller's returns ranking and the return reasons, with
 * the returns analysis by SKU one tap away.
 */
public class CustomerReturnsActivity extends BaseActivity {

    private CriticalInfoWidget criticalInfoWidget;
    private ReturnReasonsWidget returnReasonsWidget;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_returns);
        setTitle(R.string.analytics_customer_returns_title);
        View root = findViewById(R.id.customer_returns_root);
        criticalInfoWidget = new CriticalInfoWidget(this);
        criticalInfoWidget.bind(root);
        // Stays hidden until a non-null ranking reply arrives.
        criticalInfoWidget.hide();
        returnReasonsWidget = new ReturnReasonsWidget(this);
        returnReasonsWidget.bindViews(root);
        findViewById(R.id.customer_returns_analysis).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CustomerReturnsActivity.this, ReturnsAnalysisActivity.class));
            }
        });

        // Read once and sent with both requests; if none is stored, the default empty string is
        // sent.
        String sellerCode = PrefManager.getString("sellerCode", "");
        long now = System.currentTimeMillis();
        // 2592000000 ms is 30 × 86,400,000 ms, so the window runs from exactly 30 days before now
        // up to now. DateFormatter formats both ends.
        String fromDate = DateFormatter.formatDate(this, now - 2592000000L);
        String toDate = DateFormatter.formatDate(this, now);

        ReturnRankingApi.Builder rankingBuilder = new ReturnRankingApi.Builder();
        rankingBuilder.setTag(this);
        rankingBuilder.setStartDate(fromDate);
        rankingBuilder.setEndDate(toDate);
        rankingBuilder.setSellerCode(sellerCode);
        rankingBuilder.setListener(new ResponseCallback<AnalyticsRankingResponse>() {
            @Override
            public void onResponse(AnalyticsRankingResponse response) {
                if (response != null) {
                    // A ranking type of "Top", in any case, is shown in green and any other type
                    // in orange. The ranking gets a percent sign, e.g. 12 shows as "12%".
                    criticalInfoWidget.showInfo(response.getRankingType(), response.getRanking() + "%",
                            "Top".equalsIgnoreCase(response.getRankingType()) ? R.color.text_light_green : R.color.critical_info_orange,
                            getString(R.string.returns_ranking_basis));
                } else {
                    // A null reply is treated like an error.
                    criticalInfoWidget.hide();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                criticalInfoWidget.hide();
            }
        });
        rankingBuilder.build().execute();

        ReturnReasonChartApi.Builder reasonsBuilder = new ReturnReasonChartApi.Builder();
        reasonsBuilder.setTag(this);
        reasonsBuilder.setStartDate(fromDate);
        reasonsBuilder.setEndDate(toDate);
        reasonsBuilder.setSellerCode(sellerCode);
        reasonsBuilder.setListener(new ResponseCallback<ReturnReasonChartResponse>() {
            @Override
            public void onResponse(ReturnReasonChartResponse response) {
                // A reply without a payload is handled like a failure, in the else branch.
                if (response != null && response.getPayload() != null) {
                    // Copying the payload means later changes to the response list do not reach
                    // the widget.
                    ArrayList<ReturnReasonChartResponse.Payload> reasons = new ArrayList<>(response.getPayload());
                    returnReasonsWidget.showReasons(reasons);
                    // With a single reason only showReasons runs; from two reasons on, setPayloads
                    // also receives the list.
                    if (reasons.size() >= 2) {
                        returnReasonsWidget.setPayloads(reasons);
                    }
                } else {
                    // Hides the widget rather than leaving it empty.
                    returnReasonsWidget.hide();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                returnReasonsWidget.hide();
            }
        });
        reasonsBuilder.build().execute();
    }
}
