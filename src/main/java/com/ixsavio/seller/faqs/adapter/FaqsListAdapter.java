/*
 * Lists the FAQs of one topic in a paged network list. buildRequest sends a single query for the
 * topic id, and extractItems and countItems pick the FAQ entries out of the payload entry typed
 * "skb". bindItem shows each title with its HTML markup stripped. Each FaqViewHolder keeps its
 * FAQ's id and title, so a tap on the title reports both to the SelectionListener. A load failure
 * raises a toast that separates a missing connection from other errors.
 */
package com.ixsavio.seller.faqs.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.ixsavio.seller.R;
import com.ixsavio.seller.base.adapter.NetworkListAdapter;
import com.ixsavio.seller.callback.SelectionListener;
import com.ixsavio.seller.network.PendingRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.api.FaqsListApi;
import com.ixsavio.seller.network.model.response.FaqsListResponse;
import com.ixsavio.seller.util.AppUtils;
import com.ixsavio.uimodule.views.AppFontTextView;
import app.ui.util.TextHelper;

import java.util.ArrayList;
import java.util.List;

public class FaqsListAdapter extends NetworkListAdapter<FaqsListResponse,FaqsListResponse.Payload.Response>{

    private final Context context;

    private final LayoutInflater inflater;

    /**
     * Sent as the query value of the FAQ list request.
     */
    private final String topicId;

    private final SelectionListener listener;

    public FaqsListAdapter(Context context,SuperRecyclerView superRecyclerView,String topicId,SelectionListener listener) {
        super(context, superRecyclerView);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.topicId = topicId;
        this.listener = listener;
        setShowHeader(true);
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, FaqsListResponse.Payload.Response item, int position) {
        if(item != null) {
            final FaqViewHolder faqViewHolder = (FaqViewHolder) holder;
            // The id is stored before the title is parsed, so it is set even when the parsing
            // falls back.
            faqViewHolder.id = item.getId();
            try {
                // fromHtml turns markup into styled text, toString drops the styling, and trim
                // removes surrounding whitespace. For example, "<b>Returns</b> " becomes
                // "Returns".
                String title = Html.fromHtml(item.getTitle()).toString().trim();
                faqViewHolder.titleView.setText(AppUtils.valueOrNotApplicable(context, title));
                faqViewHolder.title = title;
            }catch (Exception e) {
                faqViewHolder.titleView.setText(AppUtils.valueOrNotApplicable(context, item.getTitle()));
                faqViewHolder.title = item.getTitle();
            }
            // Set both ways because holders are recycled. Only row 0 shows the upper divider.
            if(position == 0) {
                faqViewHolder.divider.setVisibility(View.VISIBLE);
            }else {
                faqViewHolder.divider.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected List<FaqsListResponse.Payload.Response> extractItems(FaqsListResponse faqsListResponse) {
        List<FaqsListResponse.Payload.Response> faqList = new ArrayList<>();
        // Returns null only when the payload array is null or empty. Otherwise the result is at
        // least an empty list, even if no entry matches.
        if(faqsListResponse != null && faqsListResponse.getPayload() != null && !faqsListResponse.getPayload().isEmpty()) {
            for(FaqsListResponse.Payload payload : faqsListResponse.getPayload()) {
                // The type is compared ignoring case, so both "SKB" and "skb" match.
                if(payload != null && !TextUtils.isEmpty(payload.getType()) && payload.getType().equalsIgnoreCase("skb")){
                    if(payload.getResponseList() != null && !payload.getResponseList().isEmpty()) {
                        // A later matching entry replaces an earlier one, and a matching entry
                        // with an empty list keeps the earlier result. For example, skb entries
                        // holding 3, then 0, then 5 items yield the 5 items.
                        faqList = payload.getResponseList();
                    }
                }
            }
            return faqList;
        }else {
            return null;
        }
    }

    @Override
    protected PendingRequest buildRequest(int pageNumber, int pageSize, ResponseCallback<FaqsListResponse> callback, boolean isRetry) {
        // Only page 0 produces a request, so all FAQs arrive in one call.
        if(pageNumber > 0) {
            return null;
        }
        FaqsListApi.Builder builder = new FaqsListApi.Builder();
        builder.setListener(callback);
        // The size is fixed at "100" whatever pageSize is.
        builder.setSize("100");
        builder.setQuery(topicId);
        // The selection listener is handed to the request builder as its context.
        builder.setContext(listener);
        return builder.build();
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.faqs_list_item, parent, false);
        return new FaqViewHolder(view);
    }

    @Override
    protected void onLoadError(VolleyError error) {
        if(error instanceof NoConnectionError){
            TextHelper.showShortToast(context, context.getString(R.string.returns_capture_no_network_connection));
        } else {
            TextHelper.showShortToast(context, context.getString(R.string.oops));
        }
    }

    @Override
    public int countItems(FaqsListResponse faqsListResponse) {
        int count = 0;
        // Uses the same "skb" selection as extractItems, so the count matches the parsed list.
        if(faqsListResponse != null && faqsListResponse.getPayload() != null && !faqsListResponse.getPayload().isEmpty()) {
            for(FaqsListResponse.Payload payload : faqsListResponse.getPayload()) {
                if(payload != null && !TextUtils.isEmpty(payload.getType()) && payload.getType().equalsIgnoreCase("skb")){
                    if(payload.getResponseList() != null && !payload.getResponseList().isEmpty()) {
                        // Tracks the last matching non-empty entry, just as extractItems does.
                        count = payload.getResponseList().size();
                    }
                }
            }
        }
        return count;
    }

    @Override
    protected int getItemsPluralRes() {
        return R.plurals.showing_faqs;
    }

    public class FaqViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        private final AppFontTextView titleView;

        private final View divider;

        private String id;

        private String title;

        public FaqViewHolder(View itemView) {
            super(itemView);
            titleView = (AppFontTextView) itemView.findViewById(R.id.txtv_faq);
            itemView.findViewById(R.id.lowerDivider);
            divider = itemView.findViewById(R.id.upperDivider);
            divider.setVisibility(View.GONE);
            // Only the title text is clickable, not the whole row.
            titleView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.txtv_faq:
                    listener.onSelectionChanged(id, title);
                    break;
                default:
                    break;
            }
        }
    }
}
