/*
 * Shows one review or return comment in a single-row list. The list is built from the extras when
 * the activity is created, and again when a new intent reaches the running activity. The preview
 * adapter is subclassed so that, after its normal bind, the full comment text is restored without
 * a line limit. The is_from_customer_review_key flag goes to the adapter unchanged.
 */
package com.ixsavio.seller.analytics.activity;

import android.os.Bundle;
import android.os.Handler;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsavio.seller.R;
import com.ixsavio.seller.analytics.adapter.ReviewPreviewAdapter;
import com.ixsavio.seller.base.activity.BaseActivity;
import com.ixsavio.seller.network.model.response.analytics.CustomerReviewsReturnCommentsModelResponse;

import java.util.Collections;

/**
 * One review or return comment in full ("customer_review_model_key").
 */
public class CustomerReviewsReturnCommentsDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_analytics_search_results);
        setTitle(R.string.analytics_customer_reviews_title);
        // showItem closes the screen if the intent carries no extras.
        showItem(getIntent().getExtras());
    }

    @Override
    protected void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls return the new item as well.
        setIntent(intent);
        showItem(intent.getExtras());
    }

    private void showItem(Bundle extras) {
        // Without extras there is nothing to show.
        if (extras == null) {
            finish();
            return;
        }
        CustomerReviewsReturnCommentsModelResponse.Item item =
                (CustomerReviewsReturnCommentsModelResponse.Item) extras.getSerializable("customer_review_model_key");
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Builds a new adapter on each call, so a new intent fully replaces the previous item. A
        // null item gives an empty list.
        recyclerView.setAdapter(new ReviewPreviewAdapter(this, extras.getBoolean("is_from_customer_review_key"),
                item == null ? Collections.<CustomerReviewsReturnCommentsModelResponse.Item>emptyList()
                        : Collections.singletonList(item)) {
            @Override
            public void onBindViewHolder(final ReviewPreviewViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                // The preview cuts the comment to two lines ending "… Read More" in a runnable it
                // posts; this one, posted after it, shows the whole review again.
                final CharSequence wholeComment = holder.commentsView.getText();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Removes any line cap the preview set, so the restored text is not
                        // clipped.
                        holder.commentsView.setMaxLines(Integer.MAX_VALUE);
                        holder.commentsView.setText(wholeComment);
                    }
                }, 1);
            }
        });
    }
}
