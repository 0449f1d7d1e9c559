/*
 * Shows the first payments tab and turns each tap in its list into a new screen. The
 * SettledPaymentsAdapter gets this fragment as its listener, and its callbacks end up in
 * openTransactions. That method fills a PaymentBaseActivity intent with the payment type, the
 * settled flag and the seller code, plus a settlement id or a date range. The TDS path runs in two
 * steps: onSettledRefresh shows progress and starts a category list request, and
 * onTdsCategoriesFound later hides progress and opens NewQueryActivity with the three category
 * ids.
 */
package com.ixsavio.seller.payments.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.ixsavio.seller.R;
import com.ixsavio.seller.analytics.CategoryFinder;
import com.ixsavio.seller.analytics.PaymentAnalytics;
import com.ixsavio.seller.analytics.SettledPaymentListener;
import com.ixsavio.seller.analytics.TdsCategoryListener;
import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.qms.activity.NewQueryActivity;
import com.ixsavio.seller.network.api.GetCategoryListCall;
import com.ixsavio.seller.network.model.response.SettledPaymentResponse;
import com.ixsavio.seller.payment.adapter.SettledPaymentsAdapter;
import com.ixsavio.seller.payments.activity.PaymentBaseActivity;

/**
 * First payments tab: outstanding and next payment (COD / NCOD) and the settled payments by date.
 * A tap on a block opens its transactions; the TDS challan link looks up the TDS query category
 * and opens a new query in it.
 */
public class CommissionInvoicesFragment extends ReportListFragment implements SettledPaymentListener,
		TdsCategoryListener {

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_commission_invoices;
	}

	@Override
	protected RecyclerView.Adapter<?> createAdapter(SuperRecyclerView recyclerView) {
		// The same fragment is passed three times, so every callback the adapter fires lands in
		// this class.
		return new SettledPaymentsAdapter(getActivity(), recyclerView, this, this, this);
	}

	@Override
	protected void onOpen() {
		// Progress is shown before ReportListFragment calls refresh, so the spinner is up while
		// the first page loads.
		showProgress();
	}

	private void openTransactions(boolean settled, String paymentType, String sellerCode, String settlementId,
								  Long startDate, Long endDate) {
		// The seller code falls back to the stored "sellerCode" preference when it is null or
		// empty. The settlement id and the dates are put only when non-null, so a reader checking
		// for the key finds no key instead of a default value.
		Intent intent = new Intent(getActivity(), PaymentBaseActivity.class);
		intent.putExtra("isSettled", settled);
		intent.putExtra("isCod", paymentType);
		intent.putExtra("sellerCode", sellerCode == null || sellerCode.isEmpty()
				? PrefManager.getString("sellerCode", "") : sellerCode);
		if (settlementId != null) {
			intent.putExtra("erpID", settlementId);
		}
		if (startDate != null) {
			// The Long is unboxed to a primitive long extra, so a reader must fetch it with
			// getLong.
			intent.putExtra("startDate", startDate.longValue());
		}
		if (endDate != null) {
			intent.putExtra("endDate", endDate.longValue());
		}
		startActivity(intent);
	}

	private void openSettled(SettledPaymentResponse.Payload.SettledPaymentList.PaymentList payment, int typeRes) {
		// A null row opens nothing.
		if (payment == null) {
			return;
		}
		// The id becomes a string only when present, so a missing id is left out of the intent
		// rather than sent as the text "null".
		openTransactions(true, getString(typeRes), payment.getSellerCode(),
				payment.getErpSystemId() == null ? null : String.valueOf(payment.getErpSystemId()), null, null);
	}

	@Override
	public void onPaymentSelected(SettledPaymentResponse.Payload.SettledPaymentList.PaymentList paymentItem, String selectedCycleDisplay) {
		// Opens this row's settled transactions labelled with the COD type text.
		openSettled(paymentItem, R.string.cod);
	}

	@Override
	public void onPaymentOpened(SettledPaymentResponse.Payload.SettledPaymentList.PaymentList paymentItem, String grouped) {
		// Opens the same settled transactions, but labelled with the NCOD type text.
		openSettled(paymentItem, R.string.ncod);
	}

	@Override
	public void onPaymentDownload(SettledPaymentResponse.Payload.SettledPaymentList.PaymentList paymentItem, String grouped) {
		// Opens the same settled transactions, labelled with the "payments_others" text.
		openSettled(paymentItem, R.string.payments_others);
	}

	@Override
	public void onDateRangeChanged(Long fromDate, Long toDate) {
		// Opens the unsettled COD transactions in the given range; passing no seller code makes
		// the stored preference apply.
		openTransactions(false, getString(R.string.cod), null, null, fromDate, toDate);
	}

	@Override
	public void onDateRangeSet(Long startDate, Long endDate) {
		// Opens the same unsettled view as the method above, but for NCOD.
		openTransactions(false, getString(R.string.ncod), null, null, startDate, endDate);
	}

	/**
	 * The payment cycle tooltip: the cycle text and its description.
	 */
	@Override
	public void onFilterChanged(String paymentStatus, String paymentMode) {
		// The tracking event is sent before the dialog is built, so it fires even if the dialog
		// never appears.
		PaymentAnalytics.trackCycleTooltip();
		new androidx.appcompat.app.AlertDialog.Builder(getActivity())
				.setTitle(paymentStatus)
				.setMessage(paymentMode)
				.setPositiveButton(android.R.string.ok, null)
				.show();
	}

	/**
	 * The TDS challan link: Payments > Payment Policies > TDS reimbursement, then a new query.
	 */
	@Override
	public void onSettledRefresh() {
		PaymentAnalytics.trackTdsUpload();
		// Progress stays up until onTdsCategoriesFound hides it.
		showProgress();
		GetCategoryListCall.GetCategoryListBuilder builder = new GetCategoryListCall.GetCategoryListBuilder();
		builder.tag(this);
		// The CategoryFinder is handed the activity and this fragment twice.
		builder.listener(new CategoryFinder(getActivity(), this, this));
		builder.build().execute();
	}

	@Override
	public void onTdsCategoriesFound(String paymentCatagoryId, String policyCategoryId, String tdsCategoryId,
			String paymentsName, String policyName, String tdsName) {
		// Progress is hidden before the isAdded check, so it is cleared even if the user has left
		// the screen.
		hideProgress();
		if (!isAdded()) {
			return;
		}
		PaymentAnalytics.trackTdsRedirectionLanding();
		Intent intent = new Intent(getActivity(), NewQueryActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("query_flow_to_new_query", "new");
		// Joins the three names with "+", for example "Payments+Payment Policies+TDS
		// reimbursement".
		bundle.putString("query_subject", paymentsName + "+" + policyName + "+" + tdsName);
		bundle.putString("category_id", paymentCatagoryId);
		bundle.putString("subcategory_id", policyCategoryId);
		bundle.putString("problem_area_id", tdsCategoryId);
		bundle.putBoolean("TDS_STATUS", true);
		intent.putExtras(bundle);
		startActivity(intent);
	}
}
