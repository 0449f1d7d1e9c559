/*
 * Paged list adapter for a SuperRecyclerView fed by network requests. Subclasses build a request
 * for an offset and page size; as the ResponseCallback, this class appends the returned rows,
 * advances offset and totalCount, and drives the refresh spinner, retry row and loading footer.
 * Positions run: optional leading rows (action button, header, footer text), then data rows, then
 * a progress footer while a page loads. reload fetches from offset 0 and replaces the list, and
 * onMoreAsked appends the next page. The refreshing and footerVisible flags keep the two from
 * overlapping.
 */
package com.ixsavio.seller.base.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.NetworkError;
import com.android.volley.VolleyError;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.malinskiy.superrecyclerview.OnReloadListener;
import com.ixsavio.seller.R;
import com.ixsavio.seller.network.PendingRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.response.IGatewayResponse;
import com.ixsavio.seller.network.model.response.ValueObject;
import com.ixsavio.seller.util.DateFormatter;
import com.ixsavio.seller.util.Logger;
import com.ixsavio.uimodule.views.AppFontButton;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView.Adapter which works with {@see SuperRecyclerView} will add the header and footer views automatically and will not delegate it's MultiItemViewTypes
 */

public abstract class NetworkListAdapter<Response, RowDataType> extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements ResponseCallback<Response>, SuperRecyclerView.OnMoreListener,
        OnReloadListener{

    protected final SuperRecyclerView superRecyclerView;
    /**
     * Data rows use the literal view type 1 throughout, while these built-in types sit at 1000 and
     * above, so subclass view types must avoid 1 and these values.
     */
    public static final int VIEW_TYPE_FOOTER = 1000;
    public static final int VIEW_TYPE_HEADER = 1001;
    public static final int VIEW_TYPE_FOOTER_TEXT = 1002;
    public static final int VIEW_TYPE_ACTION_BUTTON = 1003;
    private boolean autoLoad = true;
    private boolean showHeader = false;
    private boolean showActionButton = false;
    private Handler handler = new Handler(Looper.getMainLooper());
    private ActionListener tabActionListener;
    /**
     * True while a next-page request is in flight and its progress row is shown; onMoreAsked will
     * not start another until it clears.
     */
    private boolean footerVisible = false;
    /**
     * True from reload until the first-page reply or error arrives; while it is set, reload
     * returns early and onMoreAsked does nothing.
     */
    private boolean refreshing = false;
    /**
     * Server response time of the last first-page reply, or -1 when there is none; any value above
     * zero makes the header show a cache line.
     */
    private long lastResponseTime = -1;
    private String actionText;
    private Drawable actionDrawable;
    protected List<RowDataType> items = new ArrayList<RowDataType>();
    int pageSize=10;
    private Context context;
    private ResponseCallback<Response> responseListener;

    private PendingRequest currentRequest = null;
    /**
     * Number of items already loaded, which is also the start offset of the next page request.
     */
    protected int offset = 0;
    private int totalCount;
    /**
     * Counts the rows placed before the data. The action button and the header each count only
     * once data exists, and the footer text counts when hasFooter is true. Example: action button
     * enabled, header shown and 3 items loaded give 2, so item 0 sits at position 2.
     */
    protected int getHeaderCount(){
        int shownHeaders = 0;

        if (showActionButton && getDataCount()>0){
            shownHeaders++;
        }

        if (shouldShowHeader() && getDataCount()>0) {
            shownHeaders++;
        }

        if (hasFooter()){
            shownHeaders++;
        }

        return shownHeaders;
    }



    /**
     * Picks the type of a leading row below the action button, with the header first and then the
     * footer text. Example: with the action button and header on, position 1 is the header; with
     * the header off, position 1 is the footer text when hasFooter is true; any other position
     * gives -1.
     */
    protected int getHeaderViewType(final int position){
        int diff = 0;

        if (showActionButton){
            diff = 1;
        }

        if (shouldShowHeader() && position-diff == 0) {
            return VIEW_TYPE_HEADER;
        }else if (hasFooter() && position-diff == (shouldShowHeader()?1:0)){
            return VIEW_TYPE_FOOTER_TEXT;
        }

        return -1;
    }

    public NetworkListAdapter(Context context, final SuperRecyclerView rv) {
        this.context = context;
        this.superRecyclerView = rv;
    }

    private String getItemsCountText() {

        return context.getResources().getQuantityString(getItemsPluralRes(), totalCount,
                totalCount);
    }

    protected int getItemsPluralRes() {
        return R.plurals.showing_items;
    }

    /**
     * Built-in types get their fixed layouts, and data rows (type 1) come from
     * createItemViewHolder. Every other type, VIEW_TYPE_FOOTER_TEXT included, goes to
     * createOtherViewHolder.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_FOOTER) {
            View footer = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_footer_more_progress, parent, false);
            return new FooterViewHolder(footer);

        } else if (viewType == VIEW_TYPE_HEADER) {
            View header = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.network_adapter_header_item, parent, false);
            return new HeaderViewHolder(header);
        } else if (viewType == 1) {
            return createItemViewHolder(parent);
        } else if (viewType == VIEW_TYPE_ACTION_BUTTON) {

            View actionButtonView = LayoutInflater.from(parent.getContext()).inflate(R.layout.action_button_layout, parent, false);
            return new ActionButtonViewHolder(actionButtonView);
        } else {
            return createOtherViewHolder(parent, viewType);
        }
    }

    /**
     * Ignored while a reload is already running. A page load in progress is cancelled and its
     * footer removed first, so its reply cannot be appended after the list is replaced. The first
     * page is then requested with refreshing set, which tells onResponse to clear the list.
     */
    @Override
    public void reload(final boolean forceRefresh) {
        if (refreshing) {
            return;
        }
        superRecyclerView.hideRetry();
        if (footerVisible) {
            if(currentRequest!=null){
                currentRequest.cancel();
            }
            footerVisible = false;
            setFooterVisible(false);
        }
        currentRequest = buildRequest(0, pageSize, this, forceRefresh);
        refreshing = true;
        if(currentRequest!=null) {
            Logger.debug("reloading data for " + currentRequest +" isForceRefreceh-->"+forceRefresh);
            currentRequest.setRetained(forceRefresh);
        }
        else{
            // With no request, no reply would ever clear refreshing, and every later reload and
            // page load would be blocked; this resets the flag and stops the spinner after 2
            // seconds.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshing = false;
                    superRecyclerView.stopRefreshing(true);
                    Logger.debug("dev-mode networkadapter kill swipe refresh view");
                }
            }, 2000);
        }
    }


    protected abstract PendingRequest buildRequest(int offset, int pageSize, ResponseCallback<Response> listener, boolean forceRefresh);

    /* Span size lookup for grids: header and footer rows take the full span, data rows one cell.
     * Stays null until buildSpanSizeLookup is called.
     */
    GridLayoutManager.SpanSizeLookup spanSizeLookup = null;

    /**
     * Building the lookup also lets shouldShowHeader show the header in a grid. Example: spanSize
     * 3 makes every non-data row 3 cells wide and each data row 1 cell wide.
     */
    public GridLayoutManager.SpanSizeLookup buildSpanSizeLookup(final int spanSize) {
        spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return (getItemViewType(position) != 1) ? spanSize : 1;
            }
        };
        spanSizeLookup.setSpanIndexCacheEnabled(true);
        return spanSizeLookup;
    }

    public int getDataCount() {
        return items.size();
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getPageSize() {
        return pageSize;
    }

    /**
     * Adds the leading rows to a data index. The upper bound is inclusive, so getDataCount() maps
     * to the slot just after the last item. Example: 2 leading rows and index 3 give 5; an index
     * out of range gives -1.
     */
    public int getAdapterPosition(int listPosition) {
        if (listPosition >= 0 && listPosition <= getDataCount()) {
            return listPosition + getHeaderCount();
        } else {
            return -1;
        }
    }

    protected boolean isRefreshing(){
        return refreshing;
    }

    /**
     * Resets both loading states so a following reload or page load is not blocked; the spinner is
     * stopped as a success.
     */
    public void cancelRequest(){
        if(currentRequest!=null){
            currentRequest.cancel();
        }
        if(refreshing){
            refreshing=false;
        }
        superRecyclerView.stopRefreshing(true);
        if(footerVisible){
            footerVisible = false;
            setFooterVisible(false);
        }
    }

    /**
     * Paging waits until a reply has raised totalCount above offset; with the initial values of 0
     * and 0 it returns at once. Example: with 10 of 25 loaded, it requests offset 10 and size 10,
     * showing the progress footer before executing.
     */
    @Override
    public void onMoreAsked(int childCount, int itemCount, int firstVisible) {

        if(offset>=totalCount)
            return;

        if(!autoLoad || footerVisible || refreshing) {
            return;
        }

        currentRequest = null;
        currentRequest = buildRequest(offset, pageSize, this, false);

        if (currentRequest != null) {
            setFooterVisible(true);
            currentRequest.execute();
        }
    }

    /**
     * cancelRequest runs first to clear refreshing and the footer, because reload returns early
     * while refreshing is set.
     */
    public void clearData() {
        cancelRequest();
        items.clear();
        notifyDataSetChanged();
        superRecyclerView.getRecyclerView().requestLayout();
        superRecyclerView.refresh();
    }

    public void setResponseListener(ResponseCallback<Response> responseListener) {
        this.responseListener = responseListener;
    }

    public abstract int countItems(Response response);

    @Override
    public final int getItemCount() {
        int count = getDataCount();
        if (footerVisible) {
            count++;
        }
        int headerCount = getHeaderCount();

        return count + headerCount;
    }

    public void setTabActionListener(final ActionListener tabActionListener) {
        this.tabActionListener = tabActionListener;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    protected abstract RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent);

    /**
     * Creates holders for view types other than the built-in ones; returns null unless overridden.
     */
    protected RecyclerView.ViewHolder createOtherViewHolder(final ViewGroup parent, final int viewType) {
        return null;
    }

    /**
     * Unlike setActionButton, this changes the flag without notifying, so the change shows on the
     * next data refresh.
     */
    public void setActionButtonEnabled(final boolean enabled) {
        showActionButton = enabled;
    }

    /**
     * A failed page load drops the footer and shows retry; a failed reload stops the spinner as
     * failed. Server errors set a server-error retry text and hide the empty view, network errors
     * set a network retry text, and other errors keep the current text.
     */
    @Override
    public void onErrorResponse(final VolleyError error) {

        if (footerVisible) {
            footerVisible = false;
            setFooterVisible(false);
            superRecyclerView.showRetry();
        }

        if (refreshing) {
            refreshing = false;
            superRecyclerView.stopRefreshing(false);
        }

        onLoadError(error);

        if (error instanceof com.android.volley.ServerError) {

            superRecyclerView.setRetryText(context.getString(R.string.serverError));
            superRecyclerView.stopRefreshing(false);
            if (superRecyclerView.getEmptyView() != null) {
                superRecyclerView.getEmptyView().setVisibility(View.GONE);
            }
        }

        if (error instanceof NetworkError) {
            superRecyclerView.setRetryText(context.getString(R.string.network_error_retry));
        }

        if (responseListener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (responseListener != null) {
                        responseListener.onErrorResponse(error);
                    }
                }
            });

        }

        notifyDataSetChanged();
    }

    protected abstract void onLoadError(VolleyError error);

    protected abstract void bindItem(RecyclerView.ViewHolder holder, RowDataType item, int position);

    /**
     * The refreshing flag decides between replacing and appending: a reload reply clears the list
     * and offset, while a page reply adds to what is there. The spinner stops as a success only
     * when the reply held a list.
     */
    @Override
    public void onResponse(final Response response) {
        final List<RowDataType> responseItems = extractItems(response);
        int count = countItems(response);

        if (refreshing) {
            this.items.clear();
            offset = 0;
            if(responseItems!=null) {
                superRecyclerView.stopRefreshing(true);
            }
            else{
                superRecyclerView.stopRefreshing(false);
            }
            refreshing = false;
        }
        if (responseItems != null) {
            this.items.addAll(responseItems);
        }
        // A reported count smaller than the rows already held is ignored. Example: 25 rows held
        // and a count of 20 keep the previous totalCount.
        if(this.items.size()<=count) {
            totalCount = count;
        }
        if (offset == -1) {
            offset = 0;
        }
        // For a first-page reply, the response time is kept only when currentRequest reports
        // cancelled and the reply carries one (ValueObject or IGatewayResponse); otherwise it
        // resets to -1, which hides the cache line.
        if(offset==0) {
            if (currentRequest.isCancelled()) {
                if (response instanceof ValueObject) {
                    lastResponseTime = ((ValueObject) response).getResponseTime();
                } else if (response instanceof IGatewayResponse) {
                    lastResponseTime = ((IGatewayResponse) response).getResponseTime();
                }
            } else {
                lastResponseTime = -1;
            }
        }

        // The next page starts after everything already held. Example: 10 rows after the first
        // page give the next request offset 10.
        if (items != null) {
            offset = items.size();
        }

        if (footerVisible) {
            setFooterVisible(false);
            superRecyclerView.hideRetry();
        }

        if (responseListener != null) {
            // Posted so the outside listener runs on the main thread in a later message, after
            // this call has updated the adapter. The null check repeats in case the listener was
            // cleared before the post runs.
            handler.post(new Runnable() {

                @Override
                public void run() {
                    if (responseListener != null) {
                        responseListener.onResponse(response);
                    }
                }
            });

        }

        notifyDataSetChanged();
    }

    protected boolean hasCacheTime() {
        return lastResponseTime > 0;
    }

    /**
     * In a grid without buildSpanSizeLookup, a header would fill only one cell instead of the full
     * row, so it is hidden there. Otherwise it shows when enabled or when a cache time is known.
     */
    protected boolean shouldShowHeader() {
        RecyclerView rv = superRecyclerView.getRecyclerView();
        if (rv.getLayoutManager() instanceof GridLayoutManager && spanSizeLookup == null) {
            return false;
        }
        return showHeader || hasCacheTime();
    }

    protected boolean hasFooter() {
        return false;
    }

    public void setShowHeader(final boolean showHeader) {
        if (this.showHeader != showHeader) {
            this.showHeader = showHeader;
            notifyDataSetChanged();
        }
    }

    public interface ActionListener {

        void onActionClick();
    }

    public void setActionText(final String s) {
        actionText = s;
    }

    /**
     * Text and drawable are stored only when the visibility changes. A call with the current
     * visibility leaves them unchanged, while setActionText updates the text on its own.
     */
    public void setActionButton(final boolean show, final String text, final Drawable drawable) {
        if (showActionButton != show) {
            showActionButton = show;
            actionText = text;
            actionDrawable = drawable;
            notifyDataSetChanged();
        }
    }

    protected abstract List<RowDataType> extractItems(Response response);

    /**
     * Notifies at index getItemCount() before the flag changes; because getItemCount() does not yet count the footer,
     * that is the footer's own slot.
     */
    public void setFooterVisible(final boolean footerVisible) {
        if (footerVisible) {
            notifyItemInserted(getItemCount());
        } else {
            notifyItemRemoved(getItemCount());
        }
        this.footerVisible = footerVisible;
    }

    @Override
    public void onRefresh() {
        reload(true);
    }

    /**
     * A data row is bound with its list index, which is the position minus the leading rows. The
     * header shows the count line only when enabled and the cache line only when a time is known.
     * The progress footer needs no binding.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == VIEW_TYPE_HEADER) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            headerViewHolder.headerText.setVisibility(showHeader ? View.VISIBLE : View.GONE);
            if (showHeader) {
                String title = getItemsCountText();
                headerViewHolder.headerText.setText(title);
            }
            if (hasCacheTime()) {
                headerViewHolder.responseTimeText.setVisibility(View.VISIBLE);
                headerViewHolder.responseTimeText.setText(context.getString(R.string.cache_updated_on,DateFormatter.formatTimestamp(lastResponseTime)));
            } else {
                headerViewHolder.responseTimeText.setVisibility(View.GONE);
            }
        } else if (viewType == 1) {
            int actualPosition = position - getHeaderCount();
            bindItem(holder, items.get(actualPosition), actualPosition);
        } else if (viewType == VIEW_TYPE_FOOTER) {
        } else if (viewType == VIEW_TYPE_ACTION_BUTTON) {
            ActionButtonViewHolder vh = (ActionButtonViewHolder) holder;
            vh.actionButton.setText(actionText);
            vh.actionButton.setCompoundDrawablesWithIntrinsicBounds(actionDrawable, null, null, null);
        } else {
            bindOtherView(holder, position);
        }
    }

    /**
     * Binds holders for view types other than the built-in ones; does nothing unless overridden.
     */
    protected void bindOtherView(RecyclerView.ViewHolder holder, int position) {
    }

    /**
     * Checks run in order: position 0 is the action button when it is enabled and data exists,
     * other leading positions go to getHeaderViewType, the last position is the progress footer
     * while shown, and the rest are data rows. Example: action button and header on, 3 items and
     * the footer shown give action, header, 1, 1, 1 and footer at positions 0 to 5.
     */
    @Override
    public final int getItemViewType(int position) {
        if (position == 0 && getDataCount() > 0 && showActionButton) {
            return VIEW_TYPE_ACTION_BUTTON;
        }else if(position<getHeaderCount()){
            return getHeaderViewType(position);
        }
        else if (footerVisible && position == getItemCount() - 1) {
            return NetworkListAdapter.VIEW_TYPE_FOOTER;
        } else {
            return 1;
        }
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(final View itemView) {
            super(itemView);
            if (itemView instanceof ProgressBar) {
            }
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        final TextView headerText;
        final TextView responseTimeText;

        public HeaderViewHolder(final View itemView) {
            super(itemView);
            headerText = (TextView) itemView.findViewById(R.id.network_header_text_view);
            responseTimeText = (TextView) itemView.findViewById(R.id.network_header_response_time);
        }
    }

    public class ActionButtonViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        AppFontButton actionButton;

        public ActionButtonViewHolder(final View itemView) {
            super(itemView);
            actionButton = (AppFontButton) itemView.findViewById(R.id.btnTabActionButton);
            actionButton.setOnClickListener(this);
        }

        @Override
        public void onClick(final View v) {
            if (v.getId() == R.id.btnTabActionButton) {
                if (tabActionListener != null) {
                    tabActionListener.onActionClick();
                }
            }
        }
    }
}
