/*
 * Loads one sub-order's details from the network and fills a header card and the order, customer
 * and shipping sections. For the completed category only, it also fills a buyer-seller chat
 * summary. onCreate reads the arguments, and onViewCreated binds the views and wires the clicks
 * before starting the request. The shared response callback picks one payload item and passes it
 * down through bindItem, bindOrderDetails and updateChatDetails. Opening the chat starts an
 * activity for request 2604, whose result adjusts the chat labels; a RESULT_OK for request 1113
 * reloads the details, and onDetach cancels the request and drops the view references.
 */
package com.ixsavio.seller.order.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.VolleyError;
import com.ixsavio.seller.base.ToolbarFragment;
import com.ixsavio.seller.chat.activity.BuyerSellerChatActivity;
import com.ixsavio.seller.chat.helper.BSCCaseStatus;
import com.ixsavio.seller.chat.helper.ChatAnalytics;
import com.ixsavio.seller.home.activity.HomeActivity;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.api.SubOrderDetailsApi;
import com.ixsavio.seller.network.model.response.GetSubOrderDetailsResponse;
import com.ixsavio.seller.order.fragment.OrdersFragment.ORDER_CATEGORY;
import com.ixsavio.seller.order.helper.OrderTrackingEvents;
import com.ixsavio.seller.order.views.DetailsGridController;
import com.ixsavio.seller.order.views.OrderItemViewHolder;
import com.ixsavio.seller.order.views.ShippingDetailsView;
import com.ixsavio.seller.order.views.SubOrderDetailsView;
import com.ixsavio.seller.twoFactorAuth.OtpLauncher;
import com.ixsavio.seller.util.DateFormatter;
import com.ixsavio.seller.util.Logger;
import com.ixsavio.uimodule.views.AppFontButton;
import com.ixsavio.uimodule.views.AppFontTextView;
import com.ixsavio.seller.R;

import androidx.core.content.ContextCompat;
import app.ui.util.TextHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the details of a single sub-order, including the buyer-seller chat section for completed orders.
 */
public class OrderDetailsFragment extends ToolbarFragment implements View.OnClickListener {
    /**
     * One callback object serves every request that loadOrderDetails builds. It chooses a single
     * item from the payload and drives all of the binding from it.
     */
    private final ResponseCallback<GetSubOrderDetailsResponse> responseListener
            = new ResponseCallback<GetSubOrderDetailsResponse>() {
        @Override
        public void onResponse(GetSubOrderDetailsResponse response) {
            // A response can arrive after the fragment is detached; returning early avoids calling
            // getString and touching views with no activity.
            if (!isAdded() || getActivity() == null) { return; }
            try {
                hideProgress();
                if (response == null) {
                    showToast(getString(R.string.oops));
                } else if (response.getPayload() == null) {
                    // A non-null response without a payload is handed to OtpLauncher together with
                    // the orders navigation title, instead of being shown as an error.
                    OtpLauncher.launchOtpActivityFromFragment(OrderDetailsFragment.this, getContext(), response, getString(R.string.nav_orders));
                } else if (response.isSuccessful()) {
                    items = response.getPayload().getItems();
                    // An empty item list shows the failure dialog, whose OK button finishes the
                    // activity.
                    if (items == null || items.size() == 0) {
                        failureDialog.show();
                        return;
                    } else {
                        // An out-of-range position falls back to the first item, so the get calls
                        // below cannot throw; for example, position 3 with 2 items becomes 0.
                        if(items.size() <= subOrderPosition) {
                            subOrderPosition = 0;
                        }
                        // "_NULL" is always appended to the payment mode. When no payment-mode
                        // detail matches, the lookup returns "" and the tracked value is just
                        // "_NULL".
                        String paymentMode = getOrderDetailValue(items, subOrderPosition, getString(R.string.payment_mode_order_detail)) + "_NULL";
                        String fulfillment = getOrderDetailValue(items, subOrderPosition, getString(R.string.fulfillment_mode_order_detail));
                        OrderTrackingEvents.trackDetailLanding(orderCategory, paymentMode, fulfillment, items.size());
                    }
                    bindItem(items.get(subOrderPosition));
                } else if (isFromNotification) {
                    failureDialog.show();
                } else {
                    showToast(response.getErrorMessage());
                }
            } catch (Exception e) {
                e.printStackTrace();
                showToast(getString(R.string.oops));
            }
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            if (isAdded() && getActivity() != null) {
                showErrorDetailed(error);
            }
        }
    };

    private SubOrderDetailsApi detailsApi;
    private ORDER_CATEGORY orderCategory;
    private String packageReferenceCode;
    private String siStatusCode;
    private String subOrderCode;
    /**
     * Index into the payload items, taken from the arguments. onResponse resets it to 0 when it is
     * past the end of the list.
     */
    private int subOrderPosition;
    private String manifestId;
    private OrderItemViewHolder orderHeaderView;
    private SubOrderDetailsView orderDetailsSectionView;
    private DetailsGridController customerSectionView;
    private ShippingDetailsView shippingSectionView;
    private View mainLinearView;
    private View orderDetailsHeaderView;
    private View customerDetailsHeaderView;
    private View shippingHeaderView;
    /**
     * Replaced by the item list of each successful response and set to null in releaseResources.
     */
    private List<GetSubOrderDetailsResponse.Payload.Item> items = new ArrayList<>();
    /**
     * Built in onActivityCreated and set to null by releaseResources.
     */
    private MaterialDialog failureDialog;
    private boolean isFromNotification;
    private View buyerMessagingView;
    private AppFontButton viewChatButton;
    private AppFontTextView messageCountView;
    private AppFontTextView chatActionView;
    private AppFontTextView chatStatusView;
    private LinearLayout bscSectionView;
    private TextView manifestCldView;
    private String caseId;
    private String caseStatus;
    private String suborderId;
    /**
     * Copied from the chat details and passed to the chat activity as "server_time".
     */
    private long serverTime;
    /**
     * Only cleared by cancelChatTimer in this class.
     */
    private CountDownTimer chatTimer = null;
    /**
     * Unread count kept so that openBuyerChat can report it to analytics.
     */
    private int unreadCount;

    /**
     * Fills the chat labels from the case status, but only for the completed category, which is
     * matched by comparing title resource ids. Any other category hides the chat section.
     */
    private void updateChatDetails(GetSubOrderDetailsResponse.Payload.Item.ChatDetails chatDetails, Long secondaryTimeStamp) {
        if (ORDER_CATEGORY.COMPLETED.getTitleResId() == orderCategory.getTitleResId()) {
            serverTime = chatDetails.getServerTime();
            long serverRelativeTime = System.currentTimeMillis();
            caseStatus = chatDetails.getCaseStatus();
            caseId = chatDetails.getCaseId();

            // Badge text rules: a count from 1 to 99 is shown as the number, a count above 99 (for
            // example 150) shows the plus string, and 0 clears the text.
            if (chatDetails.getSellerUnreadCount() != null) {

                if (chatDetails.getSellerUnreadCount() > 0) {
                    String text;

                    if(chatDetails.getSellerUnreadCount() > 99)
                    text = getString(R.string.bsc_new_msg_99_plus);
                    else
                        text = chatDetails.getSellerUnreadCount().toString();

                    messageCountView.setText(text);
                } else {
                    messageCountView.setText("");
                }
            }
            unreadCount = chatDetails.getSellerUnreadCount() != null ? chatDetails.getSellerUnreadCount() : 0;
            // The badge is hidden here and shown again only for a CREATED case with unread
            // messages, so the text set above may stay invisible.
            messageCountView.setVisibility(View.INVISIBLE);
            // The case status is compared, ignoring case, against each BSCCaseStatus value in
            // turn, and the first match picks both labels. An unknown status shows the NA string
            // in both labels.
            if (BSCCaseStatus.CLOSED.getCaseStatus().equalsIgnoreCase(caseStatus)) {
                chatActionView.setVisibility(View.GONE);
                chatStatusView.setText(getString(R.string.bsc_chat_ticket_closed));
            } else if (BSCCaseStatus.CREATED.getCaseStatus().equalsIgnoreCase(caseStatus)) {
                // For a created case with unread messages, show the badge and the time of the
                // buyer's first message, and use the green reply-within prompt.
                if (chatDetails.getSellerUnreadCount() > 0) {
                    messageCountView.setVisibility(View.VISIBLE);
                     chatActionView.setText(getString(R.string.bsc_chat_received_on)+DateFormatter.formatMessageTime(chatDetails.getBuyerFirstMessageTS()));
                    chatStatusView.setTextColor(ContextCompat.getColor(getActivity(), R.color.bsc_chat_list_green));
                    chatStatusView.setText( getString(R.string.bsc_chat_reply_within));
                } else if (chatDetails.getSellerUnreadCount() == 0) {
                    chatActionView.setText(getString(R.string.bsc_chat_replied_on));
                    chatStatusView.setText(DateFormatter.formatDate(getActivity(), chatDetails.getCdnTextTS()));
                }
            } else if (BSCCaseStatus.ACCEPTED.getCaseStatus().equalsIgnoreCase(caseStatus)) {
                chatActionView.setText(getString(R.string.bsc_chat_resolved));
                chatStatusView.setText(DateFormatter.formatDate(getActivity(), chatDetails.getCaseStatusTS()));
                chatStatusView.setTextColor(ContextCompat.getColor(getActivity(), R.color.bsc_chat_list_green));
            } else if (BSCCaseStatus.REJECTED.getCaseStatus().equalsIgnoreCase(caseStatus)) {
                chatActionView.setText(getString(R.string.bsc_chat_resolution_rejected));
                chatStatusView.setText(getString(R.string.bsc_chat_escalated_to_sd_support));
                chatStatusView.setTextColor(ContextCompat.getColor(getActivity(), R.color.bsc_chat_list_red));
            }   else if (BSCCaseStatus.ESCALATED.getCaseStatus().equalsIgnoreCase(caseStatus)) {
                chatActionView.setText(getString(R.string.bsc_chat_missed_to_reply));
                chatStatusView.setText(getString(R.string.bsc_chat_escalated_to_sd_support));
                chatStatusView.setTextColor(ContextCompat.getColor(getActivity(), R.color.bsc_chat_list_red));
            }else if (BSCCaseStatus.SELLER_RESOLVED.getCaseStatus().equalsIgnoreCase(caseStatus)) {
                chatActionView.setText(getString(R.string.bsc_chat_replied_on));
                chatStatusView.setText(DateFormatter.formatDate(getActivity(), chatDetails.getCaseStatusTS()));
            } else {
                chatActionView.setText(getString(R.string.string_na));
                chatStatusView.setText(getString(R.string.string_na));
            }
        } else{
            // Chat feature is not for other orders.
            bscSectionView.setVisibility(View.GONE);
        }
    }

    /**
     * Applies the result returned by the chat activity. "is_replied" is checked before
     * "is_resolved", so when both are true only the replied text is used. Labels change only while
     * caseStatus is CREATED, and caseStatus itself is not updated here. A missing "conv_time" is
     * read as 0.
     */
    private void handleChatResult(Intent data) {
        if (null != data) {
            Bundle bundle = data.getExtras();
            if (null != bundle) {
                boolean isSellerResolved = bundle.getBoolean("is_replied", false);
                boolean isSellerAccepted = bundle.getBoolean("is_resolved", false);
                if (isSellerResolved) {
                    if (BSCCaseStatus.CREATED.getCaseStatus().equalsIgnoreCase(caseStatus)) {
                        chatActionView.setText(getString(R.string.bsc_chat_replied_on));
                        chatStatusView.setText(DateFormatter.formatConversationTime(getActivity(), bundle.getLong("conv_time",0l)));
                        messageCountView.setText("");
                        messageCountView.setVisibility(View.INVISIBLE);

                    }
                } else if (isSellerAccepted) {
                    if (BSCCaseStatus.CREATED.getCaseStatus().equalsIgnoreCase(caseStatus)) {
                        chatActionView.setText(getString(R.string.bsc_chat_resolve_on));
                        chatStatusView.setText(DateFormatter.formatConversationTime(getActivity(), bundle.getLong("conv_time",0l)));
                        messageCountView.setText("");
                        messageCountView.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Each section and its header are made visible only when that section's data is non-null.
     * Sections whose data is absent are left exactly as the layout set them.
     */
    private void bindOrderDetails(List<GetSubOrderDetailsResponse.Payload.Item.OrderDetail> orderDetails,
                                  GetSubOrderDetailsResponse.Payload.Item.PaymentDetails paymentDetails,
                                  GetSubOrderDetailsResponse.Payload.Item.ProductDetail productDetails,
                                  List<GetSubOrderDetailsResponse.Payload.Item.CustomerDetail> customerDetails,
                                  List<GetSubOrderDetailsResponse.Payload.Item.ShippingDetail> shippingDetails,
                                  GetSubOrderDetailsResponse.Payload.Item.ChatDetails chatDetails,
                                  String orderStatus) {
        if (null != productDetails) {
            // The header gets the customer city found by key and the fulfillment mode read from
            // items at subOrderPosition. This depends on onResponse having already stored and
            // clamped both of those fields.
            orderHeaderView.bindItem(productDetails, orderStatus, packageReferenceCode, getCustomerCity(customerDetails), getOrderDetailValue(items, subOrderPosition, getString(R.string.fulfillment_mode_order_detail)));
        }
        if (null != orderDetails) {
            orderDetailsHeaderView.setVisibility(View.VISIBLE);
            orderDetailsSectionView.showDetails(orderDetails, paymentDetails, subOrderCode);
        }
        if (null != customerDetails) {
            customerDetailsHeaderView.setVisibility(View.VISIBLE);
            customerSectionView.showDetails(customerDetails);
        }
        if (null != shippingDetails) {
            shippingHeaderView.setVisibility(View.VISIBLE);
            shippingSectionView.showShippingDetails(shippingDetails);
        }
        // The chat section is shown only for a completed order that has chat details. suborderId
        // is saved here for openBuyerChat.
        if(ORDER_CATEGORY.COMPLETED.getTitleResId() == orderCategory.getTitleResId()) {
            if (chatDetails != null) {
                suborderId = chatDetails.getSuborderId();
                bscSectionView.setVisibility(View.VISIBLE);
                updateChatDetails(chatDetails,productDetails.getSecondaryDate().getValue());
            } else {
                bscSectionView.setVisibility(View.GONE);
            }
        } else {
            bscSectionView.setVisibility(View.GONE);
        }
    }

    /**
     * Builds and runs a new details request. It is called on view creation, and again after
     * request 1113 returns RESULT_OK. A previous request still running is cancelled first.
     */
    private void loadOrderDetails() {
        // A request that is still running is cancelled before a new one is built, because both
        // report to the same callback.
        if (null != detailsApi) {
            detailsApi.cancel();
        }
        // Only the "large" image size is requested.
        ArrayList<String> imgSizeList = new ArrayList<>();
        imgSizeList.add("large");
        // The progress indicator shown here is hidden at the start of onResponse.
        showProgress();
        SubOrderDetailsApi.Builder builder = new SubOrderDetailsApi.Builder();
        builder.setContext(this);
        builder.setListener(responseListener);
        builder.setImgSizeList(imgSizeList);
        builder.setPackageReferenceCode(packageReferenceCode);
        builder.setSiStatusCode(siStatusCode);
        builder.setSuborderCode(subOrderCode);
        builder.setManifestId(manifestId);
        detailsApi = builder.build();
        detailsApi.execute();
    }

    /**
     * The messaging row and the view-chat button both route to onClick, which opens the chat for
     * either one.
     */
    protected void attachTouchListener() {
        buyerMessagingView.setOnClickListener(this);
        viewChatButton.setOnClickListener(this);
    }

    /**
     * Returns the value of the first customer detail whose key equals "order.customer.city",
     * ignoring case. It returns null when the list is null or nothing matches, and it skips
     * entries with an empty key.
     */
    private String getCustomerCity(List<GetSubOrderDetailsResponse.Payload.Item.CustomerDetail> customerDetails) {
        if (customerDetails == null) {
            return null;
        }
        for (GetSubOrderDetailsResponse.Payload.Item.CustomerDetail customerDetail : customerDetails) {
            if (!TextUtils.isEmpty(customerDetail.getKey()) && customerDetail.getKey().equalsIgnoreCase("order.customer.city")) {
                return customerDetail.getValue();
            }
        }
        return null;
    }

    /**
     * Runs from onCreate, before bindViews passes orderCategory to the section helpers. Without
     * arguments every field keeps its default, so orderCategory stays null.
     */
    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            orderCategory = (ORDER_CATEGORY) bundle.getSerializable("order_category");
            packageReferenceCode = bundle.getString("packageReferenceCode", null);
            isFromNotification = bundle.getBoolean("key_is_notification", false);
            siStatusCode = bundle.getString("siStatusCode", null);
            subOrderCode = bundle.getString("subOrderCode", null);
            subOrderPosition = bundle.getInt("subOrderPosition", 0);
            manifestId = bundle.getString("manifestId", null);
        }
    }

    /**
     * Returns the value of the first order detail whose key matches, ignoring case, or "" when
     * nothing matches or the item has no order-detail list. The caller must pass an index that is
     * in range.
     */
    private String getOrderDetailValue(List<GetSubOrderDetailsResponse.Payload.Item> items, int subOrderPosition, String key) {
        // Throws when the index is out of range; onResponse clamps subOrderPosition before making
        // its first call.
        List<GetSubOrderDetailsResponse.Payload.Item.OrderDetail> orderDetailList = items.get(subOrderPosition).getOrderDetails();
        if (orderDetailList == null) {
            return "";
        }
        for(GetSubOrderDetailsResponse.Payload.Item.OrderDetail detail : orderDetailList) {
            if(null != detail.getKey() && detail.getKey().equalsIgnoreCase(key)) {
                return detail.getValue();
            }
        }
        return "";
    }

    /**
     * Returns the manifest-cancelled warning with its "Order cancelled" substring colored in the
     * theme's secondary red.
     */
    private CharSequence getCancelledWarning() {
        return TextHelper.colorSubstring(getString(R.string.manifest_order_cancelled_warning), "Order cancelled",
                ContextCompat.getColor(getActivity(), R.color.theme_secondary_red));
    }

    /**
     * Lowercases the whole string and then uppercases its first character, so "SHIPPED" becomes
     * "Shipped". Null or empty input gives "".
     */
    private String capitalize(String s) {
        if (TextUtils.isEmpty(s)) {
            return "";
        }
        StringBuilder sb = new StringBuilder(s.toLowerCase());
        sb.setCharAt(0, Character.toUpperCase(sb.charAt(0)));
        return sb.toString();
    }

    /**
     * Finds the section containers and wraps them in their helper classes, several of which
     * receive orderCategory, so readArguments must already have run.
     */
    private void bindViews(View view) {

        View orderItemView = view.findViewById(R.id.order_details_header_card);
        orderHeaderView = new OrderItemViewHolder(orderItemView, orderCategory, getActivity());

        View orderDetailsSectionView = view.findViewById(R.id.order_details_section);
        this.orderDetailsSectionView = new SubOrderDetailsView(getActivity(), orderDetailsSectionView, orderCategory);

        View shippingSectionView = view.findViewById(R.id.order_details_shipping_section);
        this.shippingSectionView = new ShippingDetailsView(getActivity(), shippingSectionView);

        View customerSectionView = view.findViewById(R.id.order_details_customer_section);
        this.customerSectionView = new DetailsGridController(getActivity(), customerSectionView);

        buyerMessagingView = view.findViewById(R.id.llBuyerMessaging);
        View orderDetailsButtonsContainer = view.findViewById(R.id.flBuyerMessageCounter);
        messageCountView = view.findViewById(R.id.tvMessageCount);
        messageCountView.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
        chatActionView = view.findViewById(R.id.tvChatSellerAction);
        chatStatusView = view.findViewById(R.id.tvChatSellerStatus);
        viewChatButton = view.findViewById(R.id.btnViewChat);
        bscSectionView = view.findViewById(R.id.llBSCSection);
        messageCountView.setVisibility(View.INVISIBLE);

        mainLinearView = view.findViewById(R.id.order_details_main_linear);
        orderDetailsHeaderView = view.findViewById(R.id.order_details_header);
        shippingHeaderView = view.findViewById(R.id.shipping_details_header);
        customerDetailsHeaderView = view.findViewById(R.id.customer_details_header);


        manifestCldView = view.findViewById(R.id.order_detail_manifest_package_order_cld_tv);
        manifestCldView.setVisibility(View.GONE);
        // The cancelled warning appears only for a manifested order whose siStatusCode is "CLD",
        // ignoring case; in every other case the view stays gone.
        if (ORDER_CATEGORY.MANIFESTED == orderCategory && "CLD".equalsIgnoreCase(siStatusCode)) {
            manifestCldView.setVisibility(View.VISIBLE);
            manifestCldView.setText(getCancelledWarning());
        }
    }

    /**
     * A null item leaves the screen untouched. Otherwise the main layout is shown, the capitalized
     * status goes to the header, and the raw status goes to setSubtitleStatus, which capitalizes
     * it itself.
     */
    private void bindItem(GetSubOrderDetailsResponse.Payload.Item item) {
        if (null != item) {
            mainLinearView.setVisibility(View.VISIBLE);
            List<GetSubOrderDetailsResponse.Payload.Item.CustomerDetail> customerDetail = item.getCustomerDetails();
            List<GetSubOrderDetailsResponse.Payload.Item.OrderDetail> orderDetail = item.getOrderDetails();
            GetSubOrderDetailsResponse.Payload.Item.PaymentDetails paymentDetails = item.getPaymentDetails();
            GetSubOrderDetailsResponse.Payload.Item.ProductDetail productDetail = item.getProductDetails();
            List<GetSubOrderDetailsResponse.Payload.Item.ShippingDetail> shippingDetails = item.getShippingDetails();
            GetSubOrderDetailsResponse.Payload.Item.ChatDetails chatDetails = item.getChatDetails();
            String orderStatus = capitalize(item.getStatus());
            bindOrderDetails(orderDetail, paymentDetails, productDetail, customerDetail, shippingDetails, chatDetails, orderStatus);
            setSubtitleStatus(item.getStatus());
        }
    }


    private void setSubtitleStatus(String status) {
        // The subtitle set in onActivityCreated is replaced by the formatted status text.
        getActionBarCompat().setSubtitle(getString(R.string.subtitle_status, capitalize(status)));
    }


    /**
     * suborderId and caseId are set only once a completed order with chat details has been bound;
     * before that they are passed as null. The fragment's own argument bundle is forwarded whole,
     * and the result comes back to onActivityResult under request 2604.
     */
    private void openBuyerChat() {
        ChatAnalytics.trackChatOpened(suborderId, unreadCount);

        Intent intent = new Intent(getActivity(), BuyerSellerChatActivity.class);
        intent.putExtra("suborderid", suborderId);
        intent.putExtra("caseId", caseId);
        intent.putExtra("details_to_bsc_bundle", getArguments());
        intent.putExtra("server_time", serverTime);
        startActivityForResult(intent, 2604);
    }




    /**
     * Cancels the timer if one is set and clears the reference, so calling it a second time does
     * nothing.
     */
    public void cancelChatTimer() {
        if (chatTimer != null) {
            chatTimer.cancel();
            chatTimer = null;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupBackNavigation();
        try {
            setActionBarSubtitleRes(R.string.title_order_details);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The dialog cannot be cancelled, so OK is the only way out, and OK always finishes the
        // activity. From a notification it first starts HomeActivity with the argument bundle
        // marked "orderhome" at position 0. The single-top and clear-top flags make it reuse an
        // existing home instance.
        failureDialog = new MaterialDialog.Builder(getActivity())
                .content(getString(R.string.failed_to_load_orders_data_message))
                .positiveText(getString(R.string.button_ok)).cancelable(false)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        if (!isAdded() || getActivity() == null) { return; }
                        if (isFromNotification) {
                            Intent intent = new Intent(getActivity(), HomeActivity.class);
                            Bundle bundle = getArguments();
                            bundle.putBoolean("orderhome", true);
                            bundle.putInt("currentposition", 0);
                            bundle.putBoolean("key_is_notification", true);
                            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtras(bundle);
                            getActivity().startActivity(intent);
                        }
                        getActivity().finish();
                    }
                }).build();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A chat result is applied only for RESULT_OK with non-null data, and request 1113
        // triggers a reload on RESULT_OK. The superclass is called after the switch for every
        // request code.
        switch (requestCode) {
            case 2604:
                if (Activity.RESULT_OK == resultCode){
                    if (null != data) {
                        handleChatResult(data);
                    }
                }

                break;
            case 1113:
                if (resultCode == Activity.RESULT_OK) {
                    loadOrderDetails();
                }
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // Both the button and the messaging row open the same chat.
        switch (v.getId()) {
            case R.id.btnViewChat:
                openBuyerChat();
                break;
            case R.id.llBuyerMessaging:
                openBuyerChat();
                break;
            default:
                break;
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments();
        Logger.debug("Now Category is: " + orderCategory);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_new_order_details, container, false);
    }

    @Override
    public void onDestroy() {
        // Cancels the chat timer before the fragment is destroyed.
        cancelChatTimer();
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cancels the running request and drops view references once the fragment leaves its
        // activity.
        releaseResources();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound before loadOrderDetails runs, because the response is bound into
        // them and the click listeners are attached to them.
        bindViews(view);
        bindProgressBar(view);
        attachTouchListener();
        loadOrderDetails();
    }

    /**
     * Cancels any request still in flight and nulls the views, items and dialog. A response that
     * arrives later is stopped by the isAdded check in the callback.
     */
    protected void releaseResources() {
        if (null != detailsApi) {
            detailsApi.cancel();
        }
        detailsApi = null;
        orderHeaderView = null;
        orderDetailsSectionView = null;
        customerSectionView = null;
        shippingSectionView = null;
        mainLinearView = null;
        orderDetailsHeaderView = null;
        customerDetailsHeaderView = null;
        shippingHeaderView = null;
        items = null;
        orderDetailsSectionView = null;
        mainLinearView = null;
        orderDetailsHeaderView = null;
        customerDetailsHeaderView = null;
        shippingHeaderView = null;
        failureDialog = null;
        progressBar = null;
        toolbar = null;
    }

}
