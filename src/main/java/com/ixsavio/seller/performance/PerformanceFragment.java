/*
 * Fetches and shows the seller's performance. onViewCreated shows progress and sends
 * SellerPerformanceWidgetApi, with this fragment as the listener. onResponse writes the
 * good-rating share into ratingsText. It then rebuilds matrixLayout with one TextView per rating
 * count and one per slab. Both callbacks hide progress first and touch views only while the
 * fragment is added.
 */
package com.ixsavio.seller.performance;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.ixsavio.seller.R;
import com.ixsavio.seller.analytics.activity.ImprovePerformanceActivity;
import com.ixsavio.seller.base.BaseFragment;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.api.SellerPerformanceWidgetApi;
import com.ixsavio.seller.network.model.response.SellerPerformanceResponse;

/**
 * Seller performance: the share of good ratings, the count of each rating and the rating slabs,
 * with a link to the tips to improve.
 */
public class PerformanceFragment extends BaseFragment implements ResponseCallback<SellerPerformanceResponse> {

    private TextView ratingsText;
    private LinearLayout matrixLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_performance, container, false);
        bindProgressBar(root);
        ratingsText = (TextView) root.findViewById(R.id.ratings_text);
        matrixLayout = (LinearLayout) root.findViewById(R.id.performance_matrix_layout);
        root.findViewById(R.id.improve_ratings_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the tips screen; this needs no loaded data.
                startActivity(new Intent(getActivity(), ImprovePerformanceActivity.class));
            }
        });
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The request is sent each time the view is created, so returning from the back stack
        // loads it again.
        showProgress();
        SellerPerformanceWidgetApi.Builder builder = new SellerPerformanceWidgetApi.Builder();
        builder.setTag(this);
        builder.setListener(this);
        builder.build().execute();
    }

    @Override
    public void onResponse(SellerPerformanceResponse response) {
        hideProgress();
        // A reply that arrives after the fragment is gone is dropped.
        if (!isAdded()) {
            return;
        }
        // A null reply, a failure or a missing payload shows the server's error message if there
        // is one, otherwise the "oops" text, and leaves the old lines in place.
        if (response == null || !response.isSuccessful() || response.getPayload() == null) {
            ratingsText.setText(response != null && response.getErrorMessage() != null
                    ? response.getErrorMessage() : getString(R.string.oops));
            return;
        }
        SellerPerformanceResponse.Payload payload = response.getPayload();
        ratingsText.setText(getString(R.string.performance_good_ratings, payload.getPercentageGoodRating()));
        // Old lines are removed first, so a second reply replaces the list instead of adding to
        // it.
        matrixLayout.removeAllViews();
        if (payload.getPerformanceRatingMatrix() != null) {
            for (SellerPerformanceResponse.Payload.PerformanceRatingMatrix row : payload.getPerformanceRatingMatrix()) {
                // Each matrix row becomes one formatted line built from its rating and its count.
                addLine(getString(R.string.performance_rating_count, row.getRating(), row.getCount()));
            }
        }
        if (payload.getSlabs() != null) {
            for (SellerPerformanceResponse.Payload.Slab slab : payload.getSlabs()) {
                // A slab of 90 with the text "Good" reads "90% Good". A null text gives "90% "
                // with a trailing space.
                addLine(slab.getSlab() + "% " + (slab.getText() == null ? "" : slab.getText()));
            }
        }
    }

    private void addLine(String text) {
        // Each line is a plain TextView with default style, made from the activity context.
        TextView line = new TextView(getActivity());
        line.setText(text);
        matrixLayout.addView(line);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        hideProgress();
        if (isAdded()) {
            // Only the ratings line shows "oops". Earlier matrix lines stay.
            ratingsText.setText(R.string.oops);
            showErrorDetailed(error);
        }
    }
}
