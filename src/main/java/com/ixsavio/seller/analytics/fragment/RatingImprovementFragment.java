/*
 * Fetches rating-improvement tips from the server once the view exists and shows each one as a
 * bulleted row inside a LinearLayout. onViewCreated binds the container and progress bar, starts
 * the request and sets the action bar subtitle. The shared responseListener hides the progress
 * indicator on both outcomes, and on success it inflates one row per tip.
 */
package com.ixsavio.seller.analytics.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.android.volley.VolleyError;
import com.ixsavio.seller.R;
import com.ixsavio.seller.base.BaseFragment;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.api.analytics.RatingImprovementApi;
import com.ixsavio.seller.network.model.response.analytics.RatingPerformanceImprovementResponse;
import com.ixsavio.seller.util.AppUtils;
import com.ixsavio.uimodule.views.AppFontTextView;

import java.util.List;

public class RatingImprovementFragment extends BaseFragment {

    private LinearLayout container;


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_improve_performance, container, false);
        return v;
    }

    /**
     * Must run before fetchImprovementTips: showProgress needs the bound progress bar, and
     * onResponse appends rows to container.
     */
    private void initViews(View v) {
        container = (LinearLayout) v.findViewById(R.id.container);
        bindProgressBar(v);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initViews(view);

        fetchImprovementTips();

        setActionBarSubtitle("Rating Improvement");

    }


    //get rating improvement tips

    private void fetchImprovementTips() {
        showProgress();
        RatingImprovementApi.Builder builder = new RatingImprovementApi.Builder();
        builder.setTag(getActivity());
        builder.setListener(responseListener);
        RatingImprovementApi api = builder.build();
        api.execute();

    }

    /**
     * Held in a final field so the same listener instance is passed to every request built in
     * fetchImprovementTips.
     */
    private final ResponseCallback<RatingPerformanceImprovementResponse> responseListener = new ResponseCallback<RatingPerformanceImprovementResponse>() {
        @Override
        public void onResponse(RatingPerformanceImprovementResponse response) {
            hideProgress();
            List<String> list = null;
            // A missing response or payload shows a toast with the server's error message, or a
            // not-applicable text when there is none. A payload whose item list is null or empty
            // adds no rows and shows no message.
            if (response != null && response.getPayload() != null) {
                list = response.getPayload().getItems();
                if (list != null && !list.isEmpty()) {
                    LayoutInflater inflater = LayoutInflater.from(getActivity());
                    for (String s : list) {
                        // Inflated without a parent; the row gets its layout parameters from
                        // container when addView runs.
                        View v = inflater.inflate(R.layout.row_bullet_points, null, false);
                        AppFontTextView textView = (AppFontTextView) v.findViewById(R.id.tvDetailsText);
                        textView.setText(AppUtils.valueOrNotApplicable(getActivity(), s));
                        container.addView(v);
                    }
                }
            } else {
                showToast(AppUtils.valueOrNotApplicable(getContext(), response != null ? response.getErrorMessage() : null));
            }

        }

        @Override
        public void onErrorResponse(VolleyError volleyError) {
            hideProgress();

        }
    };
}
