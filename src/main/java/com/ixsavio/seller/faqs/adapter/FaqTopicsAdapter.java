/*
 * Feeds a paged network list with FAQ topics. buildRequest sends one topics request on page zero,
 * and extractItems and countItems pull the topic list out of the response. bindItem then fills a
 * TopicViewHolder for each topic. Each holder keeps its topic's heading, and a tap on its row
 * passes that heading to the QueryListener. A load failure shows a toast that tells a missing
 * connection apart from any other error.
 */
package com.ixsavio.seller.faqs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.ixsavio.seller.R;
import com.ixsavio.seller.base.adapter.NetworkListAdapter;
import com.ixsavio.seller.callback.QueryListener;
import com.ixsavio.seller.network.PendingRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.api.FaqTopics;
import com.ixsavio.seller.network.model.response.FaqsTopicsResponse;
import app.ui.util.TextHelper;
import com.ixsavio.seller.util.AppUtils;
import com.ixsavio.uimodule.views.AppFontTextView;

import java.util.List;

public class FaqTopicsAdapter extends NetworkListAdapter<FaqsTopicsResponse,FaqsTopicsResponse.Payload.Topics>{

    private final Context context;

    private final LayoutInflater inflater;

    /**
     * Gets the heading of a tapped topic, and is also attached as the request tag in buildRequest.
     */
    private final QueryListener listener;

    public FaqTopicsAdapter(Context context,SuperRecyclerView superRecyclerView,QueryListener listener) {
        super(context, superRecyclerView);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
        setShowHeader(true);
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, FaqsTopicsResponse.Payload.Topics item, int position) {
        // A null item is skipped, and no view of the holder is touched.
        if(item != null) {
            final TopicViewHolder topicViewHolder = (TopicViewHolder) holder;
            // The raw heading is kept for the click handler, and it may be null. Only the
            // displayed text goes through valueOrNotApplicable.
            topicViewHolder.heading = item.getHeading();
            topicViewHolder.headingView.setText(AppUtils.valueOrNotApplicable(context, item.getHeading()));
            topicViewHolder.subHeadingView.setText(AppUtils.valueOrNotApplicable(context, item.getSubHeading()));
            // Holders are recycled, so the divider is set both ways on every bind. A holder that
            // once showed row 0 would otherwise keep its divider when reused at, say, row 5.
            if(position == 0) {
                topicViewHolder.divider.setVisibility(View.VISIBLE);
            }else {
                topicViewHolder.divider.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected List<FaqsTopicsResponse.Payload.Topics> extractItems(FaqsTopicsResponse topicsResponse) {
        // Returns null rather than an empty list when the payload or its topic list is missing or
        // has no entries.
        if(topicsResponse != null && topicsResponse.getPayload() != null && topicsResponse.getPayload().getFaqTopics() != null && !topicsResponse.getPayload().getFaqTopics().isEmpty()) {
            return topicsResponse.getPayload().getFaqTopics();
        }else {
            return null;
        }
    }

    @Override
    protected PendingRequest buildRequest(int pageNumber, int pageSize, ResponseCallback<FaqsTopicsResponse> callback, boolean isRetry) {
        // Only page 0 yields a request, and every later page gets null, so all topics come from a
        // single call. pageSize and isRetry do not change the request.
        if(pageNumber > 0) {
            return null;
        }
        FaqTopics.FaqTopicsBuilder builder = new FaqTopics.FaqTopicsBuilder();
        builder.withListener(callback);
        builder.withTag(listener);
        return builder.build();
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.faqs_topics_list_item, parent, false);
        return new TopicViewHolder(view);
    }

    @Override
    protected void onLoadError(VolleyError error) {
        // A NoConnectionError gets the no-network message. Every other VolleyError gets the
        // generic message.
        if(error instanceof NoConnectionError){
            TextHelper.showShortToast(context, context.getString(R.string.returns_capture_no_network_connection));
        } else {
            TextHelper.showShortToast(context, context.getString(R.string.oops));
        }
    }

    @Override
    public int countItems(FaqsTopicsResponse topicsResponse) {
        // Mirrors extractItems: zero whenever the topic list is missing or empty.
        if(topicsResponse != null && topicsResponse.getPayload() != null && topicsResponse.getPayload().getFaqTopics() != null && !topicsResponse.getPayload().getFaqTopics().isEmpty()) {
            return topicsResponse.getPayload().getFaqTopics().size();
        }else {
            return 0;
        }
    }

    @Override
    protected int getItemsPluralRes() {
        return R.plurals.showing_faqs_topics;
    }

    public class TopicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        private final RelativeLayout container;

        private final AppFontTextView headingView;

        private final AppFontTextView subHeadingView;

        private final View divider;

        /**
         * Set on each bind and read in onClick, so a click reports whatever topic was bound most
         * recently.
         */
        private String heading;

        public TopicViewHolder(View itemView) {
            super(itemView);
            headingView = (AppFontTextView) itemView.findViewById(R.id.txtv_heading);
            subHeadingView = (AppFontTextView) itemView.findViewById(R.id.txtv_subheading);
            container = (RelativeLayout) itemView.findViewById(R.id.rel_lay);
            ImageView imageView = (ImageView) itemView.findViewById(R.id.imgv);
            itemView.findViewById(R.id.lowerDivider);
            divider = itemView.findViewById(R.id.upperDivider);
            // Starts hidden, and bindItem decides its visibility for each position.
            divider.setVisibility(View.GONE);
            // The whole row container receives clicks, and onClick dispatches on the view id.
            container.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.rel_lay:
                    // Sends the stored heading as it is, which is null if the bound topic had no
                    // heading.
                    listener.onQueryChanged(heading);
                    break;
                default:
                    break;
            }
        }
    }
}
