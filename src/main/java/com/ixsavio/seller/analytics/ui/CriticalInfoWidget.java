/*
 * Wraps an included layout that shows a ranking type, a colored ranking value and the basis for
 * that ranking, and opens ImprovePerformanceActivity when the click-here text is tapped. The host
 * creates it with a Context, then calls bind with its root view to look up the child views. After
 * that it calls showInfo or hide. Both of those use the views found in bind, so bind must come
 * first. The same Context is used as the host check in bind and as the launcher for the next
 * screen.
 */
package com.ixsavio.seller.analytics.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.ixsavio.seller.R;
import com.ixsavio.seller.analytics.activity.CustomerReturnsActivity;
import com.ixsavio.seller.analytics.activity.ImprovePerformanceActivity;
import com.ixsavio.seller.analytics.activity.SalesOverviewActivity;
import com.ixsavio.seller.analytics.util.AnalyticsTracker;
import com.ixsavio.uimodule.views.AppFontTextView;

public class CriticalInfoWidget implements View.OnClickListener {

    private Context context;
    private AppFontTextView rankingTypeView;
    private AppFontTextView rankingView;
    private AppFontTextView rankingBasisView;
    private AppFontTextView clickHereView;
    private AppFontTextView improveTextView;
    View includedView;

    public CriticalInfoWidget(Context context) {
        this.context = context;
    }

    public void hide() {
        includedView.setVisibility(View.GONE);
    }

    public void bind(View rootView) {
        includedView = rootView.findViewById(R.id.critical_info_view_included_layout);
        rankingTypeView = (AppFontTextView) includedView.findViewById(R.id.tvRankingType);
        rankingView = (AppFontTextView) includedView.findViewById(R.id.tvRanking);
        clickHereView = (AppFontTextView) includedView.findViewById(R.id.click_here_text_view);
        rankingBasisView = (AppFontTextView) includedView.findViewById(R.id.tvRankingBasis);
        improveTextView = (AppFontTextView) includedView.findViewById(R.id.want_to_improve_text_view);

        // When the host is CustomerReturnsActivity or SalesOverviewActivity, the link is hidden
        // and the improve text becomes two strings joined by a newline. The click listener is
        // still attached below, but its view is gone.
        if (context instanceof CustomerReturnsActivity || context instanceof SalesOverviewActivity) {
            clickHereView.setVisibility(View.GONE);
            improveTextView.setText(context.getString(R.string.analytics_want_to_improve) + "\n" + context.getString(R.string.check_achievable_item));
        }

        clickHereView.setOnClickListener(this);
    }

    public void showInfo(String rankingType, String ranking, int rankingColor,String rankingBasis) {
        includedView.setVisibility(View.VISIBLE);
        rankingView.setText(ranking);
        rankingTypeView.setText(rankingType);
        // rankingColor is a color resource id, resolved here to an actual color value.
        rankingView.setTextColor(ContextCompat.getColor(context, rankingColor));
        rankingBasisView.setText(rankingBasis);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.click_here_text_view) {
            context.startActivity(new Intent(context,ImprovePerformanceActivity.class));
            AnalyticsTracker.trackRatingCriticalInfo();
        }
    }
}
