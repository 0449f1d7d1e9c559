/*
 * Drives a paged list of order packages for one order category. buildRequest turns the start and
 * size that NetworkListAdapter asks for into a GetOrderPackages request, extractItems and
 * countItems read the reply, and bindItem lays out each card by the package's getSdInstant and
 * getSdPlus flags. Card buttons and helpers call back into the overridden methods, which send
 * accept, reject, manifest, cancel and move-to-printed requests and apply the replies through
 * shared fields and position-keyed state maps. For the PENDING category a Timer advances a local
 * server clock each second and posts tickRunnable to refresh the registered countdowns.
 */
package com.ixsavio.seller.order.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.ixsavio.seller.Downloads.Helper.DownloadPath;
import com.ixsavio.seller.R;
import com.ixsavio.seller.SDApplication;
import com.ixsavio.seller.base.adapter.NetworkListAdapter;
import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.api.CreateManifestApi;
import com.ixsavio.seller.network.api.ExistingManifestApi;
import com.ixsavio.seller.network.api.GetActiveManifestApi;
import com.ixsavio.seller.network.api.GetOrderPackages;
import com.ixsavio.seller.network.api.MarkOOSCall;
import com.ixsavio.seller.network.api.MoveToPrinted;
import com.ixsavio.seller.network.api.TrackMetricApi;
import com.ixsavio.seller.network.model.request.GenericFilter;
import com.ixsavio.seller.network.model.response.AcceptPackageResponse;
import com.ixsavio.seller.network.model.response.GetOrderPackagesResponse;
import com.ixsavio.seller.network.model.response.MarkOOSResponse;
import com.ixsavio.seller.network.model.response.MoveToprintedResponse;
import com.ixsavio.seller.network.model.response.RejectPackageResponse;
import com.ixsavio.seller.order.activity.MarkOOSActivity;
import com.ixsavio.seller.order.activity.NonSDListActivity;
import com.ixsavio.seller.order.activity.OrderDetailActivity;
import com.ixsavio.seller.order.activity.SDIOrderStatusActivity;
import com.ixsavio.seller.order.activity.SplitOrderListActivity;
import com.ixsavio.seller.order.activity.TrackOrderActivity;
import com.ixsavio.seller.order.fragment.OrderListFragment;
import com.ixsavio.seller.order.fragment.OrdersFragment;
import com.ixsavio.seller.order.helper.OrderItemViewHelper;
import com.ixsavio.seller.order.helper.OrderSearchType;
import com.ixsavio.seller.order.helper.OrderTrackingEvents;
import com.ixsavio.seller.order.helper.OrderUtils;
import com.ixsavio.seller.order.helper.PackageResponseListener;
import com.ixsavio.seller.order.helper.PrintOptionListener;
import com.ixsavio.seller.order.helper.SplitDataWrapper;
import com.ixsavio.seller.order.sdi.SDIDetailsController;
import com.ixsavio.seller.order.sdi.SDIHelper;
import com.ixsavio.seller.order.sdi.SdiCallback;
import com.ixsavio.seller.twoFactorAuth.OtpLauncher;
import com.ixsavio.seller.util.AppUtils;
import com.ixsavio.seller.util.DateFormatter;
import com.ixsavio.seller.util.Logger;
import com.ixsavio.seller.util.PermissionHelper;
import com.ixsavio.uimodule.views.AppFontButton;
import com.ixsavio.uimodule.views.AppFontTextView;
import com.ixsavio.uimodule.views.CircleNetworkImageView;
import com.ixsavio.uimodule.views.GlideImageView;

import app.ui.util.TextHelper;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Paged adapter whose rows are GetOrderPackagesResponse packages. Card controllers and helpers
 * built in bindItem receive this adapter and call back into the overridden methods below, so a
 * row's position and package come back here when a button is pressed. State is reported either to
 * an OrdersFragment set through setFragment or to the NonSDListActivity passed to the constructor.
 * Several methods check only one of the two, so which host is present decides which branch runs.
 */
public class OrderPackageAdapter extends NetworkListAdapter<GetOrderPackagesResponse, GetOrderPackagesResponse.Payload.Package> implements SdiCallback {
    private SuperRecyclerView recyclerView;
    private Context context;
    private ArrayList<GetOrderPackagesResponse.Payload.Package> packages;
    private OrdersFragment fragment;
    private OrdersFragment.ORDER_CATEGORY category = null;
    private LayoutInflater inflater;
    private OrderListFragment orderListFragment;
    /**
     * Total result count from the last reply that carried one. It stays null until countItems sees
     * such a reply and is passed to tracking when a card is tapped.
     */
    private Integer totalCount = null;
    /**
     * With listType 1 the first request uses this as its page size. In other modes buildRequest
     * sets it to start + size after each request, and onPackageUpdate hands it to the list
     * activity.
     */
    public int endIndex = 0;
    /**
     * 15 * 60000 ms = 900000 ms, which is 15 minutes. A pending instant order's countdown ends at
     * its order date plus this value.
     */
    long rejectTime = 15 * 60000;
    /**
     * The value 1 selects the mode used inside the list activity. In that mode pull-to-refresh is
     * off, the first page is sized by endIndex, the list scrolls to the activity's selected
     * package, and cancelled rows also leave the print selection.
     */
    private int listType;
    private Boolean sdPlusEnabled;
    private final String searchKey;
    public NonSDListActivity activity;
    private GetOrderPackages currentRequest;
    private AppFontButton addPrintButton;
    /**
     * Package whose add-print button was last seen in the selected state. onItemsUpdate adds it to
     * printPackages when it is told isPackageItem is true.
     */
    private GetOrderPackagesResponse.Payload.Package pendingPackage;
    /**
     * Packages chosen for printing. onItemsUpdate checks indexOf before adding, so a package is
     * not added twice, and refreshList and the constructor empty the list.
     */
    public ArrayList<GetOrderPackagesResponse.Payload.Package> printPackages;
    private String searchType = null;
    /**
     * Package reference code of the package whose items were last sent to the cancel call.
     * cancelCallback uses it to find the row to remove.
     */
    private String searchText;
    /**
     * Action given to the last moveToPrinted call, returned to the activity in the result intent.
     */
    private String action;
    private PackageResponseListener packageResponseListener;
    /**
     * Package chosen in onPackageAction. requestPackageStatus and requestManifest read it, so they
     * must run after onPackageAction has set it.
     */
    public GetOrderPackagesResponse.Payload.Package selectedPackage;
    /**
     * Card view and package from the last card tap, used later by updateSuborderViews to redraw
     * that card.
     */
    private View clickedView;
    private GetOrderPackagesResponse.Payload.Package clickedPackage;
    /**
     * Data position stored by onPackageAction; setManifestResult writes the manifest status to the
     * item at this position.
     */
    private int selectedPosition;

    private GenericFilter.Filter filter;
    private List<String> nonSdPlusModes;
    private PrintOptionListener printOptionListener;
    /**
     * Position of the accept or reject request in flight. Only one position is held, and the
     * callbacks read it when the response arrives.
     */
    private int actionPosition;
    /**
     * Maps a data position to the holder showing a pending countdown. It is a concurrent map
     * because bindItem adds to it while tickRunnable walks it. Entries are removed after a
     * successful accept or reject, and the map is cleared on every first-page load.
     */
    private ConcurrentHashMap<Integer, OrderViewHolder> countdownHolders;
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Created in startTimer; the no-argument Handler constructor binds it to the looper of the
     * thread that calls startTimer, so tickRunnable runs there.
     */
    private Handler handler = null;
    /**
     * Walks every registered holder and recomputes its countdown from serverTime. The enumeration
     * from ConcurrentHashMap.elements is weakly consistent, so holders added or removed during the
     * walk do not raise ConcurrentModificationException.
     */
    private Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            if (countdownHolders != null && countdownHolders.size() > 0) {
                Enumeration<OrderViewHolder> enumerator = countdownHolders.elements();
                while (enumerator.hasMoreElements()) {
                    OrderViewHolder holder = enumerator.nextElement();
                    holder.updateCountdown();
                }
            }
        }
    };
    /**
     * Server clock taken from the last reply and moved forward 1000 ms on each timer tick.
     * OrderViewHolder.updateCountdown reads it.
     */
    private Long serverTime;
    /**
     * Data positions whose accept or reject succeeded. bindItem reads these maps to pick the row
     * status, and buildRequest clears them on a first-page load because the positions would no
     * longer match the new rows.
     */
    private HashMap<Integer, Boolean> acceptedStates;
    private HashMap<Integer, Boolean> rejectedStates;
    /**
     * Fulfilment modes in the order moveToPrinted grouped them, each listed once. printCallback
     * walks this list to read the payload map keyed by mode.
     */
    private List<String> fulfilmentModes;
    /**
     * Copy of the item reference codes sent in the last cancel request.
     */
    private ArrayList<CharSequence> itemReferences;
    /**
     * Item reference codes of the package row removed after the last successful cancel.
     */
    private ArrayList<CharSequence> cancelledItemRefs;

    /**
     * Stores the arguments, appends the initial packages to the base list and hides the header.
     * category must not be null, because its title resource id is read here and in most other
     * methods.
     */
    public OrderPackageAdapter(Context context, ArrayList<GetOrderPackagesResponse.Payload.Package> packages, OrdersFragment.ORDER_CATEGORY category, SuperRecyclerView recyclerView, int listType, Boolean sdPlusEnabled, NonSDListActivity activity, int endIndex, String searchKey) {
        super(context, recyclerView);
        this.recyclerView = recyclerView;
        this.context = context;
        this.packages = packages;
        this.category = category;
        this.listType = listType;
        this.sdPlusEnabled = sdPlusEnabled;
        this.sdPlusEnabled = sdPlusEnabled;
        this.endIndex = endIndex;
        this.searchKey = searchKey;
        this.inflater = LayoutInflater.from(context);
        addPackages(packages);
        this.activity = activity;
        setShowHeader(false);
        // Categories are matched by their title resource ids throughout the adapter. Only the
        // PRINTED category gets the scan-barcode action button.
        if (OrdersFragment.ORDER_CATEGORY.PRINTED.getTitleResId() == this.category.getTitleResId()) {
            setActionButton(true, context.getString(R.string.scan_barcode_orders), null);
        }
        printPackages = new ArrayList<>();
        // This listener receives the replies to the active-manifest, create-manifest and
        // existing-manifest requests sent by this adapter.
        packageResponseListener = new PackageResponseListener(this, context);
        if (listType == 1) {
            addPrintButton = null;
            pendingPackage = null;
            printPackages.clear();
        }
        // Each adapter gets fresh collections. releaseResources later sets them to null.
        countdownHolders = new ConcurrentHashMap<>();
        itemReferences = new ArrayList<>();
        printPackages = new ArrayList<>();
        acceptedStates = new HashMap<>();
        rejectedStates = new HashMap<>();
        fulfilmentModes = new ArrayList<>();
        itemReferences = new ArrayList<>();
        cancelledItemRefs = new ArrayList<>();

    }

    /**
     * Maps a status code case-insensitively. For example "ffd" gives "Delivered" and "SHP" gives
     * "Intransit", while null, empty or any other code gives an empty string. openTrackOrder uses
     * it for tracking and for the bundle passed to the tracking screen.
     */
    private String mapFulfilmentStatus(String apiStatus) {
        if (TextUtils.isEmpty(apiStatus))
            return "";
        String finalStatus = "";
        if (apiStatus.equalsIgnoreCase("FFD")) {
            finalStatus = "Delivered";
        } else if (apiStatus.equalsIgnoreCase("SHP")) {
            finalStatus = "Intransit";
        }
        return finalStatus;
    }


    /**
     * Handles the move-to-printed reply. For each fulfilment mode in the payload it queues a
     * download of the returned file and counts the package codes, then returns the total to the
     * list activity or shows a confirmation dialog.
     */
    private ResponseCallback<MoveToprintedResponse> printCallback = new ResponseCallback<MoveToprintedResponse>() {
        @Override
        public void onResponse(MoveToprintedResponse response) {
            if (context == null || response == null) {
                return;
            }
            if (response.isSuccessful()) {
                MoveToprintedResponse.Payload payload = response.getPayload();
                if (payload != null) {
                    int i;
                    int packages = 0;
                    String error = "";
                    // Modes are read in the order of fulfilmentModes; a mode missing from the
                    // payload map is skipped.
                    for (i = 0; i < fulfilmentModes.size(); i++) {
                        if (payload.getMovedToPrinted() == null || payload.getMovedToPrinted().get(fulfilmentModes.get(i)) == null) {
                            continue;
                        }

                        // If the mode carries a download URL, the file is queued through
                        // PermissionHelper into the orders download path. A negative id is treated
                        // as failure: the overlay is hidden, the buttons are re-enabled and the
                        // method returns without finishing the activity.
                        if (payload.getMovedToPrinted().get(fulfilmentModes.get(i)).getDownloadURL() != null) {
                            String downUrl = payload.getMovedToPrinted().get(fulfilmentModes.get(i)).getDownloadURL();
                            Long id = PermissionHelper.downloadFile(context, downUrl, DownloadPath.ORDERS.getPath());
                            if (id < 0) {
                                if (activity != null) {
                                    activity.progressOverlay.setVisibility(View.GONE);
                                    activity.printButton.setOnClickListener(activity);
                                    activity.emailButton.setOnClickListener(activity);
                                }
                                return;
                            }
                            // Queued download ids are collected in SDApplication.pendingIds.
                            SDApplication.pendingIds.add(id);
                        }
                        // The count adds both successful and failed package codes across all
                        // modes, and error keeps the first failure message of the last mode that
                        // had failures. For example, mode A with 3 successes and mode B with 1
                        // success and 2 failures give 6, with the message from B.
                        MoveToprintedResponse.Payload.FulfilmentObject fulmentObject = payload.getMovedToPrinted().get(fulfilmentModes.get(i));
                        if (fulmentObject.getSuccessPackages() != null && fulmentObject.getSuccessPackages().size() > 0) {
                            packages += fulmentObject.getSuccessPackages().size();
                            for (String id : fulmentObject.getSuccessPackages()) {
                                // One tracking metric is sent for each package code that was moved
                                // successfully, tagged with its mode.
                                TrackMetricApi.create("Order Fulfillment : Pending : Print", null, id, fulfilmentModes.get(i)).execute();
                            }
                        }
                        if (fulmentObject.getFailedPackages() != null && fulmentObject.getFailedPackages().size() > 0) {
                            packages += fulmentObject.getFailedPackages().size();
                            error = "" + fulmentObject.getFailedPackages().get(0).getFailureMsg();
                        }
                    }

                    // When hosted by the list activity, the result goes back as RESULT_OK with the
                    // print flag, count, action and failure message, and the activity finishes.
                    // Otherwise a dialog formats the count and the stored seller email into the
                    // printText string.
                    if (activity != null) {
                        Intent resultData = new Intent();
                        resultData.putExtra("isPrintSuccess", true);
                        resultData.putExtra("PRINT_PACKAGE_COUNT", packages);
                        resultData.putExtra("action", action);
                        resultData.putExtra("failure_msg", error);
                        activity.setResult(Activity.RESULT_OK, resultData);
                        activity.finish();
                    } else {
                        String email = PrefManager.getString("sellerEmail", "");
                        String message = String.format(context.getString(R.string.printText), packages + "", email);

                        MaterialDialog dialog = new MaterialDialog.Builder(context)
                                .title(context.getString(R.string.paackges_invoice_sent))
                                .content(message)
                                .positiveText(context.getString(android.R.string.ok))
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(MaterialDialog dialog, DialogAction which) {

                                    }
                                })
                                .show();
                    }

                } else {
                    // Successful reply without payload: the activity, if any, is closed and the
                    // server's error message is shown.
                    if (activity != null) {
                        activity.finish();
                    }
                    TextHelper.showShortToast(context, response.getErrorMessage());
                }
            } else {
                // An unsuccessful reply is passed to OtpLauncher together with the fragment, after
                // the activity, if any, is closed.
                if (activity != null) {
                    activity.finish();
                }
                OtpLauncher.launchOtpActivityFromFragment(fragment, context, response, context.getString(R.string.nav_orders));
            }
        }

        // Network failure: the activity's overlay and button listeners are restored so the user
        // can retry. A toast appears only for a ServerError.
        @Override
        public void onErrorResponse(VolleyError error) {
            if (context == null) {
                return;
            }

            if (activity != null) {
                activity.progressOverlay.setVisibility(View.GONE);
                activity.printButton.setOnClickListener(activity);
                activity.emailButton.setOnClickListener(activity);
            }

            if (error instanceof ServerError) {
                TextHelper.showShortToast(context, error.toString());
            }
        }
    };

    /**
     * Sends one move-to-printed request for the selected packages, grouped by fulfilment mode, and
     * tracks it as a print or an email. selectedPackages is emptied by the grouping, so callers
     * must not rely on its contents afterwards; count is taken before that.
     */
    public void moveToPrinted(String action, List<GetOrderPackagesResponse.Payload.Package> selectedPackages) {
        int count = selectedPackages.size();
        if (context == null) {
            return;
        }
        // Print and email listeners are removed while the request runs. printCallback restores
        // them on a failed download or an error, or the activity finishes.
        if (activity != null) {
            activity.progressOverlay.setVisibility(View.VISIBLE);
            activity.printButton.setOnClickListener(null);
            activity.emailButton.setOnClickListener(null);
        }
        // group the package codes by fulfilment mode
        HashMap<String, List<String>> packageMap = new HashMap<>();
        fulfilmentModes.clear();
        // Each pass takes the first remaining package's mode and moves every package with the same
        // mode into one code list. For example, [P1 in A, P2 in B, P3 in A] gives fulfilmentModes
        // [A, B] and map {A: [P1, P3], B: [P2]}.
        while (selectedPackages.size() > 0) {
            String fulfillmentMode = selectedPackages.get(0).getFulfillmentMode();
            fulfilmentModes.add(fulfillmentMode);
            List<String> packageCodes = new ArrayList<>();
            packageCodes.add(selectedPackages.get(0).getPackageReferenceCode());
            selectedPackages.remove(0);
            int i = 0;
            // The index does not advance after a removal, because remove shifts the next package
            // into the same index.
            while (i < selectedPackages.size()) {
                if (selectedPackages.get(i).getFulfillmentMode().equals(fulfillmentMode)) {
                    packageCodes.add(selectedPackages.get(i).getPackageReferenceCode());
                    selectedPackages.remove(i);
                    continue;
                }
                i++;
            }
            packageMap.put(fulfillmentMode, packageCodes);
        }
        String modes;
        if (fulfilmentModes != null) {
            // The modes are joined with underscores for tracking; the example above gives "A_B".
            modes = TextUtils.join("_", fulfilmentModes);
        } else {
            modes = "";
        }
        // Any action other than "PRINT" (in any case) is tracked as an email.
        if (action.equalsIgnoreCase("PRINT")) {
            OrderTrackingEvents.trackPrint(count, modes);
        } else {
            OrderTrackingEvents.trackEmail(count, modes);
        }
        // Kept so that printCallback can return the action in the result intent.
        this.action = action;
        MoveToPrinted.Builder builder = new MoveToPrinted.Builder();
        builder.setAction(action);
        builder.setMoveToPrinted(packageMap);
        builder.setTag(getRequestTag());
        builder.setListener(printCallback);
        builder.build().execute();
    }

    /**
     * Redraws the card last tapped after its suborders change. The title shows the package count
     * for more than one suborder and the product name for exactly one; an empty list leaves the
     * title as it is.
     */
    public void updateSuborderViews(ArrayList<SplitDataWrapper.Suborder> ordersList) {
        if (context == null)
            return;
        if (clickedView != null) {
            AppFontTextView productName = (AppFontTextView) clickedView.findViewById(R.id.tv_product_name);
            if (ordersList.size() > 1) {
                productName.setText(context.getString(R.string.orderlist_packages, ordersList.size()));
            } else if (ordersList.size() == 1) {
                productName.setText(ordersList.get(0).getProductName());
            }
        }
        // Removes from the tapped package's own item list every item whose suborder code is not in
        // ordersList, compared case-insensitively. Stepping i back keeps the check on the item
        // that slid into the freed index; for example, [S1, S2, S3] against [S1, S3] drops S2 and
        // then checks S3 at index 1.
        if (clickedPackage != null) {
            ArrayList<GetOrderPackagesResponse.Payload.Package.Item> items = (ArrayList<GetOrderPackagesResponse.Payload.Package.Item>) clickedPackage.getItems();
            for (int i = 0; i < items.size(); i++) {

                boolean isPresent = false;
                for (int j = 0; j < ordersList.size(); j++) {
                    if (items.get(i).getSuborderCode().equalsIgnoreCase(ordersList.get(j).getSuborderCode())) {
                        isPresent = true;
                        break;
                    }
                }
                if (!isPresent) {
                    items.remove(i);
                    --i;
                }
            }
            // The thumbnail strip starts at index 1, because item 0 is the main product icon. At
            // index 5 of a package with more than five items it shows an overflow bubble reading
            // itemCount - 5 followed by "+", then stops.
            int itemCount = items.size();
            LinearLayout itemsContainer = (LinearLayout) clickedView.findViewById(R.id.itemsContainer);
            View suborderView = clickedView.findViewById(R.id.llSuborder);
            AppFontTextView product_attribute = (AppFontTextView) clickedView.findViewById(R.id.tv_product_attribute);
            if (itemCount > 1) {
                for (int i = 1; i < itemCount; i++) {
                    GetOrderPackagesResponse.Payload.Package.Item currentItem = clickedPackage.getItems().get(i);
                    if (itemsContainer.getChildCount() > 0) {
                        itemsContainer.removeAllViews();
                    }
                    if (itemCount > 5 && i == 5) {
                        View additionalView = inflater.inflate(R.layout.circle_order_text_item, null);
                        if (additionalView != null) {
                            AppFontTextView orderCountTextView = (AppFontTextView) additionalView.findViewById(R.id.textview);
                            if (itemCount > 5) {
                                orderCountTextView.setText((itemCount - 5) + "+");
                                orderCountTextView.setTextColor(ContextCompat.getColor(context, R.color.theme_blue));
                                itemsContainer.addView(additionalView);
                                break;
                            }
                        }
                    } else {
                        View circleItemView = inflater.inflate(R.layout.circle_order_image_item, null);
                        if (circleItemView != null) {
                            GlideImageView networkImageView = (CircleNetworkImageView) circleItemView.findViewById(R.id.circleNetworkImageView);
                            String url = currentItem.getImageUrl().getSmall();
                            if (fragment != null) {
                                networkImageView.loadImage(fragment, url);
                            } else {
                                networkImageView.loadImage(context, url);
                            }
                            itemsContainer.addView(circleItemView);
                        }
                    }
                }
            } else {
                suborderView.setVisibility(View.VISIBLE);
                product_attribute.setVisibility(View.VISIBLE);
                itemsContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Applies the manifest outcome to the row chosen in onPackageAction and redraws the list. The
     * size check skips the update if that position no longer exists, for example after the list
     * was reloaded with fewer rows.
     */
    public void setManifestResult(boolean isSuccess) {

        if (items != null && selectedPosition < items.size()) {
            if (isSuccess)
                items.get(selectedPosition).setManifestStatus("Manifested");
            else
                items.get(selectedPosition).setManifestStatus("Manifest_error");
            notifyDataSetChanged();
        }
    }


    /**
     * Handles the reject reply for the row in actionPosition. On success the row stops its
     * countdown, is marked rejected and is rebound, and bindItem then shows the rejected status
     * instead of the buttons.
     */
    private ResponseCallback<RejectPackageResponse> rejectCallback = new ResponseCallback<RejectPackageResponse>() {
        @Override
        public void onResponse(RejectPackageResponse response) {
            if (context == null || response == null) {
                return;
            }
            hideProgress();
            if (response.isSuccessful()) {
                RejectPackageResponse.Payload payload = response.getPayload();
                if (payload != null) {

                    // A payload counts as success when it reports success or carries no failure
                    // message; otherwise its failure message is shown. A missing payload shows the
                    // response's error message.
                    if (payload.isSuccess() || TextUtils.isEmpty(payload.getFailureMessage())) {
                        countdownHolders.remove(actionPosition);
                        rejectedStates.put(actionPosition, true);
                        notifyItemChanged(getAdapterPosition(actionPosition));
                    } else {
                        TextHelper.showShortToast(context, payload.getFailureMessage());
                    }
                } else {
                    TextHelper.showShortToast(context, response.getErrorMessage());
                }
            } else {
                OtpLauncher.launchOtpActivityFromFragment(fragment, context, response, context.getString(R.string.nav_orders));
            }
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            if (context == null) {
                return;
            }
            hideProgress();
            TextHelper.showShortToast(context, error.getMessage());
        }
    };

    /**
     * Handles the accept reply for the row in actionPosition. Only a payload that reports failure
     * and carries a message is shown as an error; any other successful reply, including one
     * without a payload, marks the row accepted.
     */
    private ResponseCallback<AcceptPackageResponse> acceptCallback = new ResponseCallback<AcceptPackageResponse>() {
        @Override
        public void onResponse(AcceptPackageResponse response) {
            if (context == null || response == null) {
                return;
            }
            hideProgress();
            if (response == null) {
                return;
            }
            if (response.isSuccessful()) {
                AcceptPackageResponse.Payload payload = response.getPayload();

                if (payload != null && !payload.isSuccess() && !TextUtils.isEmpty(payload.getFailureMessage())) {
                    TextHelper.showShortToast(context, payload.getFailureMessage());
                } else {
                    countdownHolders.remove(actionPosition);
                    acceptedStates.put(actionPosition, true);
                    notifyItemChanged(getAdapterPosition(actionPosition));
                }
            } else {
                OtpLauncher.launchOtpActivityFromFragment(fragment, context, response, context.getString(R.string.nav_orders));
            }
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            if (context == null) {
                return;
            }
            hideProgress();
            TextHelper.showShortToast(context, error.getMessage());
        }
    };

    /**
     * Sends the reject request for the row at the given position. The request goes out only when a
     * fragment is set; without one, showProgress also does nothing.
     */
    @Override
    public void onSdiResult(String ffMode, boolean result, int position) {
        // A dismissed reject dialog reports null: there is nothing to reject.
        if (ffMode == null) {
            return;
        }
        showProgress();
        if (fragment != null) {
            actionPosition = position;
            SDIHelper.rejectPackage(ffMode, rejectCallback);
        }
    }


    /**
     * Sends the accept request for the package reference code and records the row position that
     * acceptCallback will update.
     */
    @Override
    public void onItemAction(String ffMode, String pkgRefCode, View view, int position) {
        showProgress();

        actionPosition = position;
        SDIHelper.acceptPackage(ffMode, pkgRefCode, acceptCallback);
    }

    /**
     * First step of the manifest flow: asks for the active manifest of the package's fulfilment
     * mode, with the reply going to packageResponseListener. The package and position are kept for
     * requestPackageStatus, requestManifest and setManifestResult.
     */
    @Override
    public void onPackageAction(GetOrderPackagesResponse.Payload.Package selectedPackage, AppFontButton button, int position) {
        if (context == null) {
            return;
        }
        showProgress();
        this.selectedPackage = selectedPackage;
        selectedPosition = position;
        GetActiveManifestApi.Builder builder = new GetActiveManifestApi.Builder();
        builder.withFulfillmentMode(selectedPackage.getFulfillmentMode());
        builder.withTag(getRequestTag());
        builder.withListener(packageResponseListener);
        builder.build().execute();
    }

    /**
     * Handles the reply to the cancel call sent from onItemsUpdate. On success it finds the loaded
     * row whose package reference code equals searchText, records that package's item codes, drops
     * the row from the print selection in listType 1, and removes the row. The "Order Cancelled"
     * toast appears even when no loaded row matches.
     */
    private ResponseCallback<MarkOOSResponse> cancelCallback = new ResponseCallback<MarkOOSResponse>() {
        @Override
        public void onResponse(MarkOOSResponse response) {
            if (context == null) {
                return;
            }
            if (response != null) {
                hideProgress();
                if (response.isSuccessful()) {
                    if (response.getPayload() != null) {
                        if (response.getPayload().getSuccess()) {
                            // The list is reused between calls; only the latest cancelled
                            // package's item codes are kept.
                            if (cancelledItemRefs == null) {
                                cancelledItemRefs = new ArrayList<>();
                            } else {
                                cancelledItemRefs.clear();
                            }
                            int index = -1;
                            for (int i = 0; i < items.size(); i++) {
                                if (items.get(i).getPackageReferenceCode().equals(searchText)) {
                                    index = i;
                                    break;
                                }
                            }

                            if (index > -1) {
                                for (int i = 0; i < items.get(index).getItems().size(); i++) {
                                    cancelledItemRefs.add(items.get(index).getItems().get(i).getItemReferenceCode());
                                }

                                if (index != -1 && listType == 1) {
                                    printPackages.remove(items.get(index));
                                    activity.showSelectedCount(printPackages);
                                }
                                items.remove(index);
                                notifyItemRemoved(getAdapterPosition(index));
                                // Rows after the removed one are rebound, because bindItem
                                // captures each row's position in its click listener and in the
                                // state maps.
                                notifyItemRangeChanged(getAdapterPosition(index), items.size());
                            }
                            TextHelper.showShortToast(context, "Order Cancelled");
                        } else {
                            TextHelper.showShortToast(context, response.getPayload().getFailureMessage());

                        }
                    } else {
                        TextHelper.showShortToast(context, response.getErrorMessage());
                    }
                } else {

                    OtpLauncher.launchOtpActivityFromFragment(fragment, context, response, context.getString(R.string.nav_orders));
                }
            }
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            if (context == null) {
                return;
            }
            TextHelper.showShortToast(context, error.getMessage());
            hideProgress();
        }

    };

    /**
     * Appends to the base list without removing duplicates, then redraws the whole list.
     */
    public void addPackages(ArrayList<GetOrderPackagesResponse.Payload.Package> packages) {
        items.addAll(packages);
        notifyDataSetChanged();
    }

    /**
     * Returns the total used for paging. A null response, or a reply whose total and size say
     * nothing else, gives Integer.MAX_VALUE. A reply with a total result count stores it, turns
     * the header on and returns it.
     */
    @Override
    public int countItems(GetOrderPackagesResponse response) {
        int count = Integer.MAX_VALUE;

        if (response == null) {
            return count;
        }

        if (response != null && response.getPayload() != null
                && response.getPayload().getTotalResultCount() != null) {
            try {
                totalCount = response.getPayload().getTotalResultCount();
                count = response.getPayload().getTotalResultCount();
                setShowHeader(true);
                return count;
            } catch (NumberFormatException nfe) {
                Logger.error("unable to parse order item count", nfe);
            }
        }

        // A successful page that is missing or shorter than the page size marks the end of the
        // list. The count then becomes the number of rows held, so with a page size of 20 a page
        // of 7 returns items.size().
        if (response.isSuccessful() && (response.getPayload() == null
                || response.getPayload().getPackages() == null
                || response.getPayload().getPackages().size() < getPageSize())) {
            count = items != null ? items.size() : 0;
        }
        return count;
    }

    /**
     * Joins the values of at most the first two attribute slots with commas. A null slot is
     * skipped but still uses up one of the two slots, and the last comma is removed. For example,
     * [Red, XL, Cotton] gives "Red,XL", [null, XL] gives "XL", and a null or empty list gives an
     * empty string.
     */
    public String joinAttributes(List<GetOrderPackagesResponse.Payload.Package.Item.Attribute> attributes) {
        StringBuilder attrBuilder = new StringBuilder();
        if (attributes != null) {
            for (int i = 0; i < attributes.size() && i < 2; i++) {
                if (attributes.get(i) != null) {
                    attrBuilder.append(attributes.get(i).getValue() + ",");
                }
            }
            if (!TextUtils.isEmpty(attrBuilder)) {
                attrBuilder.deleteCharAt(attrBuilder.length() - 1);
            }
        }
        return attrBuilder.toString();
    }

    /**
     * In listType 1 pull-to-refresh is turned off each time a holder is created. The card is
     * inflated with the parent for its layout parameters but is not attached.
     */
    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
        if (listType == 1)
            superRecyclerView.setRefreshEnabled(false);
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.order_card_item, parent, false);
        return new OrderViewHolder(context, view);
    }

    /**
     * Does two jobs, chosen by isPackageItem. Null means a cancel: the package code and selected
     * item codes are stored and a MarkOOSCall is sent, with the reply going to cancelCallback.
     * Otherwise it is a print toggle: true adds pendingPackage to the selection once and checks
     * the stored button, false only unchecks the button. The activity's selected count is
     * refreshed in both cases.
     */
    @Override
    public void onItemsUpdate(ArrayList<CharSequence> selectedItems, boolean printStatus, String packageReferenceCode, EmptyAdapter adapter, Boolean isPackageItem) {
        if (context == null) {
            return;
        }
        if (isPackageItem == null) {
            searchText = packageReferenceCode;
            if (itemReferences == null) {
                itemReferences = new ArrayList<>();
            } else {
                itemReferences.clear();
            }
            itemReferences.addAll(selectedItems);
            showProgress();
            OrderTrackingEvents.trackOos(selectedItems.size());
            MarkOOSCall.MarkOOSBuilder builder = new MarkOOSCall.MarkOOSBuilder();
            builder.tag(getRequestTag());
            builder.listener(cancelCallback);
            builder.itemReferenceCodes(selectedItems);
            builder.build().execute();
        } else {
            int position = 0;
            for (int i = 0; i < packages.size(); i++) {
                if (packages.get(i).getPackageReferenceCode().equals(packageReferenceCode)) {
                    position = i;
                    break;
                }
            }
            if (isPackageItem) {
                if (printPackages.indexOf(pendingPackage) == -1) {
                    OrderTrackingEvents.trackAddToPrint();
                    printPackages.add(pendingPackage);
                }
                if (addPrintButton != null)
                    addPrintButton.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, com.google.zxing.client.android.R.drawable.checkbox_selected_filter), null, null, null);
                activity.showSelectedCount(printPackages);
            } else {
                if (addPrintButton != null)
                    addPrintButton.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, com.google.zxing.client.android.R.drawable.checkbox_filter), null, null, null);
                activity.showSelectedCount(printPackages);
            }
        }
    }

    /**
     * Opens the list activity from the fragment with request code 1234, so a fragment must be set.
     * The mode list comes from the current filter when one is set, and otherwise stays as last
     * given to setNonSdPlusModes.
     */
    @Override
    public void onPackageUpdate(GetOrderPackagesResponse.Payload.Package currentPackage, int orderCategory, int position, Boolean historyPrintStatus, Boolean printState) {
        // Call the order list screen
        Intent intent = new Intent(context, NonSDListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_package", currentPackage);
        bundle.putInt("KEY_ENDINDEXOFRESPONSE", endIndex);
        bundle.putString("extra_key_search", searchKey);
        intent.putExtras(bundle);
        intent.putExtra("Position", position);
        intent.putExtra("isPrintSuccess", historyPrintStatus);
        if (filter != null) {
            nonSdPlusModes = filter.getNonsdPlusfulfillmentModes();
        }
        intent.putStringArrayListExtra("filterlist", (ArrayList<String>) nonSdPlusModes);
        intent.putExtra("isFromAdapter", printState);
        fragment.startActivityForResult(intent, 1234);

    }


    /**
     * Sends a create-manifest request holding only selectedPackage's reference code and mode, with
     * the reply going to packageResponseListener. onPackageAction must have run first.
     */
    public void requestPackageStatus() {
        List<String> packageList = new ArrayList<>();
        packageList.add(selectedPackage.getPackageReferenceCode());
        CreateManifestApi.CreateManifestBuilder builder = new CreateManifestApi.CreateManifestBuilder();
        builder.setFulfillmentMode(selectedPackage.getFulfillmentMode());
        builder.setPackageReferenceCodes(packageList);
        builder.setTag(getRequestTag());
        builder.setListener(packageResponseListener);
        builder.build().execute();
    }

    /**
     * Sends an ExistingManifestApi request for selectedPackage alone. manifestId is passed to the
     * builder's ignoredValue setter, and the reply goes to packageResponseListener.
     */
    public void requestManifest(String manifestId) {
        List<String> packageList = new ArrayList<>();
        packageList.add(selectedPackage.getPackageReferenceCode());
        ExistingManifestApi.ExistingManifestBuilder builder = new ExistingManifestApi.ExistingManifestBuilder();
        builder.fulfillmentMode(selectedPackage.getFulfillmentMode());
        builder.ignoredValue(manifestId);
        builder.packageReferenceCodes(packageList);
        builder.tag(getRequestTag());
        builder.listener(packageResponseListener);
        builder.build().execute();
    }

    /**
     * Turns a reply into rows. It returns null when the context is gone, the response is missing,
     * or the reply failed, and in that last case it shows the error. On success it replaces the
     * packages field with this page, updates the fragment's unread chat count and category count,
     * and records the server time.
     */
    @Override
    public List<GetOrderPackagesResponse.Payload.Package> extractItems(GetOrderPackagesResponse response) {
        if (context == null) {
            return null;
        }
        hideProgress();
        if (activity != null) {
            activity.progressOverlay.setVisibility(View.GONE);
        }
        if (response != null) {
            if (response != null && response.getPayload() != null) {
                if (response.isSuccessful()) {
                    // packages now holds only the latest page. The search in onItemsUpdate and the
                    // category count both use this page, not the full list.
                    packages = ((ArrayList) response.getPayload()
                            .getPackages());
                    if (fragment != null) {
                        fragment.setUnreadMessageCount(response.getPayload().getTotalChatCount());
                    }
                    // In listType 1 the list scrolls to the activity's selected package within
                    // this page, or to row 0 if it is not found. In other modes each package
                    // starts with manifest status "Manifest", which setManifestResult later
                    // replaces.
                    if (listType == 1) {
                        if (activity != null) {
                            int position = 0;
                            for (int i = 0; i < packages.size(); i++) {
                                if (packages.get(i).getPackageReferenceCode().equals(activity.selectedPackage.getPackageReferenceCode())) {
                                    position = i;
                                    break;
                                }
                            }
                            recyclerView.scrollToPosition(position);
                        }
                    } else {
                        for (int j = 0; j < packages.size(); j++) {
                            packages.get(j).setManifestStatus("Manifest");
                        }
                    }
                    serverTime = response.getPayload().getServerTime();
                    // The countdown runs only for the PENDING category. The snapshot lets bindItem
                    // register holders, and startTimer does nothing if a timer already exists, so
                    // later pages do not add timers.
                    if (serverTime != null && category.getTitleResId() == OrdersFragment.ORDER_CATEGORY.PENDING.getTitleResId()) {
                        this.serverTimeSnapshot = serverTime;
                        startTimer();
                    }
                    if (fragment != null) {
                        fragment.updateCategoryCount(category,
                                packages.size());
                    }

                    return packages;
                } else {
                    if (!TextUtils.isEmpty(response.getErrorMessage())) {
                        Toast.makeText(context, response.getErrorMessage(), Toast.LENGTH_SHORT).show();

                    }
                }
            } else {
                // Response without payload: report it only for the category currently shown
                if (fragment != null && fragment.isAdded()
                        && category.name().equalsIgnoreCase(fragment.getSelectedCategory())) {
                    // Launched only when the fragment is attached and this adapter's category is
                    // the one selected, so background categories stay silent.
                    OtpLauncher.launchOtpActivityFromFragment(fragment, context, response, context.getString(R.string.nav_orders));
                }
            }
        }
        return null;
    }

    /**
     * Binds one card. The accepted and rejected maps, keyed by data position, decide the row
     * status before any layout, and the track container is hidden unless the category is
     * COMPLETED. A null package or one without items returns after those resets. Otherwise the
     * card is filled from the package's first item and its two flags.
     */
    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, final GetOrderPackagesResponse.Payload.Package pkg, final int position) {
        OrderViewHolder orderHolder = (OrderViewHolder) holder;
        SDIHelper.OrderStatus status = SDIHelper.OrderStatus.PENDING;
        if (acceptedStates.containsKey(position)) {
            status = SDIHelper.OrderStatus.ACCEPTED;
            orderHolder.sdiContainer.setVisibility(View.GONE);
        } else if (rejectedStates.containsKey(position)) {
            status = SDIHelper.OrderStatus.REJECTED;
            orderHolder.sdiContainer.setVisibility(View.GONE);
        }
        orderHolder.orderTrackContainer.setVisibility(View.GONE);
        if (pkg == null || pkg.getItems().size() == 0) {
            return;
        }
        final GetOrderPackagesResponse.Payload.Package.Item item = pkg.getItems()
                .get(0);
        // Passes getSdInstant as the timer flag and getSdPlus as the plus flag, so the holder
        // counts down only for instant packages that are not plus.
        orderHolder.bindItem(item, pkg.getSdInstant(), pkg.getSdPlus());


        // The tap records the card and package for updateSuborderViews. Packages with several
        // items open the split-order list for a result with code 1115, from the fragment or, in
        // listType 1, from the activity. Single-item packages open the detail screen without a
        // result.
        orderHolder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickedView = v;
                clickedPackage = pkg;
                OrderTrackingEvents.trackCategoryDetailsWithFlag(category, totalCount, pkg.getSdPlus());
                Intent intent = new Intent(context, OrderDetailActivity.class);
                intent.putExtra("siStatusCode", item.getSiStatusCode());
                intent.putExtra("subOrderCode", item.getSuborderCode());
                intent.putExtra("packageReferenceCode", pkg.getPackageReferenceCode());
                intent.putExtra("subOrderPosition", position);
                intent.putExtra("delivered_flag", item.getDelivered());
                intent.putExtra("order_category", category);
                if (pkg.getItems().size() > 1) {
                    intent.setClass(context, SplitOrderListActivity.class);
                    intent.putExtra("key_package", pkg);
                    if (fragment != null)
                        fragment.startActivityForResult(intent, 1115);
                    else if (listType == 1) {
                        if (activity != null)
                            activity.startActivityForResult(intent, 1115);
                    }
                } else {
                    if (activity == null)
                        context.startActivity(intent);
                    else
                        activity.startActivity(intent);
                }
            }
        });

        // The main icon uses the large image, the one of the two sizes requested in buildRequest,
        // with the default image as both placeholder and error image.
        String url = item.getImageUrl().getLarge();
        orderHolder.productIcon.setDefaultImageResId(com.google.zxing.client.android.R.drawable.default_img);
        orderHolder.productIcon.setErrorImageResId(com.google.zxing.client.android.R.drawable.default_img);
        orderHolder.productIcon.loadImage(context, url);
        if (pkg.getItems().size() > 1) {
            orderHolder.productName.setText(context.getString(R.string.orderlist_packages, pkg.getItems().size() + ""));
        } else
            orderHolder.productName.setText(item.getProductName());
        if (joinAttributes(item.getAttributes()) != null && !joinAttributes(item.getAttributes()).isEmpty()) {
            orderHolder.productAttribute.setVisibility(View.VISIBLE);
            orderHolder.productAttribute.setText(joinAttributes(item
                    .getAttributes()));
        } else {
            orderHolder.productAttribute.setVisibility(View.INVISIBLE);
            orderHolder.productAttribute.setText("");
        }


        orderHolder.skuId.setText(AppUtils.valueOrNotApplicable(context, item.getSku()));

        // set the default drawable if any
        orderHolder.productIcon
                .setDefaultImageResId(com.google.zxing.client.android.R.drawable.default_img);

        // Orders from the same day show the time plus the "today" suffix; older orders show the
        // date.
        if (OrderUtils.isSameDay(item.getOrderDate())) {
            orderHolder.orderDateLabel.setText(context.getString(R.string.orders_time));
            orderHolder.orderDateValue.setText(DateFormatter.formatTime(context, item.getOrderDate()) + context.getString(R.string.order_today));
        } else {
            orderHolder.orderDateLabel.setText(context.getString(R.string.order_date));
            orderHolder.orderDateValue.setText(DateFormatter.formatDate(context,
                    item.getOrderDate()));
        }

        // Three layouts. Instant packages that are not plus show the accept/reject controls and a
        // countdown. Plus packages show only the plus label and handover date. All other packages
        // get courier buttons from OrderItemViewHelper.
        if (pkg.getSdInstant() && !pkg.getSdPlus()) // sd instant
        {
            long orderDate = item.getOrderDate();
            switch (status) {
                case ACCEPTED:
                    hideTimerViews(orderHolder);
                    orderHolder.orderStatus.setVisibility(View.VISIBLE);
                    orderHolder.orderStatus.setText(context.getString(R.string.str_accepted));
                    orderHolder.orderStatus.setTextColor(ContextCompat.getColor(context, R.color.text_light_green));
                    break;
                case REJECTED:
                    hideTimerViews(orderHolder);
                    orderHolder.orderStatus.setVisibility(View.VISIBLE);
                    orderHolder.orderStatus.setText(context.getString(R.string.str_rejected));
                    orderHolder.orderStatus.setTextColor(ContextCompat.getColor(context, R.color.md_edittext_error));
                    break;
                // A pending row shows the "auto accepts in" label. Its holder is registered for
                // ticks only once a PENDING reply has set the server time snapshot; timeDiff is
                // used only in the log line.
                case PENDING:
                    showTimerViews(orderHolder);
                    orderHolder.orderStatus.setVisibility(View.GONE);
                    orderHolder.handoverDateLabel.setText(context.getString(R.string.orders_auto_accepts_in));
                    Long serverTime = (getServerTime());
                    long timeDiff;
                    if (serverTime != null) {
                        timeDiff = (serverTime - orderDate);
                        countdownHolders.put(position, orderHolder);
                        Logger.debug(" time " + timeDiff + " order time " + orderDate + " server time " + serverTime + " rejectTime " + rejectTime);
                        orderHolder.updateCountdown();
                    }
                    break;
                default:
                    break;
            }
            // For the MANIFESTED category the handover row shows the item's secondary date instead
            // of the countdown label.
            if (category.getTitleResId() != OrdersFragment.ORDER_CATEGORY.PRINTED.getTitleResId()
                    && category.getTitleResId() == OrdersFragment.ORDER_CATEGORY.MANIFESTED.getTitleResId()) {
                orderHolder.orderStatus.setVisibility(View.GONE);
                orderHolder.handoverDateLabel.setText(item.getSecondaryDate()
                        .getLabel());
                orderHolder.handoverDateValue.setText(DateFormatter.formatDate(context,
                        item.getSecondaryDate().getValue()));
            }
            orderHolder.courierLabel.setVisibility(View.GONE);
            // Accepted and rejected positions keep the buttons hidden.
            orderHolder.sdiContainer.setVisibility(status == SDIHelper.OrderStatus.PENDING ? View.VISIBLE : View.GONE);
            orderHolder.courierContainer.setVisibility(View.GONE);
            orderHolder.courierLabel.setVisibility(View.GONE);
            orderHolder.sdInstantLabel.setVisibility(View.VISIBLE);
            orderHolder.sdPlusLabel.setVisibility(View.GONE);
            // The controller receives this adapter, the package and the position; updateButtons
            // then sets the buttons from the category and from whether any item has a details
            // label.
            SDIDetailsController sdiController = new SDIDetailsController(context, orderHolder.sdiContainer, this, pkg, position);
            boolean hasDetailUrls = false;
            Iterator<GetOrderPackagesResponse.Payload.Package.Item> iterator = pkg.getItems().iterator();
            while (iterator.hasNext()) {
                GetOrderPackagesResponse.Payload.Package.Item packageItem = iterator.next();
                if (!TextUtils.isEmpty(packageItem.getDetailsLabel())) {
                    hasDetailUrls = true;
                    break;
                }
            }
            sdiController.updateButtons(category, hasDetailUrls);
            // Set after updateButtons so that the MANIFESTED category always ends with the
            // controls hidden.
            if (category.getTitleResId() == OrdersFragment.ORDER_CATEGORY.MANIFESTED.getTitleResId()) {
                orderHolder.sdiContainer.setVisibility(View.GONE);
            }
        } else if (pkg.getSdPlus()) {
            orderHolder.courierLabel.setVisibility(View.GONE);
            orderHolder.sdiContainer.setVisibility(View.GONE);
            orderHolder.courierContainer.setVisibility(View.GONE);
            orderHolder.courierLabel.setVisibility(View.GONE);
            orderHolder.sdInstantLabel.setVisibility(View.GONE);
            orderHolder.sdPlusLabel.setVisibility(View.VISIBLE);
            showTimerViews(orderHolder);
            orderHolder.handoverDateLabel.setText(item.getSecondaryDate()
                    .getLabel());
            orderHolder.handoverDateValue.setText(DateFormatter.formatDate(context,
                    item.getSecondaryDate().getValue()));
        } else {
            showTimerViews(orderHolder);
            orderHolder.orderStatus.setVisibility(View.GONE);
            orderHolder.handoverDateLabel.setText(item.getSecondaryDate()
                    .getLabel());
            orderHolder.handoverDateValue.setText(DateFormatter.formatDate(context,
                    item.getSecondaryDate().getValue()));
            orderHolder.sdiContainer.setVisibility(View.GONE);
            orderHolder.courierContainer.setVisibility(View.VISIBLE);
            orderHolder.sdInstantLabel.setVisibility(View.GONE);
            orderHolder.sdPlusLabel.setVisibility(View.GONE);
            // The helper receives the print listener set through setHelper and binds the courier
            // buttons using the category, list type and plus setting.
            OrderItemViewHelper helper = new OrderItemViewHelper(this, context, orderHolder.courierContainer, this, pkg, position);
            helper.setPrintListener(printOptionListener);
            helper.bindButtons(category, pkg, listType, sdPlusEnabled);
            // The courier name label is shown only in the PRINTED category and only when the name
            // is not empty.
            if (category.getTitleResId() == OrdersFragment.ORDER_CATEGORY.PRINTED.getTitleResId()) {
                if (!TextUtils.isEmpty(pkg.getCourierName())) {
                    orderHolder.courierLabel.setVisibility(View.VISIBLE);
                } else {
                    orderHolder.courierLabel.setVisibility(View.GONE);
                }
                orderHolder.courierLabel.setText(pkg.getCourierName());
            } else {
                orderHolder.courierLabel.setVisibility(View.GONE);
            }
        }
        // Multi-item cards hide the suborder row and attribute line and rebuild the thumbnail
        // strip, cleared first because holders are recycled. Thumbnails start at item 1. For
        // example, 8 items give thumbnails for items 1 to 4 and then a "3+" bubble, while 5 items
        // give four thumbnails and no bubble.
        int itemCount = pkg.getItems().size();
        if (itemCount > 1) {
            orderHolder.suborderContainer.setVisibility(View.GONE);
            orderHolder.productAttribute.setVisibility(View.GONE);
            orderHolder.itemsContainer.setVisibility(View.VISIBLE);
            if (orderHolder.itemsContainer.getChildCount() > 0) {
                orderHolder.itemsContainer.removeAllViews();
            }
            for (int i = 1; i < itemCount; i++) {
                GetOrderPackagesResponse.Payload.Package.Item currentItem = pkg.getItems().get(i);
                if (itemCount > 5 && i == 5) {
                    View additionalView = inflater.inflate(R.layout.circle_order_text_item, null);
                    if (additionalView != null) {
                        AppFontTextView orderCountTextView = (AppFontTextView) additionalView.findViewById(R.id.textview);
                        if (itemCount > 5) {
                            orderCountTextView.setText((itemCount - 5) + "+");
                            orderCountTextView.setTextColor(ContextCompat.getColor(context, R.color.theme_blue));
                            orderHolder.itemsContainer.addView(additionalView);
                            break;
                        }
                    }
                } else {
                    View circleItemView = inflater.inflate(R.layout.circle_order_image_item, null);
                    if (circleItemView != null) {
                        GlideImageView networkImageView = (CircleNetworkImageView) circleItemView.findViewById(R.id.circleNetworkImageView);
                        String itemImageUrl = currentItem.getImageUrl().getSmall();
                        if (fragment != null) {
                            networkImageView.loadImage(fragment, itemImageUrl);
                        } else {
                            networkImageView.loadImage(context, itemImageUrl);
                        }
                        orderHolder.itemsContainer.addView(circleItemView);
                    }
                }
            }
        } else {
            orderHolder.suborderContainer.setVisibility(View.VISIBLE);
            orderHolder.productAttribute.setVisibility(View.VISIBLE);
            orderHolder.itemsContainer.setVisibility(View.GONE);
        }
        // Completed orders swap the action containers for the track button and the unread chat
        // badge. Multi-item cards hide the count. For single items a null count hides it, more
        // than 99 shows the 99-plus string, a positive count shows the number, and 0 shows the
        // badge with no text.
        if (category.getTitleResId() == OrdersFragment.ORDER_CATEGORY.COMPLETED.getTitleResId()) {
            orderHolder.sdiContainer.setVisibility(View.GONE);
            orderHolder.courierContainer.setVisibility(View.GONE);
            orderHolder.orderTrackContainer.setVisibility(View.VISIBLE);
            orderHolder.unreadMsgContainer.setVisibility(View.VISIBLE);
            orderHolder.unreadMessageCount.setVisibility(View.VISIBLE);
            if (itemCount > 1) {
                orderHolder.unreadMessageCount.setVisibility(View.INVISIBLE);
                orderHolder.unreadMessageCount.setText("");
            } else {
                Integer unreadCount = item.getSellerUnreadCountt();
                if (unreadCount == null) {
                    orderHolder.unreadMessageCount.setVisibility(View.INVISIBLE);
                    orderHolder.unreadMessageCount.setText("");
                } else if (unreadCount > 0) {
                    String unreadCountStr = "";
                    unreadCountStr = unreadCount > 99 ? context.getString(R.string.bsc_new_msg_99_plus) : unreadCount.toString();
                    orderHolder.unreadMessageCount.setVisibility(View.VISIBLE);
                    orderHolder.unreadMessageCount.setText(unreadCountStr);
                } else if (unreadCount == 0) {
                    orderHolder.unreadMessageCount.setVisibility(View.VISIBLE);
                    orderHolder.unreadMessageCount.setText("");
                }

            }

            orderHolder.orderTrackButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openTrackOrder(item, pkg);
                }
            });
        } else {
            orderHolder.unreadMsgContainer.setVisibility(View.INVISIBLE);
            orderHolder.unreadMessageCount.setVisibility(View.INVISIBLE);
            orderHolder.unreadMessageCount.setText("");
        }
        // Printed cards show a handover date for plus or non-instant packages, falling back to
        // not-applicable for a missing label. Instant, non-plus packages show the AWB number
        // instead.
        if (category.getTitleResId() == OrdersFragment.ORDER_CATEGORY.PRINTED
                .getTitleResId()) {
            if (pkg.getSdPlus() || !pkg.getSdInstant()) {
                showTimerViews(orderHolder);
                orderHolder.handoverDateLabel.setText(AppUtils.valueOrNotApplicable(context, item.getSecondaryDate().getLabel()));
                orderHolder.handoverDateValue.setText(DateFormatter.formatDate(context,
                        item.getSecondaryDate().getValue()));
            } else {
                orderHolder.handoverDateLabel.setText(context.getString(R.string.awb_number_order));
                orderHolder.handoverDateValue.setText(AppUtils.valueOrNotApplicable(context, item.getAwbNo()));
                showTimerViews(orderHolder);
            }
        }
    }

    private void hideTimerViews(OrderViewHolder orderHolder) {
        orderHolder.handoverDateLabel.setVisibility(View.GONE);
        orderHolder.handoverDateValue.setVisibility(View.GONE);
    }

    private void showTimerViews(OrderViewHolder orderHolder) {
        orderHolder.handoverDateLabel.setVisibility(View.VISIBLE);
        orderHolder.handoverDateValue.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the date string as "<order date>_<secondary date>", using the not-applicable string
     * when there is no secondary date. It tracks the event with the mapped status and opens the
     * tracking screen with the product and package details.
     */
    private void openTrackOrder(GetOrderPackagesResponse.Payload.Package.Item item, GetOrderPackagesResponse.Payload.Package pkg) {
        if (context != null) {
            String date = DateFormatter.formatTrackingDate(context, item.getOrderDate()) + "_" +
                    ((item.getSecondaryDate() != null ? DateFormatter.formatTrackingDate(context, item.getSecondaryDate().getValue()) : (context.getString(R.string.not_applicable_string))));
            String statusFF = mapFulfilmentStatus(item.getSiStatusCode());
            OrderTrackingEvents.trackCompletedTracking(pkg.getFulfillmentMode(), date, statusFF);
            Intent intent = new Intent(context, TrackOrderActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("product_name", item.getProductName());
            bundle.putString("packageReferenceCode", pkg.getPackageReferenceCode());
            bundle.putString("product_attribute", joinAttributes(item.getAttributes()));

            bundle.putString("OrderStatus:", mapFulfilmentStatus(item.getSiStatusCode()));
            bundle.putString("ORDER_CUTOMERCITY", item.getCustomerCity());
            bundle.putString("ORDER_FULFILMENTMODE", pkg.getFulfillmentMode());
            bundle.putString("ORDEREDDATE_SHIPPINGDATE", date);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

    /**
     * A start of 0 is a full reload: the overlay is shown, the position-keyed countdown and state
     * maps are cleared and the timer stops, and extractItems restarts it for a PENDING reply.
     * Later starts are tracked as pagination.
     */
    @Override
    protected ApiRequest buildRequest(int start, int size,
                                       ResponseCallback<GetOrderPackagesResponse> listener, boolean forceRefresh) {
        if (start > 0)
            OrderTrackingEvents.trackPagination(category);

        if (start == 0) {
            if (activity != null) {
                activity.progressOverlay.setVisibility(View.VISIBLE);
            }
            countdownHolders.clear();
            acceptedStates.clear();
            rejectedStates.clear();
            stopTimer();
        }
        // Both sizes are requested because bindItem uses the large image for the main icon and the
        // small ones for thumbnails.
        List<String> imageSizes = new ArrayList<>();
        imageSizes.add("large");
        imageSizes.add("small");
        int pageSize;
        // In listType 1 a new filter holding only nonSdPlusModes replaces any applied filter. The
        // first page is endIndex rows, so endIndex 45 loads 45, and later pages use size. Other
        // modes use size and move endIndex forward, so start 20 with size 20 gives 40.
        if (listType == 1) {
            filter = new GenericFilter.Filter();
            if (start == 0) {
                pageSize = endIndex + start;
            } else {
                pageSize = size;
            }
            filter.setNonsdPlusfulfillmentModes(nonSdPlusModes);
        } else {
            pageSize = size;
            endIndex = pageSize + start;
        }
        // A non-empty search key is sent as a suborder-code search; otherwise no search type is
        // sent.
        searchType = TextUtils.isEmpty(searchKey) ? null : OrderSearchType.SUBORDERCODE.name();
        GetOrderPackages.Builder requestBuilder = new GetOrderPackages.Builder();
        requestBuilder.withPackageStatus(category.name());
        requestBuilder.withTag(getRequestTag());
        requestBuilder.withImageSize(imageSizes);
        requestBuilder.withListener(listener);
        requestBuilder.withStart(start);
        requestBuilder.withPageSize(pageSize);
        requestBuilder.withShowResults(true);
        requestBuilder.withFilter(filter);
        requestBuilder.withSearchFieldValue((searchKey));
        requestBuilder.withSearchFieldType((searchType));
        // Kept so that releaseResources can cancel the request in flight.
        currentRequest = requestBuilder.build();
        return currentRequest;
    }

    /**
     * Reloads from the top and empties the print selection, refreshing the activity's count. It
     * does nothing once releaseResources has cleared recyclerView.
     */
    public void refreshList() {
        if (recyclerView != null) {
            recyclerView.refresh();
            printPackages.clear();
            if (activity != null) {
                activity.showSelectedCount(printPackages);
            }
            recyclerView.scrollToPosition(0);
        }
    }

    /**
     * Requests are tagged with the activity if present, then with orderListFragment, then with the
     * fragment; the result is null when none is set.
     */
    private Object getRequestTag() {
        Object tag = fragment;
        if (activity != null) {
            tag = activity;
        } else if (orderListFragment != null) {
            tag = orderListFragment;
        }
        return tag;
    }

    @Override
    protected int getItemsPluralRes() {
        return R.plurals.showing_orders;
    }

    /**
     * Only a ServerError shows the generic error toast; other load errors show nothing.
     */
    @Override
    protected void onLoadError(VolleyError error) {
        if (context == null) {
            return;
        }
        if (error instanceof ServerError) {
            TextHelper.showShortToast(context, context.getString(R.string.oops));
        }
    }

    /**
     * Only clears the field and does not reload. In listType 1, buildRequest replaces the filter
     * on each request anyway.
     */
    public void clearFilter() {
        filter = null;
    }

    /**
     * Stores the filter and calls clearData, so the next request built by buildRequest carries it.
     */
    public void applyFilter(GenericFilter.Filter filter) {
        this.filter = filter;
        clearData();
    }

    /**
     * Cancels the request in flight and stops the timer, then drops the references. stopTimer must
     * run before handler and tickRunnable are nulled, because it needs both to remove queued
     * ticks.
     */
    public void releaseResources() {
        if (currentRequest != null)
            currentRequest.cancel();
        stopTimer();
        currentRequest = null;
        recyclerView = null;
        inflater = null;
        pendingPackage = null;
        filter = null;
        clickedView = null;
        clickedPackage = null;
        sdPlusEnabled = null;
        acceptedStates = null;
        rejectedStates = null;
        packages = null;
        fulfilmentModes = null;
        itemReferences = null;
        cancelledItemRefs = null;
        selectedPackage = null;
        packageResponseListener = null;
        printOptionListener = null;
        nonSdPlusModes = null;
        handler = null;
        countdownHolders = null;
        tickRunnable = null;
    }

    /**
     * Used for the listType 1 request filter, and passed to the list activity when no filter is
     * set.
     */
    public void setNonSdPlusModes(List<String> nonSdPlusModes) {
        this.nonSdPlusModes = nonSdPlusModes;
    }

    /**
     * Passed to each OrderItemViewHelper built in bindItem.
     */
    public void setHelper(PrintOptionListener printOptionListener) {
        this.printOptionListener = printOptionListener;
    }

    /**
     * The fragment gates progress display, reject requests and the SDI status screen, and starts
     * most result screens.
     */
    public void setFragment(OrdersFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Handles card buttons that open the mark-OOS screen. For the add-print button the current
     * left drawable's bitmap is compared by reference with the checked drawable's bitmap. A match
     * records the button and package as pending (and clears the drawables for category 0) before
     * the screen opens. A mismatch removes the package from the selection and returns, when the
     * selection and activity exist.
     */
    @Override
    public void onPackageButtonClick(GetOrderPackagesResponse.Payload.Package pkg, int position, int category,
                                     AppFontButton buttonId) {
        if (context == null) {
            return;
        }
        if (buttonId.getId() == R.id.btnAddPrint) {
            Drawable[] drawables = buttonId.getCompoundDrawables();
            Drawable currentDrawable = drawables[0];
            Drawable selectedDrawable = ContextCompat.getDrawable(context, com.google.zxing.client.android.R.drawable.checkbox_selected_filter);
            if (((BitmapDrawable) currentDrawable).getBitmap() == ((BitmapDrawable) selectedDrawable).getBitmap()) {
                addPrintButton = buttonId;
                pendingPackage = pkg;
                if (category == 0) {
                    buttonId.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }
            } else {
                if (printPackages != null && activity != null) {
                    printPackages.remove(pkg);
                    activity.showSelectedCount(printPackages);
                    return;
                }
            }
        }
        Intent gotoMarkOOSActivity = new Intent(context, MarkOOSActivity.class);
        Bundle b = new Bundle();
        b.putSerializable("key_package", pkg);
        b.putString("extra_key_search", searchKey);

        gotoMarkOOSActivity.putExtras(b);
        gotoMarkOOSActivity.putExtra("Position", position);
        // The out-of-stock button sets isOOS to true; any other button sets it to false and also
        // sends the current print selection.
        if (buttonId.getId() == R.id.btnOutofStock) {
            gotoMarkOOSActivity.putExtra("isOOS", true);
        } else {
            gotoMarkOOSActivity.putExtra("isOOS", false);
            gotoMarkOOSActivity.putExtra("print_package_list", printPackages);
        }
        // The screen is launched once, from the fragment when one is set, else from the list
        // activity. Request code 1112 is used for category 0 from the fragment, and 1111 otherwise.
        if (fragment != null) {
            if (category == 0) {
                fragment.startActivityForResult(gotoMarkOOSActivity, 1112);
            } else {
                fragment.startActivityForResult(gotoMarkOOSActivity, 1111);
            }
        } else if (activity != null) {
            activity.startActivityForResult(gotoMarkOOSActivity, 1111);
        }

    }

    /**
     * Opens the SDI status screen with request code 111, only when a fragment is set.
     */
    @Override
    public void onInfoUpdate(String fulfillmentMode, String packageReferenceCode) {
        if (fragment != null) {
            Intent gotoSDIOrderStatusActivity = new Intent(context, SDIOrderStatusActivity.class);
            gotoSDIOrderStatusActivity.putExtra("isTrackCourier", false);
            gotoSDIOrderStatusActivity.putExtra("fulfillmentMode", fulfillmentMode);
            gotoSDIOrderStatusActivity.putExtra("packageReferenceCode", packageReferenceCode);
            fragment.startActivityForResult(gotoSDIOrderStatusActivity, 111);
        }
    }

    /**
     * Progress is shown only through the fragment; in the activity-hosted mode these calls do
     * nothing.
     */
    public void showProgress() {
        if (fragment != null)
            fragment.showProgress();
    }

    public void hideProgress() {
        if (fragment != null)
            fragment.hideProgress();
    }

    // advances the local copy of the server clock every second and refreshes the countdowns
    private void startTimer() {
        // Returns early if a timer exists, so at most one runs. The TimerTask runs on the Timer's
        // own thread, advances serverTime and posts tickRunnable to the handler's thread. The
        // first tick comes after 1000 ms and later ticks use fixed-delay scheduling every 1000 ms.
        if (timer != null)
            return;
        timer = new Timer();
        handler = new Handler();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                if (serverTime != null) {
                    serverTime = serverTime + 1000;
                    // handler and tickRunnable are set to null by releaseResources, so a tick
                    // that is already running must check them before posting.
                    if (handler != null && tickRunnable != null) {
                        handler.post(tickRunnable);
                    }
                }

            }
        };
        timer.schedule(timerTask, 1000, 1000);

    }

    /**
     * Removes queued ticks, cancels the task and the timer, and nulls both so that the next
     * startTimer builds new ones. The handler is kept.
     */
    private void stopTimer() {
        if (handler != null && tickRunnable != null) {
            handler.removeCallbacks(tickRunnable);
        }
        if (timerTask != null) {
            timerTask.cancel();
        }
        timerTask = null;
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
    }

    /**
     * Inner, not static, so updateCountdown reads the adapter's current serverTime and rejectTime
     * directly.
     */
    public class OrderViewHolder extends RecyclerView.ViewHolder {
        private final View cardView;
        private final View sdiContainer;
        private final View suborderContainer;
        private final LinearLayout itemsContainer;
        private final View courierContainer;
        private final View orderTrackContainer;
        private final AppFontTextView productName;
        private final AppFontTextView productAttribute;
        private final AppFontTextView skuId;
        private final AppFontTextView orderDateLabel;
        private final AppFontTextView handoverDateLabel;
        private final AppFontTextView orderDateValue;
        private final AppFontTextView handoverDateValue;
        private final View orderTrackButton;
        GlideImageView productIcon;
        private final AppFontTextView orderStatus;
        private AppFontTextView unreadMessageCount;
        private LinearLayout unreadMsgContainer;
        private final AppFontTextView courierLabel;
        /**
         * Set on each bind from the package's instant and plus flags; the countdown text is drawn
         * only when timerEnabled is true and isSdPlus is false.
         */
        private boolean timerEnabled;
        private boolean isSdPlus;
        private View sdInstantLabel;
        private View sdPlusLabel;
        /**
         * First item of the bound package; its order date is the start of the countdown.
         */
        private GetOrderPackagesResponse.Payload.Package.Item currentItem;


        OrderViewHolder(Context context, View itemView) {
            super(itemView);
            sdiContainer = itemView.findViewById(R.id.llSDIContainer);
            suborderContainer = itemView.findViewById(R.id.llSuborder);
            itemsContainer = (LinearLayout) itemView.findViewById(R.id.itemsContainer);
            courierContainer = itemView.findViewById(R.id.llCourierContainer);
            orderTrackContainer = itemView.findViewById(R.id.llOrderTrackContainer);
            orderTrackButton = itemView.findViewById(R.id.btnOrderTrack);
            courierLabel = (AppFontTextView) itemView.findViewById(R.id.courier_label);
            sdInstantLabel = itemView.findViewById(R.id.sd_instant_label);
            sdPlusLabel = itemView.findViewById(R.id.sd_plus_label);
            cardView = itemView.findViewById(R.id.card_view);
            productIcon = (GlideImageView) itemView
                    .findViewById(R.id.niv_product_icon);
            productName = (AppFontTextView) itemView
                    .findViewById(R.id.tv_product_name);
            productAttribute = (AppFontTextView) itemView
                    .findViewById(R.id.tv_product_attribute);
            skuId = (AppFontTextView) itemView
                    .findViewById(R.id.tv_sku_id);
            orderDateLabel = (AppFontTextView) itemView
                    .findViewById(R.id.tv_order_date_label);
            handoverDateLabel = (AppFontTextView) itemView
                    .findViewById(R.id.tv_handover_date_label);
            orderDateValue = (AppFontTextView) itemView
                    .findViewById(R.id.tv_order_date_value);
            handoverDateValue = (AppFontTextView) itemView
                    .findViewById(R.id.tv_handover_date_value);
            orderStatus = (AppFontTextView) itemView
                    .findViewById(R.id.tv_order_status);
            itemView.findViewById(R.id.llLable);
            itemView.findViewById(R.id.llValue);

            unreadMessageCount = (AppFontTextView) itemView.findViewById(R.id.tvUnreadMessageCount);
            unreadMsgContainer = (LinearLayout) itemView.findViewById(R.id.llBSCUnreadMsgWr);
            // Starts hidden; the adapter's bindItem sets the badge for each category.
            unreadMsgContainer.setVisibility(View.INVISIBLE);

        }

        /**
         * Refreshes the countdown at once, so a recycled holder shows the value for its new item
         * before the next tick.
         */
        public void bindItem(final GetOrderPackagesResponse.Payload.Package.Item item, boolean isTimeBased, boolean sdPlusEnabled) {
            isSdPlus = sdPlusEnabled;
            timerEnabled = isTimeBased;
            currentItem = item;
            updateCountdown();
        }

        /**
         * Remaining time is order date + rejectTime - serverTime, shown as minutes and seconds.
         * For example, order date 1000000, rejectTime 900000 and server time 1500000 leave 400000
         * ms, giving " 06:40 mins"; zero or less gives " 00:00 mins". Nothing is drawn until
         * serverTime is known.
         */
        public void updateCountdown() {
            try {
                if (!isSdPlus && timerEnabled && currentItem != null) {
                    if (serverTime != null && currentItem.getOrderDate() != null) {
                        long diff;
                        diff = (long) currentItem.getOrderDate() + rejectTime - serverTime;
                        Logger.debug(" updateTimeRemaining time " + diff + " order time " + currentItem.getOrderDate() + " server time " + serverTime + " rejectTime " + rejectTime);
                        if (diff <= 0) {
                            String text = String.format(" %s:%s mins", "00", "00");
                            handoverDateValue.setText(text);
                        } else if (handoverDateValue != null) {
                            long seconds = diff / 1000 % 60;
                            long minutes = diff / (60 * 1000) % 60;
                            String min = "" + minutes;
                            String sec = "" + seconds;

                            // Pads single digits with a leading zero, so 6 minutes and 5 seconds
                            // reads "06:05".
                            if (seconds < 10) {
                                sec = "0" + seconds;
                            }
                            if (minutes < 10)
                                min = "0" + minutes;
                            String text = String.format(" %s:%s mins", min, sec);
                            handoverDateValue.setText(text);
                        }
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

    }

    /**
     * Server time from the latest PENDING reply, set in extractItems and not advanced by the
     * timer. bindItem checks it only to decide whether to register a holder for ticks.
     */
    private Long serverTimeSnapshot;

    public Long getServerTime() {
        return serverTimeSnapshot;
    }

}
