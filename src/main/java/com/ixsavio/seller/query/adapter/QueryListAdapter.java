/*
 * Pages a server-side list of seller queries of one status into a RecyclerView and binds each
 * query to a card. The base NetworkListAdapter drives loading. buildRequest turns a list position
 * into a page request with the status, date bounds, search text and mode. extractItems takes the
 * queries from each response and reports the status's total through QueryListCallbacks, and
 * bindItem fills the card. The date bounds, search text and mode are shared state: the constructor
 * and setSearchParams set them, and every later request reads them. setParentFragment must be
 * called before a card is tapped, since the tap starts the detail screen through that fragment.
 */
package com.ixsavio.seller.query.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.VolleyError;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.ixsavio.seller.R;
import com.ixsavio.seller.base.adapter.NetworkListAdapter;
import com.ixsavio.seller.base.BaseFragment;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.api.GetQueryListApi;
import com.ixsavio.seller.network.model.response.GetQueryListResponse;
import com.ixsavio.seller.qms.activity.QueryDetailActivity;
import com.ixsavio.seller.qms.fragments.QMSHomeFragment;
import com.ixsavio.seller.qms.helper.QMSAnalyticsTracker;
import com.ixsavio.seller.qms.helper.QMSResourceHelper;
import com.ixsavio.seller.query.contract.QueryAdapterBase;
import com.ixsavio.seller.util.DateFormatter;
import com.ixsavio.uimodule.views.AppFontTextView;

import java.util.ArrayList;
import java.util.List;

public class QueryListAdapter extends
        NetworkListAdapter<GetQueryListResponse, GetQueryListResponse.Payload.Query> implements
        QueryAdapterBase {

    private final Context context;
    private BaseFragment fragment;
    /**
     * Status this adapter lists. It picks the request status, the card layout (OPEN versus any
     * other) and the count slot that is reported: 0 for OPEN, 1 otherwise.
     */
    private final QMSHomeFragment.QUERY_TYPE queryType;
    private final QueryListCallbacks callbacks;
    /**
     * Request type sent with each page: "QUERY_LISTING" for a plain list, or "SEARCH" once a date
     * bound or search text is in force.
     */
    private String queryMode = "QUERY_LISTING";
    
    /**
     * A stored time of 0 means no date bound. buildRequest sends null for it and calls equals on
     * it, so these must not be null.
     */
    private Long startTime;
	private Long endTime;
	private String searchText;
    
    /**
     * Set by the first successful response; until then a failed load reports a count of -1 instead
     * of cached totals.
     */
    private boolean hasLoaded = false;
    /**
     * Totals from the latest successful response, reused to report a count when a later page
     * fails.
     */
    private int openCount = 0;
    private int closedCount = 0;
    /**
     * Attached to every request built here, so requests from this list share one tag.
     */
    private final Object requestTag;

    /**
     * Receives list totals and load failures. index is 0 for the open list and 1 for the other,
     * and count is -1 when no page has loaded yet.
     */
    public interface QueryListCallbacks {
        void onResultCounts(int index, int count);
        void onErrorResponse(VolleyError error);
    }

    /**
     * Returns the text before the first newline, returns "" when the text starts with one, and
     * returns null or "" unchanged, so "ab\ncd" gives "ab".
     */
    private String firstLine(String text) {
        if (text != null && !text.isEmpty()) {
            int i = text.indexOf('\n');
            if (i == -1) {
                return text;
            }
            else if (i == 0) {
                return "";
            }
            else {
                return text.substring(0, i);
            }
        }
        else {
            return text;
        }
    }

    /**
     * Holds the card's views; the inflated root must be a RelativeLayout because it is cast to
     * one.
     */
    public static class QueryViewHolder extends RecyclerView.ViewHolder {
        final AppFontTextView subjectText;
        final AppFontTextView detailsText;
        final AppFontTextView modifiedOnLabel;
        final AppFontTextView modifiedOnText;
        final AppFontTextView lastModifiedLabel;
        final AppFontTextView lastModifiedValue;
        final View bottomSpace;
        final AppFontTextView idText;
        final AppFontTextView createdOnText;
        final AppFontTextView statusText;
        final ImageView statusHelpIcon;
        final ImageView attachmentIcon;
        final RelativeLayout root;

        public QueryViewHolder(View v) {
            super(v);
            root = (RelativeLayout) v;
            subjectText = (AppFontTextView) v.findViewById(R.id.query_subject_text);
            detailsText = (AppFontTextView) v.findViewById(R.id.query_details_first_line);
            createdOnText = (AppFontTextView) v.findViewById(R.id.query_created_on_date_value);
            idText = (AppFontTextView) v.findViewById(R.id.query_id_value);
            modifiedOnText = (AppFontTextView) v.findViewById(R.id.query_modified_on_value);
            statusText = (AppFontTextView) v.findViewById(R.id.query_status);
            statusHelpIcon = (ImageView) v.findViewById(R.id.query_status_help);
            bottomSpace = v.findViewById(R.id.query_list_item_bottom_space);
            attachmentIcon = (ImageView) v.findViewById(R.id.query_attachment_view);
            lastModifiedLabel = (AppFontTextView) v.findViewById(R.id.query_last_modified_on_text);
            modifiedOnLabel = (AppFontTextView) v.findViewById(R.id.query_modified_on_text);
            lastModifiedValue = (AppFontTextView) v.findViewById(R.id.query_last_modified_on_value);
        }
    }

    public QueryListAdapter(Context context, Long startTime, Long endTime, String searchText,  ArrayList<GetQueryListResponse.Payload.Query> queries, QMSHomeFragment.QUERY_TYPE queryType, SuperRecyclerView superRecyclerView, QueryListCallbacks cb, Object tag) {
        super(context, superRecyclerView);
        this.context = context;
        this.queryType = queryType;
        callbacks = cb;
        this.startTime = startTime;
        this.endTime = endTime;
        this.searchText = searchText;
        // A null search text is stored as empty text.
        if(searchText==null)
			this.searchText = "";
		// Any search text or any date bound other than 0 switches to search mode. For example,
		// bounds 0 and 0 with "" keep "QUERY_LISTING", while a non-zero endTime alone gives
		// "SEARCH".
		if(!TextUtils.isEmpty(searchText) || !Long.valueOf(0).equals(startTime) || !Long.valueOf(0).equals(endTime))
			this.queryMode = "SEARCH";
        // The queries passed in are shown at once, before any page is fetched.
        appendItems(queries);
        setActionButton(true, this.context.getString(R.string.qms_raise_new_query), null);
        this.requestTag = tag;
    }
    
    @Override
    protected ApiRequest buildRequest(int position, int pageSize, ResponseCallback<GetQueryListResponse> cb, boolean refresh) {
    	 // Any position past the first page, such as 20 with page size 20, is tracked as
    	 // pagination.
    	 if(position>=pageSize)
             QMSAnalyticsTracker.trackHomePagination();

        // Empty search text is sent as null, and the field keeps null for later requests.
        if(TextUtils.isEmpty(searchText))
            searchText = null;
        GetQueryListApi.Builder builder =  new GetQueryListApi.Builder();
        builder.setListener(cb);
		builder.setStatus(queryType.toString());
		builder.setPageSize(pageSize);
		// Pages are 1-based: position 0 gives page 1, and position 40 with page size 20 gives page
		// 3.
		int start = position/pageSize + 1;
		builder.setStart(start);
		// A stored 0 means no bound, so it is sent as null instead of as epoch 0.
		builder.setStartDate( startTime.equals(Long.valueOf(0)) ? null : startTime);
		builder.setEndDate( endTime.equals(Long.valueOf(0)) ? null : endTime);
		builder.setSearchText(searchText);
		builder.setRequestType(queryMode);
		builder.setTag(requestTag);
		return builder.build();
    }

    /**
     * Adds to the base adapter's items and redraws the whole list.
     */
    private void appendItems(ArrayList<GetQueryListResponse.Payload.Query> queries) {
        items.addAll(queries);
        notifyDataSetChanged();
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder itemHolder, final GetQueryListResponse.Payload.Query query, int index) {
        // A null query binds nothing, so the card keeps whatever it last showed.
        if(query!=null){
        final QueryViewHolder holder = (QueryViewHolder) itemHolder;
        holder.createdOnText.setText(DateFormatter.formatDate(null, query.getCreationDate()));
        holder.statusText.setText(query.getStatus());
        // The status text takes a colour resource chosen from the status string.
        holder.statusText.setTextColor(ContextCompat.getColor(context,QMSResourceHelper.getExactStatusColor(context, query.getStatus())));
        holder.subjectText.setText(query.getSubject());
        holder.idText.setText(query.getId());
        // Only the description's first line is shown on the card.
        holder.detailsText.setText(firstLine(query.getDescription()));

        // Tapping the status word or its help icon shows the query's status help in a dialog; only
        // the icon tap is tracked.
        holder.statusText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMessageDialog(query.getStatusHelp());
            }
        });

        holder.statusHelpIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QMSAnalyticsTracker.trackStatusTooltip();
                showMessageDialog(query.getStatusHelp());
            }
        });

        // Open queries show the status, its icon when one exists, and a relative modified time.
        // Other lists hide the status and show the absolute last-modified date instead.
        if(queryType == QMSHomeFragment.QUERY_TYPE.OPEN) {
            int drawableId = QMSResourceHelper.getStatusIconResource(context, query.getStatus());
            // A resource id of 0 means the status has no icon, and the icon view is then hidden.
            if(drawableId!=0)
                holder.statusHelpIcon.setImageDrawable(ContextCompat.getDrawable(context,drawableId));
            holder.statusHelpIcon.setVisibility(drawableId==0?View.GONE:View.VISIBLE);
            holder.statusText.setVisibility(View.VISIBLE);
            holder.bottomSpace.setVisibility(View.VISIBLE);
            holder.modifiedOnLabel.setVisibility(View.VISIBLE);
            holder.lastModifiedLabel.setVisibility(View.GONE);
            holder.lastModifiedValue.setVisibility(View.GONE);
            holder.modifiedOnText.setVisibility(View.VISIBLE);
            // Relative time is measured when the card is bound, so it changes only when the card
            // is bound again.
            holder.modifiedOnText.setText(DateFormatter.getRelativeTime(System.currentTimeMillis(), query.getModificationDate()));
        }
        else {
            holder.statusHelpIcon.setVisibility(View.GONE);
            holder.statusText.setVisibility(View.GONE);
            holder.modifiedOnLabel.setVisibility(View.GONE);
            holder.bottomSpace.setVisibility(View.GONE);
            holder.lastModifiedLabel.setVisibility(View.VISIBLE);
            holder.modifiedOnText.setVisibility(View.GONE);
            holder.lastModifiedValue.setVisibility(View.VISIBLE);
            holder.lastModifiedValue.setText(DateFormatter.formatDate(null, query.getModificationDate()));
        }
        // A null attachment flag counts as no attachment.
        if(query.getHasAttachment()!=null && query.getHasAttachment())
            holder.attachmentIcon.setVisibility(View.VISIBLE);
        else
            holder.attachmentIcon.setVisibility(View.GONE);
        // The card opens the detail screen with the query id as the "QUERY_ID" extra. It starts
        // through the parent fragment with request code 1, so the result returns to that fragment.
        holder.root.setOnClickListener(new View.OnClickListener() {
                                           @Override
                                           public void onClick(View v) {
                                               QMSAnalyticsTracker.trackQueryTypeSelect(queryType);
                                               Intent intent = new Intent(context, QueryDetailActivity.class);
                                               Bundle b = new Bundle();
                                               b.putString("QUERY_ID", query.getId().toString());
                                               intent.putExtras(b);
                                               fragment.startActivityForResult(intent, 1);
                                           }
                                       });
        }
    }

    /**
     * Shows the text in a dialog with a single OK button that closes it.
     */
    private void showMessageDialog(final String message) {

        new MaterialDialog.Builder(context)
                .content(message)
                .positiveText(R.string.str_ok_btn_dialog)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
        // Turns off the base adapter's header each time a card holder is created.
        super.setShowHeader(false);
        // Inflated against the parent for its layout params but not attached, because RecyclerView
        // adds the view itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.qms_fragment_card_item, parent, false);
        return new QueryViewHolder(v);
    }

    @Override
    protected List<GetQueryListResponse.Payload.Query> extractItems(GetQueryListResponse response) {
        // A response counts only when it succeeded and carries a payload with a query list. The
        // payload's totals are then cached and this list's total is reported.
        if (response != null && response.isSuccessful() && response.getPayload() != null && response.getPayload().getQueryList() != null) {
            // Reports index 0 with the open total for the open list, or index 1 with the closed
            // total otherwise.
            callbacks.onResultCounts(queryType == QMSHomeFragment.QUERY_TYPE.OPEN ? 0 : 1, queryType == QMSHomeFragment.QUERY_TYPE.OPEN ? response.getPayload().getOpenQueryCount() : response.getPayload().getClosedQueryCount());
            hasLoaded = true;
            openCount = response.getPayload().getOpenQueryCount();
            closedCount = response.getPayload().getClosedQueryCount();
            return response.getPayload().getQueryList();
        }
        else if(response!=null&&!TextUtils.isEmpty(response.getErrorMessage()))
            Toast.makeText(context, response.getErrorMessage(),Toast.LENGTH_SHORT).show();
        // Before any successful load the count is reported as -1. After one, the cached total is
        // reported again: for example, 12 open queries stay 12 when page 2 fails.
        if(!hasLoaded)
            callbacks.onResultCounts(queryType == QMSHomeFragment.QUERY_TYPE.OPEN ? 0 : 1, -1);
        else
            callbacks.onResultCounts(queryType == QMSHomeFragment.QUERY_TYPE.OPEN ? 0 : 1, queryType == QMSHomeFragment.QUERY_TYPE.OPEN ? openCount : closedCount);
        return null;
    }

    @Override
    public int countItems(GetQueryListResponse response) {
        // Gives the total for this list's status from the payload, or 0 when there is no payload.
        // It expects a non-null response and does not check for success.
        if(response.getPayload()!=null ) {
            if(queryType == QMSHomeFragment.QUERY_TYPE.OPEN)
                return response.getPayload().getOpenQueryCount();
            else
                return response.getPayload().getClosedQueryCount();
        }
        return 0;
    }
    
    // Passing -1 for both times clears the date filter and returns to plain listing
    public void setSearchParams(long startTime, long endTime) {
    	// Only the pair (-1, -1) clears the filter; any other pair, even one with a single -1, is
    	// taken as bounds in search mode.
    	if(startTime== -1 && endTime== -1)
    	{
    		queryMode = "QUERY_LISTING";
    		// Cleared bounds are stored as 0, the value buildRequest sends as no bound.
    		this.endTime = 0l;
    		this.startTime = 0l;
    	}
		else
		{
			queryMode = "SEARCH";
			this.endTime = endTime;
    		this.startTime = startTime;
		}
		// In both branches the search text is dropped, so a date search replaces a text search.
		this.searchText = null;
	} 
    
    @Override
    public void setParentFragment(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onLoadError(VolleyError error) {
        if(callbacks != null)
            callbacks.onErrorResponse(error);
    }
}
