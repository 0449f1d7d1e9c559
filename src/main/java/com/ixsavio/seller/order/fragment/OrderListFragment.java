/*
 * Shows one tab of a seller's order list in a SuperRecyclerView and picks the adapter and backing
 * list from the category index passed in the arguments. onCreate reads the arguments and maps that
 * index onto OrdersFragment.ORDER_CATEGORY. onViewCreated binds the empty-state views, attaches
 * the adapter, then either acts on a pushed notification or refreshes, and finally fills the empty
 * state. Accept and reject requests go through SDIHelper, and their callbacks refresh the list and
 * toast any failure. The parent OrdersFragment and the host activity call the public methods to
 * pass on print, pickup, filter and search changes. releaseResources in onDestroy nulls the
 * adapters and lists.
 */
package com.ixsavio.seller.order.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.VolleyError;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.ixsavio.seller.R;
import com.ixsavio.seller.base.adapter.NetworkListAdapter;
import com.ixsavio.seller.base.BaseFragment;
import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.home.activity.HomeActivity;
import com.ixsavio.seller.home.helper.BadgeCountState;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.GenericFilter;
import com.ixsavio.seller.network.model.response.AcceptPackageResponse;
import com.ixsavio.seller.network.model.response.GetCancelledOrdersResponse;
import com.ixsavio.seller.network.model.response.GetManifestedOrdersResponse;
import com.ixsavio.seller.network.model.response.GetOrderPackagesResponse;
import com.ixsavio.seller.network.model.response.RejectPackageResponse;
import com.ixsavio.seller.order.activity.ManifestedSummaryActivity;
import com.ixsavio.seller.order.activity.NonSDListActivity;
import com.ixsavio.seller.order.helper.PrintOptionListener;
import com.ixsavio.seller.order.helper.SplitDataWrapper;
import com.ixsavio.seller.order.sdi.SDIHelper;
import com.ixsavio.seller.order.sdi.SdiCallback;
import com.ixsavio.seller.order.adapter.CancelledOrdersAdapter;
import com.ixsavio.seller.order.adapter.EmptyAdapter;
import com.ixsavio.seller.order.adapter.ManifestedOrdersAdapter;
import com.ixsavio.seller.order.adapter.OrderPackageAdapter;
import com.ixsavio.seller.push.model.NotificationModel;
import com.ixsavio.seller.push.model.Param;
import com.ixsavio.seller.search.activity.SearchActivity;
import com.ixsavio.seller.util.Logger;
import com.ixsavio.seller.util.PermissionHelper;
import com.ixsavio.uimodule.views.AppFontButton;
import com.ixsavio.uimodule.views.AppFontTextView;
import app.ui.util.FontCache;
import app.ui.util.TextHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the SdiCallback for the reject dialog, as the PrintOptionListener of the manifested
 * adapter, and as the tab ActionListener of the package adapter when the tab shows the scan
 * button.
 */
public class OrderListFragment extends BaseFragment implements SdiCallback,
		PrintOptionListener, NetworkListAdapter.ActionListener {

	private SuperRecyclerView recyclerView;

	/**
	 * Handed to OrderPackageAdapter in setupAdapter; the fragment itself never adds to it.
	 */
	private ArrayList<GetOrderPackagesResponse.Payload.Package> packages = new ArrayList<>();

	private ArrayList<GetCancelledOrdersResponse.Payload.SubOrder> cancelledOrders = new ArrayList<>();

	private ArrayList<GetManifestedOrdersResponse.Payload.ManifestDetailsSRO> manifestedOrders = new ArrayList<>();

	/**
	 * Read from the "data_type" argument with a default of 0. onCreate uses it as the ordinal into
	 * ORDER_CATEGORY, so it must lie within that enum's range. The value 1 also enables the
	 * scan-barcode button in setupAdapter.
	 */
	private int dataType; // index into OrdersFragment.ORDER_CATEGORY

	private NotificationModel notificationModel = null;

	/**
	 * Together with an "accept" notification action, this is the only case in which
	 * performNotificationAction sends an accept request.
	 */
	private boolean isAccepted = false;
	/**
	 * Becomes "" when arguments exist but lack the key, and stays null when there are no
	 * arguments; TextUtils.isEmpty treats both the same.
	 */
	private String notificationAction = null;

	private ManifestedOrdersAdapter manifestedAdapter = null;

	private AppFontTextView emptyHeading;
	private AppFontTextView emptyDescription;
	private AppFontButton emptyActionButton;
	private ImageView emptyImage;
	private AppFontButton emptyActionButtonSecondary;

	private ImageView emptyImageView;

	private String searchQuery;

	private OrdersFragment.ORDER_CATEGORY orderCategory;

	private Context context;

	private OrderPackageAdapter packageAdapter;
	private CancelledOrdersAdapter cancelledAdapter;

	/**
	 * Refreshes the list whatever the outcome, then toasts the payload's failure message when the
	 * call succeeded but the payload reports failure, or toasts the response error message when
	 * the call itself failed. The isAdded check drops results that arrive after the fragment has
	 * left its activity, because showToast and the list would no longer be usable.
	 */
	private ResponseCallback<RejectPackageResponse> rejectListener = new ResponseCallback<RejectPackageResponse>() {

		@Override
		public void onResponse(RejectPackageResponse response) {
			if (!isAdded()) {
				return;
			}
			if (recyclerView != null) {
				recyclerView.refresh();
			}
			if (response != null && response.isSuccessful()) {
				RejectPackageResponse.Payload responsePayload = response.getPayload();
				if (responsePayload != null && !responsePayload.isSuccess()) {
					if (!TextUtils.isEmpty(responsePayload.getFailureMessage())) {
						showToast(responsePayload.getFailureMessage());
					}
				}
			} else if (response != null) {
				showToast(response.getErrorMessage());
			}

		}

		@Override
		public void onErrorResponse(VolleyError error) {
			if (!isAdded()) {
				return;
			}
			if (recyclerView != null) {
				recyclerView.refresh();
			}
			showToast(error.getMessage());
		}

	};

	/**
	 * Mirrors rejectListener for the accept request sent by performNotificationAction: refresh
	 * first, then toast the payload failure or the error message.
	 */
	private ResponseCallback<AcceptPackageResponse> acceptListener = new ResponseCallback<AcceptPackageResponse>() {

		@Override
		public void onResponse(AcceptPackageResponse response) {
			if (!isAdded()) {
				return;
			}
			if (recyclerView != null) {
				recyclerView.refresh();
			}
			if (response != null && response.isSuccessful()) {
				AcceptPackageResponse.Payload responsePayload = response.getPayload();
				if (responsePayload != null && !responsePayload.isSuccess()) {
					if (!TextUtils.isEmpty(responsePayload.getFailureMessage())) {
						showToast(responsePayload.getFailureMessage());
					}
				}
			} else if (response != null) {
				showToast(response.getErrorMessage());
			}

		}

		@Override
		public void onErrorResponse(VolleyError error) {
			if (!isAdded()) {
				return;
			}
			if (recyclerView != null) {
				recyclerView.refresh();
			}
			showToast(error.getMessage());
		}

	};

	/**
	 * Called only from onViewCreated for notifications of type "SDINSTANT_1". On the PENDING tab,
	 * an accepted "accept" action sends acceptPackage with the notification's package reference
	 * code and fulfillment type. A "reject" action opens the reject dialog with request code -1,
	 * and its outcome returns through onSdiResult. Either action string is compared
	 * case-insensitively with the localized resource. Any other action, or any other tab, only
	 * refreshes the list.
	 */
	private void performNotificationAction() {
		Param notify = notificationModel.getData().getParam();
		if (notificationModel != null && orderCategory == OrdersFragment.ORDER_CATEGORY.PENDING) {
			if (isAccepted && !TextUtils.isEmpty(notificationAction)
					&& notificationAction.equalsIgnoreCase(getString(R.string.accept))) {
				SDIHelper.acceptPackage(notify.getPackageReferenceCode(), notify.getFulfillmentType(), acceptListener);
			} else if (!TextUtils.isEmpty(notificationAction)
					&& notificationAction.equalsIgnoreCase(getString(R.string.reject))) {
				SDIHelper.showRejectDialog(getActivity(), notify.getPackageReferenceCode(), this, -1);
			} else {
				recyclerView.refresh();
			}
		} else {
			recyclerView.refresh();
		}

	}

	/**
	 * Runs in onCreate before orderCategory is derived. With no argument bundle, dataType stays 0
	 * and the search query stays null. The notification is kept only when the serialized object is
	 * a NotificationModel.
	 */
	private void readArguments() {
		Bundle b = getArguments();
		if (b != null) {
			searchQuery = b.getString("extra_key_search", null);
			dataType = b.getInt("data_type", 0);
			isAccepted = b.getBoolean("key_is_accepted", false);
			notificationAction = b.getString("key_notification_action", "");
			Serializable notificationObject = b.getSerializable("key_notification");
			if (notificationObject != null && notificationObject instanceof NotificationModel) {
				notificationModel = (NotificationModel) notificationObject;
			}
		}
	}

	/**
	 * Every empty-state widget is looked up inside the recycler's empty view, so the layout must
	 * give the SuperRecyclerView an empty view that holds these ids. emptyImage and emptyImageView
	 * resolve to the same ImageView, and the two action-button fields resolve to the same button,
	 * so writing through either field changes one widget.
	 */
	private void bindViews(View rootView) {
		recyclerView = (SuperRecyclerView) rootView.findViewById(R.id.recycler_view);

		emptyImageView = (ImageView) recyclerView.getEmptyView().findViewById(R.id.iv_zero_catalog);
		emptyHeading = (AppFontTextView) recyclerView.getEmptyView()
				.findViewById(R.id.tv_zero_state_catalog_head);
		emptyDescription = (AppFontTextView) recyclerView.getEmptyView()
				.findViewById(R.id.tv_zero_state_catalog);
		emptyActionButton = (AppFontButton) recyclerView.getEmptyView()
				.findViewById(R.id.tv_zero_state_catalog_action);
		emptyImage = (ImageView) recyclerView.getEmptyView().findViewById(R.id.iv_zero_catalog);
		emptyActionButtonSecondary = (AppFontButton) recyclerView.getEmptyView()
				.findViewById(R.id.tv_zero_state_catalog_action);
	}

	/**
	 * MANIFESTED gets a ManifestedOrdersAdapter and CANCELLED gets a CancelledOrdersAdapter. Every
	 * other category gets an OrderPackageAdapter over packages, so only one of the three adapter
	 * fields is set per fragment. The parent is cast to OrdersFragment, so this fragment must be
	 * nested inside one.
	 */
	private void setupAdapter() {

		if (orderCategory == OrdersFragment.ORDER_CATEGORY.MANIFESTED) {
			manifestedAdapter = new ManifestedOrdersAdapter(getActivity(), manifestedOrders,
					orderCategory, recyclerView, searchQuery);
			manifestedAdapter.setFragment((OrdersFragment) getParentFragment());
			manifestedAdapter.setPrintListener(this);
			recyclerView.attachAdapter(manifestedAdapter, getContext());
		} else if (orderCategory == OrdersFragment.ORDER_CATEGORY.CANCELLED) {
			cancelledAdapter = new CancelledOrdersAdapter(getActivity(), cancelledOrders,
					orderCategory, recyclerView, searchQuery);
			cancelledAdapter.setFragment((OrdersFragment) getParentFragment());
			recyclerView.attachAdapter(cancelledAdapter, getContext());
		} else {
			// Releases any earlier package adapter before replacing it, so that the old instance's
			// resources are not left held.
			if (packageAdapter != null) {
				packageAdapter.releaseResources();
			}
			packageAdapter = null;
			packageAdapter = new OrderPackageAdapter(getActivity(), packages, orderCategory,
					recyclerView, 0, null, null, 0, searchQuery);
			packageAdapter.setFragment((OrdersFragment) getParentFragment());
			// Only the tab with index 1 shows the scan button, and its click reaches onActionClick
			// through setTabActionListener.
			if (dataType == 1) {
				packageAdapter.setActionButton(true, getString(R.string.scan_barcode_orders), null);
				packageAdapter.setTabActionListener(this);
			}
			packageAdapter.setHelper(this);

			recyclerView.attachAdapter(packageAdapter, getContext());

		}
	}

	/**
	 * Opens the barcode scanner.
	 */
	private void launchScanner() {
		// Starts the scanner through an implicit action with request code 0, and its result is
		// handled in the first case of onActivityResult. If no activity handles the action,
		// startActivityForResult throws, and the catch only prints the stack trace, so the user
		// sees nothing happen.
		try {
			Intent intent = new Intent(
					"com.google.zxing.clientsd.android.SCAN");
			intent.putExtra(TextHelper.sourceKey, TextHelper.sourceOrderKey);
			startActivityForResult(intent, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Acts only on the MANIFESTED tab, the one tab where manifestedAdapter exists. It passes the
	 * manifest id, the printed flag (false when absent), the package count (0 when absent) and the
	 * print time (-1 when absent) to the adapter.
	 */
	public void handleManifestResult(Intent data) {
		if (orderCategory == OrdersFragment.ORDER_CATEGORY.MANIFESTED) {
			String manifestId = data.getStringExtra("manifestId");
			boolean shouldCheck = data.getBooleanExtra("PRINTED", false);
			int totalPackages = data.getIntExtra("totalPackages", 0);
			long printedOnTime = data.getLongExtra("printed_on_time", -1);

			manifestedAdapter.onPrintResult(manifestId, shouldCheck, totalPackages, printedOnTime);

		}
	}

	/**
	 * Like handleManifestResult, this touches only the manifested adapter, and a missing pickup
	 * time arrives as 0.
	 */
	public void handlePickUpResult(Intent data) {
		if (orderCategory == OrdersFragment.ORDER_CATEGORY.MANIFESTED) {
			long pickupOnTime = data.getLongExtra("pick_up_time", 0);
			String manifestId = data.getStringExtra("manifestId");
			manifestedAdapter.onUploadResult(manifestId, pickupOnTime);
		}
	}

	@Override
	public void onPrintRequested(Bundle data) {
		String printUrl = data.getString("print_title");
		int orderMode = data.getInt("order_category", 0);
		if (orderMode == 1) {
			if (getActivity() instanceof HomeActivity) {
				((HomeActivity) getActivity()).dispatchOrderAction(printUrl, 1,
						data);
			} else if (getActivity() instanceof SearchActivity) {
				((SearchActivity) getActivity()).forwardToOrdersHelper(printUrl,
						1, data);
			}
		} else {
			if (getActivity() instanceof HomeActivity) {
				((HomeActivity) getActivity()).dispatchOrderAction(printUrl, 2, data);
			} else if (getActivity() instanceof SearchActivity) {
				((SearchActivity) getActivity()).forwardToOrdersHelper(printUrl, 2,
						data);
			}
		}

	}

	@Override
	public void onActionClick() {
		// The scanner opens only after the camera permission check passes.
		checkCameraPermission();
	}

	/**
	 * From API 23 on, a missing camera permission is requested with code 0, and
	 * onRequestPermissionsResult launches the scanner once it is granted. Below API 23, or when
	 * the permission is already held, the scanner launches at once.
	 */
	public void checkCameraPermission() {
		Logger.debug("Show camera button pressed. Checking permission.");
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
				&& ContextCompat.checkSelfPermission(getActivity(),
						Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
			requestPermissions(PermissionHelper.CAMERA_PERMISSIONS, 0);

		} else {
			launchScanner();
		}
	}

	@Override
	public void onSdiResult(String sdiData, boolean performAcceptAction, int requestCode) {
		if (performAcceptAction) {
			recyclerView.refresh();
		} else if (sdiData != null) {
			SDIHelper.rejectPackage(sdiData, rejectListener);
		} else {
			recyclerView.refresh();
		}
	}

	/**
	 * Called from onDestroy. refreshList and scrollToPosition check recyclerView for null, while
	 * methods such as setSuborders, onNonSdListResult and the manifest handlers expect their
	 * adapter to still be set.
	 */
	public void releaseResources() {
		if (packageAdapter != null) {
			packageAdapter.releaseResources();
		}
		recyclerView = null;
		packageAdapter = null;
		cancelledAdapter = null;
		packages = null;
		cancelledOrders = null;
		manifestedOrders = null;
		notificationModel = null;
		manifestedAdapter = null;
	}

	public SuperRecyclerView getRecyclerView() {
		return recyclerView;
	}

	@Override
	public void onPackageUpdate(GetOrderPackagesResponse.Payload.Package pkg, int orderCategory, int position,
			Boolean historyPrintStatus, Boolean printState) {

	}

	/**
	 * Only the package numbers, the delivery string and the print flag are passed on to the
	 * package adapter, with shouldRefresh false and no EmptyAdapter, so this applies only to tabs
	 * that use OrderPackageAdapter.
	 */
	public void onNonSdListResult(ArrayList<CharSequence> packageNumberList, String orderDeliveryString,
			Boolean printInvoice, NonSDListActivity activity,
			ArrayList<GetOrderPackagesResponse.Payload.Package> orderList) {
		packageAdapter.onItemsUpdate(packageNumberList, false, orderDeliveryString, null, printInvoice);
	}


	/**
	 * Without a search query the category zero state is shown. With one, the empty view switches
	 * to search texts and a try-again button that casts the host to SearchActivity, so a search
	 * query must only be set when this fragment is hosted there.
	 */
	public void showEmptyState() {
		if (recyclerView.getEmptyView() != null) {
			if (TextUtils.isEmpty(searchQuery)) {
				showZeroState();
			} else {
				emptyImage.setImageResource(com.google.zxing.client.android.R.drawable.zero_search);
				emptyHeading.setTypeface(FontCache.getTypeface(getActivity(), 4));
				emptyHeading.setText(getResources().getString(
						R.string.string_zero_catalog_search_result_head));
				emptyDescription.setText(R.string.string_zero_search_result);
				emptyActionButtonSecondary.setText(R.string.zero_try_again);
				emptyActionButtonSecondary.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						((SearchActivity) getActivity()).resetSearchFragment(searchQuery);

					}
				});

			}
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Request 0 is the scanner. When it returns OK, a non-empty "manifested_map" extra opens
		// ManifestedSummaryActivity under 9887. An OK result for 9887 refreshes the list, and an
		// OK result for 786 refreshes the recycler directly. super is always called afterwards.
		switch (requestCode) {
			case 0:
				if (resultCode == Activity.RESULT_OK) {
					HashMap manifestedMap = (HashMap) data
							.getSerializableExtra("manifested_map");
					// On an OK result the extra must be present, since size() is called on it
					// directly; an empty map opens nothing.
					if (manifestedMap.size() > 0) {
						Intent intent = new Intent(getActivity(), ManifestedSummaryActivity.class);
						intent.putExtra("manifested_map", manifestedMap);
						startActivityForResult(intent, 9887);
					}
				}
				break;
			default:
				if (requestCode == 9887 && resultCode == Activity.RESULT_OK) {
					refreshList();
					break;
				}
				if (requestCode == 786) {
					if (resultCode == Activity.RESULT_OK) {
						recyclerView.refresh();
					}
					break;
				}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		readArguments();
		context = getContext();
		// Maps the argument index to an enum constant by position; for example, dataType 1 selects
		// the second ORDER_CATEGORY constant. An index outside the enum throws here. The context
		// captured just above is what showInvoiceDialog builds its dialogs with.
		orderCategory = OrdersFragment.ORDER_CATEGORY.values()[dataType];
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_order_list, container, false);
	}

	@Override
	public void onDestroy() {
		// Has the parent invalidate this tab's category count before releaseResources clears the
		// adapters and lists.
		OrdersFragment parentFrag = (OrdersFragment) getParentFragment();
		if (parentFrag != null) {
			parentFrag.invalidateCategoryCount(orderCategory);
		}
		releaseResources();
		super.onDestroy();
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Code 0 matches the request made in checkCameraPermission. The scanner launches only when
		// exactly one result comes back and it is granted, so a denied or cancelled request does
		// nothing. The return keeps code 0 away from super.
		switch (requestCode) {
		case 0: {
			// If request is cancelled, the result arrays are empty.
			if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				launchScanner();
			}
		}

			return;
		default:
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		bindViews(view);
		setupAdapter();
		// A notification of type "SDINSTANT_1" replaces the plain refresh with
		// performNotificationAction. When a search query is set and no such notification applies,
		// no refresh is started here.
		if (notificationModel != null
				&& notificationModel.getData().getTy().equalsIgnoreCase("SDINSTANT_1")) {
			performNotificationAction();
		} else {
			if (TextUtils.isEmpty(searchQuery)) {
				RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
				itemAnimator.setAddDuration(1000);
				itemAnimator.setRemoveDuration(5000);
				recyclerView.refresh();
			}
		}
		// Sets up the empty view right after the first load starts, so it already holds the right
		// texts if the list comes back empty.
		showEmptyState();
	}

	@Override
	public void onPackageButtonClick(GetOrderPackagesResponse.Payload.Package data, int action, int index,
			AppFontButton button) {

	}

	@Override
	public void onItemAction(String action, String data, View v, int index) {

	}

	@Override
	public void onInfoUpdate(String info, String key) {

	}

	@Override
	public void onItemsUpdate(ArrayList<CharSequence> packageNumberList, boolean shouldRefresh,
			String orderDeliveryString, EmptyAdapter adapter, Boolean printInvoice) {
	}

	@Override
	public void onPackageAction(GetOrderPackagesResponse.Payload.Package data, AppFontButton button, int index) {

	}

	/**
	 * Only checking a package is forwarded, with category -1 and printState false. An unchecked
	 * package is ignored.
	 */
	public void onPackageChecked(boolean shouldCheck, int position, GetOrderPackagesResponse.Payload.Package data) {
		if (shouldCheck) {
			packageAdapter.onPackageUpdate(data, -1, position, shouldCheck, false);
		}
	}

	/**
	 * A positive count with no error shows the success dialog. A zero count or any error shows the
	 * failure dialog. A count of -1 with no error shows no dialog and only clears data. Any other
	 * negative count with no error does nothing. In each branch that clears, the package data is
	 * cleared when shouldRefresh is non-null, even when it holds false.
	 */
	public void showInvoiceDialog(final Boolean shouldRefresh, int orderCount,
			String printDeliveryMode, String error) {
		if (orderCount > 0 && TextUtils.isEmpty(error)) {
			// Five colored spans are joined: the fixed text in black_overlay, and the count and
			// the stored "sellerEmail" preference in color_dark_grey. For example, a count of 3
			// reads "…for 3 orders have been successfully sent to your email …".
			Spanned content = (Spanned) TextUtils.concat(
					TextHelper.colorSubstring("Packslip & Invoices for ", "Packslip & Invoices for ",
							ContextCompat.getColor(context, R.color.black_overlay)),
					TextHelper.colorSubstring(orderCount + " orders", orderCount + " orders",
							ContextCompat.getColor(context, R.color.color_dark_grey)),
					TextHelper.colorSubstring(" have been successfully sent to your email ",
							" have been successfully sent to your email ",
							ContextCompat.getColor(context, R.color.black_overlay)),
					TextHelper.colorSubstring(PrefManager.getString("sellerEmail", ""),
							PrefManager.getString("sellerEmail", ""),
							ContextCompat.getColor(context, R.color.color_dark_grey)),
					TextHelper.colorSubstring(". Please check your inbox.", ". Please check your inbox.",
							ContextCompat.getColor(context, R.color.black_overlay)));
			new MaterialDialog.Builder(context)
					.title(
							context.getString(R.string.paackges_invoice_sent))
					.content(content)
					.positiveText(
							context.getString(android.R.string.ok))
					.onPositive(new MaterialDialog.SingleButtonCallback() {
						@Override
						public void onClick(MaterialDialog dialog, DialogAction which) {
							if (shouldRefresh != null) {
								if (packageAdapter != null) {
									packageAdapter.clearData();
								}
							}
						}
					}).show();
		} else if (orderCount == 0 || !TextUtils.isEmpty(error)) {
			String content = "";
			// The error text is shown only for the "MAIL" or "PRINT" delivery modes, compared
			// case-insensitively. Any other mode leaves the dialog body empty.
			if ("MAIL".equalsIgnoreCase(printDeliveryMode)
					|| "PRINT".equalsIgnoreCase(printDeliveryMode)) {
				content = error;
			}
			new MaterialDialog.Builder(context)
					.title(
							context.getString(R.string.paackges_invoice_not_sent))
					.content(content)
					.positiveText(
							context.getString(android.R.string.ok))
					.onPositive(new MaterialDialog.SingleButtonCallback() {
						@Override
						public void onClick(MaterialDialog dialog, DialogAction which) {
							if (shouldRefresh != null) {
								if (packageAdapter != null) {
									packageAdapter.clearData();
								}
							}
						}
					}).show();
		} else if (orderCount == -1) {
			if (shouldRefresh != null) {
				if (packageAdapter != null) {
					packageAdapter.clearData();
				}
			}
		}

	}

	public void refreshList() {
		if (recyclerView != null) {
			recyclerView.refresh();
		}
	}

	/**
	 * Clears the filter on whichever adapters exist, so a call is harmless before setupAdapter or
	 * after releaseResources.
	 */
	public void resetAdapters() {
		if (packageAdapter != null) {
			packageAdapter.clearFilter();
		}
		if (manifestedAdapter != null) {
			manifestedAdapter.clearFilter();
		}
		if (cancelledAdapter != null) {
			cancelledAdapter.clearFilter();
		}
	}

	public void scrollToPosition(int initialPosition) {
		if (recyclerView != null) {
			recyclerView.scrollToPosition(initialPosition);
		}
	}

	/**
	 * The filter goes only to the first non-null adapter, checked in the order package, cancelled,
	 * manifested; setupAdapter sets just one of them. When the parent reports a filter and the
	 * filter is non-null, the empty view switches to filter texts with a try-again button that
	 * reopens the parent's filter. When the parent reports a filter but the filter is null, the
	 * empty view is left as it is. Without a parent filter, the normal empty state is restored.
	 */
	public void applyFilter(GenericFilter.Filter filter) {
		if (packageAdapter != null) {
			packageAdapter.applyFilter(filter);
		} else if (cancelledAdapter != null) {
			cancelledAdapter.applyFilter(filter);
		} else if (manifestedAdapter != null) {
			manifestedAdapter.applyFilter(filter);
		}
		if (getParentFragment() != null && ((OrdersFragment) getParentFragment()).isFilterApplied()) {
			if (filter != null) {
				emptyImageView.setImageResource(com.google.zxing.client.android.R.drawable.zero_filter);
				emptyHeading.setText(R.string.string_zero_catalog_filter_head);
				emptyDescription.setText(R.string.string_zero_catalog_filter);
				emptyActionButton.setText(R.string.zero_try_again);
				emptyActionButton.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						((OrdersFragment) getParentFragment()).openFilter();

					}
				});
			}
		} else {
			showEmptyState();
		}

	}

	/**
	 * Only the package adapter takes fulfillment modes, so on the manifested and cancelled tabs
	 * this call has no effect.
	 */
	public void setFulfillmentModes(List<String> modes) {
		if (packageAdapter != null) {
			packageAdapter.setNonSdPlusModes(modes);
		}
	}

	/**
	 * The button is chosen first. With active items but no pending ones it goes to ads. With no
	 * active items it goes to the catalog with tab index 1. Otherwise it goes to ads as well.
	 * Every click casts the host to HomeActivity. For example, active 5 and pending 0 on PENDING
	 * gives the ads button with the "_IS" heading and text.
	 */
	public void showZeroState() {

		emptyImageView.setImageResource(com.google.zxing.client.android.R.drawable.zero_orders);
		if (BadgeCountState.getActiveCount() > 0 && BadgeCountState.getPendingCount() == 0) {
			emptyActionButton.setText(R.string.advertise_now);
			emptyActionButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					if (getActivity() != null) {
						Bundle bundle = new Bundle();
						bundle.putBoolean("is_zero_state", true);
						((HomeActivity) getActivity()).onNavItemSelected(
								getActivity().getString(R.string.nav_ads), bundle);
					}
				}
			});

		} else if (BadgeCountState.getActiveCount() == 0) {
			emptyActionButton.setText(R.string.go_to_instock);
			emptyActionButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					if (getActivity() != null) {
						Bundle bundle = new Bundle();
						bundle.putInt("tab_index_to_launch", 1);
						bundle.putBoolean("is_zero_state", true);
						((HomeActivity) getActivity()).onNavItemSelected(
								getActivity().getString(R.string.nav_catalog), bundle);
					}
				}
			});

		} else {
			emptyActionButton.setText(R.string.advertise_now);
			emptyActionButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					if (getActivity() != null) {
						Bundle bundle = new Bundle();
						bundle.putBoolean("is_zero_state", true);
						((HomeActivity) getActivity()).onNavItemSelected(
								getActivity().getString(R.string.nav_ads), bundle);
					}
				}
			});
		}
		// PENDING, PRINTED, MANIFESTED and COMPLETED share the same three-way choice of texts.
		// CANCELLED tests isEnabled instead of the pending count. Any other category shows the
		// cancelled texts only when there are active items but no pending ones.
		switch (orderCategory) {
			case PENDING:
				if (BadgeCountState.getActiveCount() > 0 && BadgeCountState.getPendingCount() == 0) {
					emptyHeading.setText(getString(R.string.zero_pending_text_head_IS));
					emptyDescription.setText(getString(R.string.zero_pending_text_IS));

				} else if (BadgeCountState.getActiveCount() == 0) {
					emptyHeading.setText(getString(R.string.zero_pending_text_head));
					emptyDescription.setText(getString(R.string.zero_pending_order_text));

				} else {
					emptyHeading.setText(getString(R.string.zero_pending_text_head_IS));
					emptyDescription.setText(getString(R.string.zero_pending_text_IS));

				}
				break;
			case PRINTED:

				if (BadgeCountState.getActiveCount() > 0 && BadgeCountState.getPendingCount() == 0) {
					emptyHeading.setText(getString(R.string.zero_pending_text_head_IS));
					emptyDescription.setText(getString(R.string.zero_pending_text_IS));

				} else if (BadgeCountState.getActiveCount() == 0) {
					emptyHeading.setText(getString(R.string.zero_pending_text_head));
					emptyDescription.setText(getString(R.string.zero_pending_order_text));

				} else {
					emptyHeading.setText(getString(R.string.zero_pending_text_head_IS));
					emptyDescription.setText(getString(R.string.zero_pending_text_IS));

				}
				break;
			case MANIFESTED:

				if (BadgeCountState.getActiveCount() > 0 && BadgeCountState.getPendingCount() == 0) {
					emptyHeading.setText(getString(R.string.zero_pending_text_head_IS));
					emptyDescription.setText(getString(R.string.zero_pending_text_IS));

				} else if (BadgeCountState.getActiveCount() == 0) {
					emptyHeading.setText(getString(R.string.zero_pending_text_head));
					emptyDescription.setText(getString(R.string.zero_pending_order_text));

				} else {
					emptyHeading.setText(getString(R.string.zero_pending_text_head_IS));
					emptyDescription.setText(getString(R.string.zero_pending_text_IS));

				}
				break;
			case COMPLETED:

				if (BadgeCountState.getActiveCount() > 0 && BadgeCountState.getPendingCount() == 0) {
					emptyHeading.setText(getString(R.string.zero_pending_text_head_IS));
					emptyDescription.setText(getString(R.string.zero_pending_text_IS));

				} else if (BadgeCountState.getActiveCount() == 0) {
					emptyHeading.setText(getString(R.string.zero_pending_text_head));
					emptyDescription.setText(getString(R.string.zero_pending_order_text));

				} else {
					emptyHeading.setText(getString(R.string.zero_pending_text_head_IS));
					emptyDescription.setText(getString(R.string.zero_pending_text_IS));

				}
				break;
			case CANCELLED:

				// With active items, CANCELLED shows the "fantastic" texts when BadgeCountState is
				// not enabled and the cancelled texts when it is. With no active items it shows
				// the pending texts.
				if (BadgeCountState.getActiveCount() > 0 && !BadgeCountState.isEnabled()) {
					emptyHeading.setText(getString(R.string.fantastic));
					emptyDescription.setText(getString(R.string.no_cancelled_order));
				} else if (BadgeCountState.getActiveCount() == 0) {
					emptyHeading.setText(getString(R.string.zero_pending_text_head));
					emptyDescription.setText(getString(R.string.zero_pending_order_text));

				} else {
					emptyHeading.setText(getString(R.string.zero_cancelled_text_header));
					emptyDescription.setText(getString(R.string.zero_cancelled_text));

				}
				break;
			default:
				if (BadgeCountState.getActiveCount() > 0 && BadgeCountState.getPendingCount() == 0) {
					emptyHeading.setText(getString(R.string.zero_cancelled_text_header));
					emptyDescription.setText(getString(R.string.zero_cancelled_text));

				} else {
					emptyHeading.setText(getString(R.string.zero_pending_text_head));
					emptyDescription.setText(getString(R.string.zero_pending_order_text));

				}
				break;
		}
	}

	/**
	 * Requires the package adapter, so this applies only to tabs that are neither manifested nor
	 * cancelled, and only before releaseResources.
	 */
	public void setSuborders(ArrayList<SplitDataWrapper.Suborder> suborderList) {
		packageAdapter.updateSuborderViews(suborderList);
	}

}
