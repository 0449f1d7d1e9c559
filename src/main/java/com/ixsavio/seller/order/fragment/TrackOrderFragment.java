/*
 * Shows the courier tracking history of one package: a header built from fragment arguments and a
 * timeline built from an API response. onCreateView binds views, reads the arguments into fields,
 * sends analytics and fills the header; onViewCreated then starts the request with this fragment
 * as listener. onResponse uses the last tracking record in the response, filters its history
 * entries and draws one row per kept entry through OrderTrackingRenderer, while onErrorResponse
 * shows a toast. The argument fields are read by loadTrackingData, sendAnalytics, populateHeader
 * and onActivityCreated, all of which run after onCreateView in the fragment lifecycle.
 */
package com.ixsavio.seller.order.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;
import com.ixsavio.seller.R;
import com.ixsavio.seller.base.BaseFragment;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.api.OrderTrackHistoryApi;
import com.ixsavio.seller.network.model.response.OrderTrackHistoryResponse;
import com.ixsavio.seller.network.model.response.OrderTrackHistoryResponse.TrackingHistorySRO;
import com.ixsavio.seller.network.model.response.OrderTrackHistoryResponse.TrackingHistorySRO.History;
import com.ixsavio.seller.order.helper.OrderTrackingEvents;
import com.ixsavio.seller.order.helper.OrderUtils;
import com.ixsavio.seller.order.views.OrderTrackingRenderer;
import com.ixsavio.seller.util.AppUtils;
import com.ixsavio.uimodule.views.AppFontTextView;

import java.util.ArrayList;
import java.util.List;

public class TrackOrderFragment extends BaseFragment implements ResponseCallback<OrderTrackHistoryResponse> {

    private AppFontTextView productTitleView;
    private AppFontTextView productAttributeView;
    /**
     * Filled from the response rather than from the arguments, once a tracking record arrives.
     */
    private AppFontTextView awbView;
    private AppFontTextView cityView;

    /**
     * Receives one row per kept history entry; it is cleared before each request.
     */
    private LinearLayout    historyContainer;

    /**
     * Hidden in bindViews and shown only when the response has at least one tracking record.
     */
    private View            containerView;

    /**
     * These stay null when the arguments bundle or a key in it is missing.
     */
    private String productName;
    private String productAttribute;
    private String orderStatus;
    private String packageReference;
    private String customerCity;
    private String fulfilmentMode;
    private String orderedDate;

    /**
     * api call
     */
    private void loadTrackingData() {
        // Removing old rows first keeps a repeated request from stacking a second timeline under
        // the first. The request carries a single-element list holding packageReference.
        showProgress();
        if (historyContainer != null)
            historyContainer.removeAllViews();
        List<String> referenceCodes = new ArrayList<String>();
        referenceCodes.add(packageReference);
        OrderTrackHistoryApi.Builder builder = new OrderTrackHistoryApi.Builder();
        builder.setContext(this);
        builder.setReferenceCodes(referenceCodes);
        builder.setListener(this);
        OrderTrackHistoryApi api = builder.build();
        api.execute();

    }

    private void bindViews(View view) {
        containerView = view.findViewById(R.id.llContainer);
        View trackingImageView = view.findViewById(R.id.trackingImage);
        productTitleView = (AppFontTextView) view.findViewById(R.id.tvProductTitle);
        productAttributeView = (AppFontTextView) view.findViewById(R.id.tvProductAttribute);
        awbView = (AppFontTextView) view.findViewById(R.id.tvValue1);
        cityView = (AppFontTextView) view.findViewById(R.id.tvValue2);
        historyContainer = (LinearLayout) view.findViewById(R.id.orderTrackContainer);

        containerView.setVisibility(View.GONE);
        bindProgressBar(view);

    }

    private void sendAnalytics() {
        OrderTrackingEvents.trackTrackingLanding( fulfilmentMode,
                orderedDate, orderStatus);
        OrderTrackingEvents.trackOrderTrackView();
    }

    private void populateHeader() {

        // A missing product name or city is passed to AppUtils.valueOrNotApplicable, while an
        // empty attribute is turned into "" so its line is simply left blank.
        productTitleView.setText(AppUtils.valueOrNotApplicable(getActivity(), productName));

        if (TextUtils.isEmpty(productAttribute)) {
            productAttribute = "";
        }
        productAttributeView.setText(productAttribute);

        cityView.setText(AppUtils.valueOrNotApplicable(getActivity(), customerCity));

    }

    @Override
    public void showErrorDetailed(VolleyError error) {

        // A NoConnectionError gets the no-network message; every other VolleyError gets the
        // generic server message.
        if (error instanceof NoConnectionError) {
            showToast(getString(R.string.no_network));
        } else {
            showToast(getString(R.string.error_in_loading_from_server));
        }
    }

    /**
     * When api data loaded render history
     */
    @Override
    public void onResponse(OrderTrackHistoryResponse orderTrackHistoryResponse) {
        try {
            // The response can arrive after the fragment is detached, when getString and
            // getActivity can no longer be used.
            if (!isAdded())
                return;
            if (orderTrackHistoryResponse != null) {
                hideProgress();

                List<TrackingHistorySRO> list = orderTrackHistoryResponse.getTrackingHistorySROList();
                if (list != null && list.size() != 0 && containerView != null) {
                    containerView.setVisibility(View.VISIBLE);

                    // Only the last record is used; with three records, index 2 is read.
                    TrackingHistorySRO trackingHistorySRO = list.get(list.size() - 1);
                    if (trackingHistorySRO == null) {
                        showToast(getString(R.string.no_tacking_data_for_suborder));
                        return;
                    }

                    if (trackingHistorySRO != null)
                        awbView.setText(AppUtils.valueOrNotApplicable(getActivity(), trackingHistorySRO.getAwbNumber()));
                    List<History> historyList = trackingHistorySRO.getHistory();
                    List<History> hList = new ArrayList<History>();
                    // prevLoc starts as "-1", which is neither empty nor a "City, State" value, so
                    // neither skip rule below can drop the first entry.
                    String prevLoc = "-1", loc = "";

                    if (historyList != null && historyList.size() != 0) {

                        for (int i = 0; i < historyList.size(); i++) {
                            History history = historyList.get(i);
                            if (history == null) {
                                continue;
                            }
                            String statusCodeTemp = history.getStatusCode();
                            // Entries that are null or whose status OrderUtils.isKnownStatus
                            // rejects are dropped and do not update prevLoc.
                            if (!OrderUtils.isKnownStatus(statusCodeTemp)) {
                                continue;
                            }
                            loc = "";
                            if (history.getLocation() != null) {
                                // If a location exists but its city or state is null, Java string
                                // concatenation yields text such as "null, null", which is then
                                // compared like any other place.
                                loc = history.getLocation().getCity() + ", " + history.getLocation().getState();
                            }
                            // Skip an in-scan entry at the same location as the previous one
                            if (!TextUtils.isEmpty(loc) && !TextUtils.isEmpty(statusCodeTemp) && !TextUtils.isEmpty(prevLoc) && loc.equalsIgnoreCase(prevLoc)
                                    && !TextUtils.isEmpty(statusCodeTemp) && OrderUtils.getInscanStatuses().contains(statusCodeTemp)) {
                                continue;
                            }
                            // This catches the case the first rule excludes, where both locations
                            // are empty. Example: entry A has no location and is kept, so prevLoc
                            // becomes ""; a following in-scan entry B with no location is skipped.
                            if (TextUtils.isEmpty(prevLoc) && TextUtils.isEmpty(loc) && !TextUtils.isEmpty(statusCodeTemp)
                                    && OrderUtils.getInscanStatuses().contains(statusCodeTemp)) {
                                continue;
                            }
                            hList.add(history);
                            // prevLoc changes only for kept entries, so each comparison is against
                            // the last row shown, not the last entry read.
                            prevLoc = loc;
                        }
                        if (hList.size() == 0) {
                            showToast(getString(R.string.no_tacking_data_for_suborder));
                            // INVISIBLE rather than GONE keeps the container's space in the
                            // layout.
                            historyContainer.setVisibility(View.INVISIBLE);
                            return;
                        }
                        historyContainer.setVisibility(View.VISIBLE);

                        for (int i = 0; i < hList.size(); i++) {
                            History history = hList.get(i);
                            if (history == null)
                                continue;
                            // A renderer is created per row on the same container; the row index
                            // and total count let it know where each row sits in the timeline.
                            OrderTrackingRenderer renderer = new OrderTrackingRenderer(getActivity(), historyContainer);
                            View trackingItem = renderer.addTrackingItem(i + "");

                            renderer.bindTrackingItem(trackingItem, history, i, hList.size());

                        }

                    } else {
                        historyContainer.setVisibility(View.INVISIBLE);
                        showToast(getString(R.string.no_tacking_data_for_suborder));
                    }
                } else {
                    showToast(getString(R.string.no_tacking_data_for_suborder));
                }
            }
        } catch (Exception e) {
            // Any failure while rendering is printed and swallowed, so rows already added stay on
            // screen.
            e.printStackTrace();
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setActionBarSubtitle(getString(R.string.track_order));
        try {
            if (!TextUtils.isEmpty(orderStatus)) {
                // The status is lowercased and then capitalised, so "SHIPPED" becomes "Shipped"
                // before it is passed to R.string.subtitle_status. If that step throws, the
                // track_order subtitle set above remains.
                StringBuilder titleString = new StringBuilder(orderStatus.toLowerCase());
                titleString.setCharAt(0, Character.toUpperCase(titleString.charAt(0)));
                AppCompatActivity appCompatActivity = ((AppCompatActivity) getActivity());
                appCompatActivity.getSupportActionBar().setSubtitle(getString(R.string.subtitle_status, titleString));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_track_order, container, false);

        bindViews(rootView);

        Bundle bundle = getArguments();
        if (bundle != null) {
            productName = bundle.getString("product_name");
            productAttribute = bundle.getString("product_attribute");
            // These keys must match the sender's keys exactly, including the colon in
            // "OrderStatus:".
            orderStatus = bundle.getString("OrderStatus:");
            packageReference = bundle.getString("packageReferenceCode");
            customerCity = bundle.getString("ORDER_CUTOMERCITY");
            fulfilmentMode = bundle.getString("ORDER_FULFILMENTMODE");
            orderedDate = bundle.getString("ORDEREDDATE_SHIPPINGDATE");
        }

        // Analytics and the header run after the arguments are read, so they see the passed
        // values.
        sendAnalytics();
        populateHeader();

        return rootView;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        try {
            if (!isAdded())
                return;
            // Uses the same isAdded guard as onResponse, then clears progress before showing the
            // toast.
            hideProgress();

            showErrorDetailed(error);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The request starts here, after bindViews has set historyContainer, and each new view
        // creation sends a fresh request.
        loadTrackingData();
    }
}
