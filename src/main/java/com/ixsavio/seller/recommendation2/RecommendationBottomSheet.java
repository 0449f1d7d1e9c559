/*
 * Controls the product recommendation bottom sheet shown from the dashboard or search screen. A
 * caller first calls initSheet, which finds the activity's BottomSheetLayout and shows a freshly
 * inflated content view. The caller then calls showRecommendation, which fills that view,
 * remembers the flag and item, and fetches the competitive price to fill in later. The content
 * view calls back here to dismiss, reshow or report a not-interested reason. Its Start Selling
 * button routes here to open the product detail or the add-product screen.
 */
package com.ixsavio.seller.recommendation2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.ixsavio.seller.R;
import com.ixsavio.seller.base.activity.BaseActivity;
import com.ixsavio.seller.catalog.activity.AddProductDetailsActivity2;
import com.ixsavio.seller.catalog.activity.ProductDetailActivity;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.api.CompetitivePriceCall;
import com.ixsavio.seller.network.api.RecoHideApi;
import com.ixsavio.seller.network.api.RecommendationsAPI;
import com.ixsavio.seller.network.model.response.CompetitivePriceResponse;
import com.ixsavio.seller.network.model.response.NoThanksAPIResponse;
import com.ixsavio.seller.network.model.response.RecommendationsResponse;

public class RecommendationBottomSheet implements View.OnClickListener {

    private final RecommendationItemCallback sheetView;
    private BottomSheetLayout bottomSheet;
    private RecommendationsAPI.RecommendationFlag recommendationFlag;
    private View contentView;
    /**
     * Set by showRecommendation and read by the Start Selling click, so it must be set before
     * onClick runs.
     */
    private RecommendationsResponse.Payload.Items selectedItem;
    private final BaseActivity activity;

    public RecommendationBottomSheet(BaseActivity activity) {
        this.activity = activity;
        sheetView = new RecommendationSheetViewImpl(
                this, activity, recommendationFlag);
    }

    /**
     * Reports the reason to analytics, then asks the server to hide this SUPC for the given
     * recommendation type. The response and error callbacks only check the activity and do not
     * change the screen.
     */
    private void sendNotInterested(String reason, String SUPC,
            RecommendationsAPI.RecommendationFlagNotIntrested flag) {
        RecommendationAnalytics.trackNotInterested(reason);
        RecoHideApi.RecoHideBuilder builder = new RecoHideApi.RecoHideBuilder();
        builder.context(flag
                .getRecomType());
        builder.supc(SUPC);
        builder.reasonCode(reason);
        builder.tag(this.activity);
        builder.listener(new ResponseCallback<NoThanksAPIResponse>() {

            @Override
            public void onResponse(NoThanksAPIResponse response) {

                if (null == activity) {
                    return;
                }

                if (null != response) {
                    if (response.isSuccess()) {

                    } else {

                    }
                }


            }


            @Override
            public void onErrorResponse(VolleyError error) {

                if (null == activity) {
                    return;
                }
            }
        });
        builder.build().execute();
    }

    /**
     * Passes the SUPC under Key_Supc, the same extra name used for the add-product screen.
     */
    private void openProductDetail(RecommendationsResponse.Payload.Items item) {
        Intent intent = new Intent(activity,
                ProductDetailActivity.class);
        intent.putExtra("Key_Supc",
                item.getSupc());
        activity.startActivity(intent);
    }

    public void hideSheet() {
        bottomSheet.dismissSheet();
    }

    /**
     * Maps the flag stored by showRecommendation to its not-interested counterpart, so
     * showRecommendation must have run first. It then reports the reason and closes the sheet
     * without waiting for the server.
     */
    public void onNotInterestedReason(String reason, String SUPC) {

        RecommendationsAPI.RecommendationFlagNotIntrested flag = null;
        switch (recommendationFlag) {
            case FOR_BEST_SELLING:
                flag = RecommendationsAPI.RecommendationFlagNotIntrested.FOR_BEST_SELLING;
                break;
            case FOR_MUST_ADD_STOCK:
                flag = RecommendationsAPI.RecommendationFlagNotIntrested.FOR_MUST_ADD_STOCK;
                break;
            case FOR_TOP_TRENDING:
                flag = RecommendationsAPI.RecommendationFlagNotIntrested.FOR_TOP_TRENDING;
                break;
            case FOR_SIMILAR_PRODUCTS:
                flag = RecommendationsAPI.RecommendationFlagNotIntrested.FOR_SIMILAR_PRODUCTS;
                break;
            case FOR_RECENTLY_ADDED:
                flag = RecommendationsAPI.RecommendationFlagNotIntrested.FOR_RECENTLY_ADDED;
                break;
            case FOR_PROD_VARIATION_NEEDED:
                flag = RecommendationsAPI.RecommendationFlagNotIntrested.FOR_PROD_VARIATION_NEEDED;
                break;
        }

        sendNotInterested(reason, SUPC, flag);
        bottomSheet.dismissSheet();
    }

    /**
     * Shows the same content view again and requests layout. It is used after the reasons list is
     * revealed, so the sheet is measured again with the reasons visible.
     */
    public void showSheet() {
        bottomSheet.showWithSheetView(contentView);
        bottomSheet.requestLayout();
    }

    /**
     * Before the request starts, the view is filled with -1 as the price, which it shows blank.
     * Only a successful response replaces it with the minimum price; a null or unsuccessful
     * response leaves it blank.
     */
    public void showRecommendation(final RecommendationsResponse.Payload.Items item,
            RecommendationsAPI.RecommendationFlag flag) {
        sheetView.onItemAction(item, -1);
        recommendationFlag = flag;
        CompetitivePriceCall.CompetitivePriceBuilder builderCompetitive =
                new CompetitivePriceCall.CompetitivePriceBuilder();
        builderCompetitive.supc(
                item.getSupc());
        builderCompetitive.tag(this.activity);
        builderCompetitive.listener(new ResponseCallback<CompetitivePriceResponse>() {

            @Override
            public void onResponse(CompetitivePriceResponse response) {

                if (null != response) {

                    if (response.isSuccessful()) {
                        sheetView.onItemAction(item,
                                response.getPayload().getMinPrice());

                    }
                }
            }


            // On a network error the activity shows a message: the no-network text for a missing
            // connection, otherwise the error's own message. Any exception while showing it is
            // only printed.
            @Override
            public void onErrorResponse(VolleyError error) {

                if (null != activity) {
                    try {
                        if (error instanceof NoConnectionError) {
                            activity.showMessage(activity
                                    .getString(R.string.no_network));
                        } else {
                            activity.showMessage(error.getMessage());
                        }
                    } catch (Exception e) {

                        e.printStackTrace();
                    }

                }
            }
        });
        builderCompetitive.build().execute();
        selectedItem = item;
    }

    /**
     * Must run before showRecommendation, because it inflates the content view whose widgets are
     * filled later. The activity layout must contain a BottomSheetLayout with id bottomsheet.
     */
    public void initSheet() {
        bottomSheet = (BottomSheetLayout) activity
                .findViewById(R.id.bottomsheet);
        bottomSheet.requestLayout();
        contentView = sheetView.getItemView();
        bottomSheet.showWithSheetView(contentView);

    }

    /**
     * Only the start_selling button is acted on; other views sharing this listener are ignored.
     * Already-listed items open the product detail and others open the add-product screen, both
     * keyed by SUPC.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.start_selling) {
            bottomSheet.dismissSheet();
            if (selectedItem.isListingFlag()) {
                openProductDetail(selectedItem);
            } else {
                Intent intent = new Intent(activity,
                        AddProductDetailsActivity2.class);
                Bundle bundle = new Bundle();
                bundle.putString("Key_Supc",
                        selectedItem.getSupc());
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }
        }
    }
}
