/*
 * Loads dispute cases page by page into a SuperRecyclerView through the NetworkListAdapter base
 * class. The base asks buildRequest for each page, reads the response through countItems and
 * extractItems, and fills each card in bindItem with a nested list of that case's products.
 * setListener must be called before responses arrive, because extractItems and bindItem use the
 * listing fragment. setActionListener, when set, replaces that fragment as the request tag.
 * clearReferences nulls the activity, inflater and listener, so nothing should inflate or bind
 * after it.
 */
package com.ixsavio.seller.returns.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.ixsavio.seller.R;
import com.ixsavio.seller.base.adapter.NetworkListAdapter;
import com.ixsavio.seller.base.BaseFragment;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.api.DisputeListApi;
import com.ixsavio.seller.network.model.response.GetDisputeListAPIRes;
import com.ixsavio.seller.returns.ReturnsAnalytics;
import com.ixsavio.seller.dispute.details.ReturnsListFragment;
import com.ixsavio.seller.dispute.details.ReturnsListingFragment;
import com.ixsavio.seller.twoFactorAuth.OtpLauncher;
import com.ixsavio.seller.util.Logger;

import java.util.List;

public class DisputeListAdapter extends NetworkListAdapter<GetDisputeListAPIRes, GetDisputeListAPIRes.Payload.DisputeCase> {

    private Activity activity;
    private ReturnsListingFragment listener;
    private ReturnsListFragment actionListener;
    private LayoutInflater inflater;
    private String tabName;

    public DisputeListAdapter(Activity activity,String tabName, SuperRecyclerView recyclerView) {
        super(activity, recyclerView);
        this.activity = activity;
        this.tabName = tabName;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        setShowHeader(true);

    }

    /**
     * Prefers the action fragment when one is set and otherwise falls back to the listing
     * fragment, which may itself be null.
     */
    private Object resolveListenerTarget() {
        BaseFragment fr = this.listener;
        return actionListener != null ? actionListener : fr;
    }

    @Override
    protected ApiRequest buildRequest(int offset, int pageSize, ResponseCallback<GetDisputeListAPIRes> callback, boolean isForceRefresh) {
        // offset is the number of items already loaded, so any value of at least one page
        // means a later page is being fetched.
        if(offset >= pageSize){
            ReturnsAnalytics.trackPaginationDisputes();
        }
        DisputeListApi.DisputeListApiBuilder builder = new DisputeListApi.DisputeListApiBuilder();
        builder.tag(resolveListenerTarget());
        // Integer division turns the item offset into a zero-based page: offset 40 with page size
        // 20 gives page 2, and offset 0 gives page 0. A page size of zero would throw
        // ArithmeticException.
        int pegeNumber = offset / pageSize;
        builder.pageNumber(pegeNumber);
        builder.pageSize(pageSize);
        builder.listener(callback);
        return builder.build();
    }

    @Override
    public int countItems(GetDisputeListAPIRes res) {
        // An empty or missing case list counts as zero. Otherwise the payload's record count is
        // used, which is the server's total and can be larger than the cases in this page.
        if (res.getPayload() == null || res.getPayload().getCases() == null ||res.getPayload().getCases().size() == 0) {
            return 0;
        } else {
            return res.getPayload().getRecordCount();
        }

    }

    @Override
    protected void onLoadError(VolleyError error) {

    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder viewHolder, GetDisputeListAPIRes.Payload.DisputeCase mCase, int position) {
        // Any failure while binding, such as a holder of another type or a cleared activity, is
        // logged and the card is left as it was.
        try {
            DisputeCaseHolder disputeHolder = (DisputeCaseHolder) viewHolder;
            // A fresh nested adapter is built on every bind, so a recycled card never shows the
            // previous case's products.
            DisputeListAdapter2 adapter = new DisputeListAdapter2(activity, mCase, listener);
            disputeHolder.productList.setAdapter(adapter);

            // Hides the nested list when the case has no products, so an empty list takes no space
            // on the card.
            if(mCase.getProducts() != null && mCase.getProducts().size() > 0)
                disputeHolder.productList.setVisibility(View.VISIBLE);
            else
                disputeHolder.productList.setVisibility(View.GONE);

        } catch (Exception e) {
            Logger.error("", e);
            e.printStackTrace();
        }
    }

    @Override
    protected List<GetDisputeListAPIRes.Payload.DisputeCase> extractItems( GetDisputeListAPIRes response) {
        // A null response yields a null item list, as does a response without payload or cases.
        if (response == null) {
            return null;
        }
        List<GetDisputeListAPIRes.Payload.DisputeCase> item = null;
        // When the cases are missing and the response is unsuccessful, the OTP flow may be
        // launched instead of showing data; this needs setListener to have been called, or
        // listener is null here.
        if (response.getPayload() == null || response.getPayload().getCases() == null) {
            if (!response.isSuccessful()) {
                // Only the adapter whose tab name matches the fragment's current delivery status
                // launches OTP, so adapters for other tabs that get the same failure do not launch
                // it again.
                if(tabName.equalsIgnoreCase(listener.getDeliveryStatus())){
                    OtpLauncher.launchOtpActivityFromFragment(listener, activity, response, activity.getString(R.string.nav_returns));
                }
            }
        } else {
            item = response.getPayload().getCases();
        }
        return item;

    }



    public void setListener(ReturnsListingFragment listener) {
        this.listener = listener;
    }

    public void setActionListener(ReturnsListFragment actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
        // Passing false for attachToRoot lets the RecyclerView attach the card itself.
        View view = inflater.inflate(R.layout.dispute_list_card_item, parent, false);
        return new DisputeCaseHolder(view);
    }

    @Override
    protected int getItemsPluralRes() {
        return R.plurals.showing_disputes;
    }


    public void clearReferences() {
        listener = null;
        inflater = null;
        activity = null;
    }

    /**
     * Non-static so its constructor can use the adapter's activity for the layout manager; it must
     * be created before clearReferences.
     */
    class DisputeCaseHolder extends RecyclerView.ViewHolder {

        RecyclerView productList;

        DisputeCaseHolder(View itemView) {
            super(itemView);
            productList = (RecyclerView)itemView.findViewById(R.id.id_suborder_recyclerview);
            productList.setLayoutManager(new LinearLayoutManager(activity));
            // Turning off nested scrolling leaves scrolling to the outer dispute list, with the
            // product list laid out at full height inside the card.
            productList.setNestedScrollingEnabled(false);
        }
    }



}
