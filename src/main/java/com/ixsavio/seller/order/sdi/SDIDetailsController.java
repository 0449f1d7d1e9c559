/*
 * Drives the action area of one order package card and the dialog that collects per-item details
 * for it. updateButtons picks which rows and buttons show for the pending or printed category. It
 * wires their clicks to the callback, the reject dialog, a courier tracking screen or the details
 * dialog. The details dialog walks the package items through currentItemIndex, builds
 * packageDetails, then hands them to SDIHelper.validateDetails. validateListener reports the
 * outcome and, on success, calls updateButtons again to swap the details row for the dispatch row;
 * currentItemIndex and packageDetails are reset each time the details row is tapped.
 */
package com.ixsavio.seller.order.sdi;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import app.ui.util.TextHelper;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;
import com.google.android.material.textfield.TextInputLayout;
import com.ixsavio.seller.R;
import com.ixsavio.seller.base.activity.BaseActivity;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.ValidateDetailsRequest;
import com.ixsavio.seller.network.model.response.GetOrderPackagesResponse;
import com.ixsavio.seller.network.model.response.ValidateDetailsResponse;
import com.ixsavio.seller.order.activity.SDIOrderStatusActivity;
import com.ixsavio.seller.order.adapter.OrderPackageAdapter;
import com.ixsavio.seller.order.fragment.OrdersFragment;
import com.ixsavio.seller.order.helper.OrderTrackingEvents;
import com.ixsavio.seller.twoFactorAuth.OtpLauncher;
import com.ixsavio.seller.util.AppUtils;
import com.ixsavio.uimodule.views.AppFontEditText;

import java.util.ArrayList;
import java.util.List;

public class SDIDetailsController {

    /**
     * Card view searched by updateButtons and passed to onItemAction on accept; when it is null,
     * updateButtons does nothing.
     */
    private View rootView;

    private Context context;

    /**
     * These row and button references are looked up again from rootView on every updateButtons
     * call, so they hold nothing before the first call.
     */
    private View detailsOrderRow;

    private View buttonRow;

    private View dispatchOrderRow;

    private View orderStatusRow;

    private View trackOrderButton;

    private View rejectButton;

    private View acceptButton;

    /**
     * Package whose items, codes, fulfillment mode and tracking URL feed the actions; it is
     * checked for null only before the tracking button and the details dialog.
     */
    private GetOrderPackagesResponse.Payload.Package orderPackage;

    /**
     * Receives accept and dispatch actions; when it is an OrderPackageAdapter it also shows and
     * hides progress around validation.
     */
    private SdiCallback itemListener;

    /**
     * Card position forwarded to the reject dialog and to onItemAction.
     */
    private int orderPosition;

    /**
     * Index into the package items of the item the open details dialog is asking about.
     */
    int currentItemIndex=0;

    /**
     * Entries collected by the details dialog, one per item actually shown; items skipped for
     * having no label get none. Cleared when the details row is tapped, not on cancel.
     */
    List<ValidateDetailsRequest.SDInstantPackageDetails> packageDetails;

    /**
     * Not callable from outside; instances come only from the public constructor.
     */
    private SDIDetailsController() {
    }

    public SDIDetailsController(Context context, View rootView, SdiCallback itemListener,
                                GetOrderPackagesResponse.Payload.Package orderPackage, int orderPosition) {
        super();
        this.context = context;
        this.rootView = rootView;
        this.itemListener = itemListener;
        this.orderPackage = orderPackage;
        // Starts empty; only the details dialog fills it.
        packageDetails = new ArrayList<>();
        this.orderPosition=orderPosition;
    }

    /**
     * listSize is the last item index (item count minus one), not the count, so 0 means one item
     * and -1 an empty list, which returns without a dialog.
     */
    private void showDetailDialog(final int listSize) {
        if (-1 == listSize) return;

        // A single-item package gets Save on its first screen; longer ones start with Next.
        String actionButtonText = context.getString(R.string.str_next);

        if(listSize == 0)
            actionButtonText=context.getString(R.string.str_save);

        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View orderDetalilsLayout = layoutInflater.inflate(R.layout.sdi_product_deatil_dailog, null);

        if (null == orderDetalilsLayout) return;

        final TextInputLayout hintLayout = (TextInputLayout) orderDetalilsLayout.findViewById(R.id.tvSDIOrderDetails);

        // The first hint comes from item 0 because the caller resets currentItemIndex; an empty
        // first label is shown through valueOrNotApplicable rather than skipped.
        hintLayout.setHint(AppUtils.valueOrNotApplicable(context,orderPackage.getItems().get(currentItemIndex).getDetailsLabel()));

        final AppFontEditText editText = (AppFontEditText) orderDetalilsLayout.findViewById(R.id.etSDIOrderDetails);
        TextHelper.setNormalTint(context, editText);


        // Not cancelable and with autoDismiss off, so the dialog closes only through the explicit
        // dismiss calls below, and a failed input check leaves it open.
        MaterialDialog dialog = new MaterialDialog.Builder(context)
                .customView(orderDetalilsLayout, false)
                .positiveText(actionButtonText)
                .cancelable(false).autoDismiss(false)
                .typeface(TextHelper.getMediumFont(context), TextHelper.getRegularFont(context))
                .negativeColorRes(R.color.color_dark_grey)
                .negativeText(R.string.button_cancel)
                .callback(new MaterialDialog.ButtonCallback() {

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        super.onNegative(dialog);
                        // Cancelling keeps entries already added to packageDetails; they are
                        // cleared on the next tap of the details row.
                        dialog.dismiss();
                    }

                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        // Empty input blocks progress, and the same dialog stays open on the same
                        // item.
                        if (null == editText.getText() || editText.getText().length() == 0) {
                            TextHelper.showShortToast(context,"Enter IMEI number");
                            return;
                        }

                        // On the last index, record this item and send everything collected for
                        // validation.
                        if(currentItemIndex == listSize)
                        {
                            ValidateDetailsRequest.SDInstantPackageDetails sDInstantPackageDetailsRequest= new  ValidateDetailsRequest.SDInstantPackageDetails();
                            sDInstantPackageDetailsRequest.setLabel(editText.getText().toString());
                            sDInstantPackageDetailsRequest.setSuborderCode(orderPackage.getItems().get(currentItemIndex).getSuborderCode());
                            packageDetails.add(sDInstantPackageDetailsRequest);

                            // Progress shows only when the callback is an OrderPackageAdapter;
                            // validateListener hides it the same way.
                            if(itemListener instanceof OrderPackageAdapter)
                                ((OrderPackageAdapter) itemListener).showProgress();

                            OrderTrackingEvents.trackEnterDetails();
                            SDIHelper.validateDetails(packageDetails,validateListener);
                            dialog.dismiss();
                        }
                        else if(currentItemIndex<listSize)
                        {
                            // Record the current item, then look for the next item that has a
                            // label.
                            ValidateDetailsRequest.SDInstantPackageDetails sDInstantPackageDetailsRequest= new  ValidateDetailsRequest.SDInstantPackageDetails();
                            sDInstantPackageDetailsRequest.setLabel(editText.getText().toString());
                            sDInstantPackageDetailsRequest.setSuborderCode(orderPackage.getItems().get(currentItemIndex).getSuborderCode());

                            packageDetails.add(sDInstantPackageDetailsRequest);

                            // Clear the field so the next item starts blank.
                            editText.setText("");

                            // skip the following items that have no details label
                            for (int i=currentItemIndex+1;i<=listSize;i++)
                            {
                                // Each unlabelled item moves currentItemIndex onto it, so after
                                // the loop it sits one before the next labelled item. Example:
                                // labels A, empty, B, C (listSize 3) from index 0: item 1 is empty
                                // so the index becomes 1, and item 2 breaks the loop.
                                if(TextUtils.isEmpty(orderPackage.getItems().get(i).getDetailsLabel()))
                                {
                                    currentItemIndex++;
                                }
                                else
                                {
                                    break;
                                }
                            }
                            // All remaining items were unlabelled, so submit now instead of
                            // showing another screen.
                            if(currentItemIndex==listSize)
                            {
                                if(itemListener instanceof OrderPackageAdapter)
                                    ((OrderPackageAdapter) itemListener).showProgress();

                                OrderTrackingEvents.trackEnterDetails();
                                SDIHelper.validateDetails(packageDetails,validateListener);
                                dialog.dismiss();
                            }
                            else
                            {
                                // The index is still one short of the next item here; if that next
                                // item is the last one, the button becomes Save. In the example,
                                // index 1 is not listSize-1 (2), so Next stays; the following
                                // press on item 2 leaves index 2 and switches to Save.
                                if(currentItemIndex==listSize-1)
                                {
                                    dialog.getActionButton(DialogAction.POSITIVE).setText(context.getString(R.string.str_save));
                                }
                                else
                                {
                                    dialog.getActionButton(DialogAction.POSITIVE).setText(context.getString(R.string.str_next));
                                }

                                // Step onto the next labelled item and show its label; in the
                                // example 1 becomes 2 with hint B.
                                currentItemIndex++;
                                hintLayout.setHint(AppUtils.valueOrNotApplicable(context,orderPackage.getItems().get(currentItemIndex).getDetailsLabel()));
                            }
                        }
                    }
                }).build();


        // Clearing these flags lets the dialog's field take focus and use the input method, and
        // the soft input mode asks for the keyboard to be shown when the dialog opens.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        dialog.show();

    }

    /**
     * Opens SDIOrderStatusActivity in courier-tracking mode; the receiving screen reads the
     * isTrackCourier and url extras by these keys.
     */
    private void openTrackingUrl(String trackingURL) {
        Intent courierTrackingIntent = new Intent(context, SDIOrderStatusActivity.class);
        courierTrackingIntent.putExtra("isTrackCourier" , true);
        courierTrackingIntent.putExtra("url" , trackingURL);
        context.startActivity(courierTrackingIntent);

    }


    /**
     * Shows a non-cancelable message with only OK; with refresh true, OK calls updateButtons for
     * the printed category with details hidden, which puts the dispatch row in place of the
     * details row.
     */
    public void showMessageDialog(Context context, String message, final boolean refresh) {
        new MaterialDialog.Builder(context)
                .content(message + "")
                .cancelable(false)
                .positiveText(R.string.str_ok_btn_dialog)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        if (refresh) {
                            updateButtons(OrdersFragment.ORDER_CATEGORY.PRINTED, false);
                        }
                    }
                })
                .positiveColor(ContextCompat.getColor(context,R.color.theme_blue))
                .build()
                .show();
    }

    /**
     * Categories are matched by title resource id rather than by enum identity; pending, printed
     * and every other category each get their own layout and handlers.
     */
    public void updateButtons(OrdersFragment.ORDER_CATEGORY orderCategory, boolean showDetails) {
        if(rootView==null)
            return;

        orderStatusRow = rootView.findViewById(R.id.llOrderStatusRow);
        trackOrderButton = rootView.findViewById(R.id.btnTrackOrder);
        rejectButton = rootView.findViewById(R.id.btnReject);
        acceptButton = rootView.findViewById(R.id.btnAccept);
        buttonRow = rootView.findViewById(R.id.llButtonRow);
        dispatchOrderRow=rootView.findViewById(R.id.llDispatchOrder);
        detailsOrderRow=rootView.findViewById(R.id.llDetailsOrder);

        if (orderCategory.getTitleResId() == OrdersFragment.ORDER_CATEGORY.PENDING.getTitleResId()) {
            orderStatusRow.setVisibility(View.GONE);
            buttonRow.setVisibility(View.VISIBLE);

            rejectButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OrderTrackingEvents.trackReject();
                    // Reject goes through SDIHelper's dialog with the package code, callback and
                    // position rather than straight to the callback.
                    SDIHelper.showRejectDialog(context,orderPackage.getPackageReferenceCode(), itemListener, orderPosition);
                }
            });

            acceptButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Accept is ignored when there is no callback.
                    if (itemListener != null) {
                        OrderTrackingEvents.trackAccept();
                        itemListener.onItemAction(orderPackage.getPackageReferenceCode(), orderPackage.getFulfillmentMode(), rootView, orderPosition);
                    }
                }
            });

        } else if (orderCategory.getTitleResId() == OrdersFragment.ORDER_CATEGORY.PRINTED.getTitleResId()) {

            // showDetails picks which of the two printed-state rows is visible; exactly one of
            // them is shown.
            if(showDetails){
                dispatchOrderRow.setVisibility(View.GONE);
                detailsOrderRow.setVisibility(View.VISIBLE);
            }
            else {
                dispatchOrderRow.setVisibility(View.VISIBLE);
                detailsOrderRow.setVisibility(View.GONE);
            }

            orderStatusRow.setVisibility(View.VISIBLE);
            buttonRow.setVisibility(View.GONE);

            // The track button appears only for a non-null package with a non-empty tracking URL;
            // INVISIBLE keeps its space in the layout.
            if (orderPackage != null && !TextUtils.isEmpty(orderPackage.getTrackingURL())) {
                trackOrderButton.setVisibility(View.VISIBLE);
                trackOrderButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        OrderTrackingEvents.trackCourierTracking();
                        openTrackingUrl(orderPackage.getTrackingURL());
                    }
                });
            } else {
                trackOrderButton.setVisibility(View.INVISIBLE);
            }

            dispatchOrderRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemListener != null) {
                        OrderTrackingEvents.trackDispatch();
                        itemListener.onInfoUpdate(orderPackage.getFulfillmentMode(), orderPackage.getPackageReferenceCode());
                    }
                }
            });

            detailsOrderRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // With no package or item list there is nothing to ask, so the tap is ignored.
                    if (orderPackage==null || null == orderPackage.getItems())
                        return;

                    // Start a fresh pass: drop entries from any earlier, possibly cancelled, pass
                    // and begin at item 0.
                    packageDetails.clear();
                    currentItemIndex=0;

                    // Passes the last index, so an empty item list gives -1 and showDetailDialog
                    // returns.
                    showDetailDialog(orderPackage.getItems().size()-1);
                }
            });


        } else {
            // Other categories hide both rows and detach the track, reject and accept handlers;
            // the dispatch and details row handlers are left as they were.
            orderStatusRow.setVisibility(View.GONE);
            buttonRow.setVisibility(View.GONE);
            trackOrderButton.setOnClickListener(null);
            rejectButton.setOnClickListener(null);
            acceptButton.setOnClickListener(null);
        }
    }

    /**
     * Receives the result of the SDIHelper.validateDetails call started by the details dialog.
     */
    private ResponseCallback<ValidateDetailsResponse> validateListener = new ResponseCallback<ValidateDetailsResponse>() {
        @Override
        public void onResponse(ValidateDetailsResponse response) {
            // Progress is hidden first on every path, including a null response.
            if(itemListener instanceof OrderPackageAdapter)
                ((OrderPackageAdapter) itemListener).hideProgress();

            if(null == response)
                return;

            ValidateDetailsResponse.Payload payload = response.getPayload();

            // A successful response with a payload ends in a message: the saved text with refresh
            // on success, or the payload's failure message without refresh.
            if (response.isSuccessful() && payload != null) {

                if(payload.isSuccess())
                    showMessageDialog(context, context.getString(R.string.str_data_saved),true);
                else
                    showMessageDialog(context,payload.getFailureMessage(),false);
            } else {
                // Any other response goes to OtpLauncher; context must be a BaseActivity here or
                // the cast throws ClassCastException.
                OtpLauncher.launchOtpActivity((BaseActivity) context, context, response, context.getString(R.string.nav_orders));
            }

        }

        @Override
        public void onErrorResponse(VolleyError volleyError) {
            if(itemListener instanceof OrderPackageAdapter)
                ((OrderPackageAdapter) itemListener).hideProgress();

            // Any exception while showing the toast is printed and swallowed rather than thrown
            // back into the network callback.
            try {
                if (volleyError instanceof NoConnectionError)
                    TextHelper.showShortToast(context, context.getString(R.string.no_network));
                else
                    TextHelper.showShortToast(context,volleyError.getMessage());

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    };
}
