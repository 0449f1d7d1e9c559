/*
 * Pages through unsettled transactions for one payment type and date range, rendering each as a
 * row plus a separate header view with totals. buildRequest turns the start and limit it receives,
 * together with the fixed type and dates, into a request. extractItems keeps the response in a
 * field and returns that page's rows, and countItems reports the server's total. bindOtherView and
 * hasFooter read the stored response, so they depend on extractItems having run. Tapping a row
 * opens PaymentBaseActivity with the transaction's details in a Bundle, and tapping the on-hold
 * badge shows its reason in a dialog.
 */
package com.ixsavio.seller.payment.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.ixsavio.seller.R;
import com.ixsavio.seller.base.adapter.NetworkListAdapter;
import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.api.UnsettledTransactionList;
import com.ixsavio.seller.network.model.response.UnsetlledTransactionResponse;
import com.ixsavio.seller.network.model.response.UnsetlledTransactionResponse.Payload.TransactionList;
import com.ixsavio.seller.analytics.PaymentAnalytics;
import com.ixsavio.seller.payments.ui.PaymentsCallback;
import com.ixsavio.seller.payments.activity.PaymentBaseActivity;
import com.ixsavio.seller.util.AppUtils;
import com.ixsavio.seller.util.DateFormatter;
import app.ui.util.TextHelper;

import java.util.List;

public class UnsettledTransactionAdapter extends
		NetworkListAdapter<UnsetlledTransactionResponse, TransactionList> {

	private final PaymentsCallback paymentsCallback;
	private final androidx.fragment.app.FragmentManager fragmentManager;
	private final LayoutInflater inflater;
	/**
	 * These are fixed for the adapter's life and sent with every page request. paymentType also
	 * picks the analytics label and is passed on to the details screen.
	 */
	private final String paymentType;
	private final Long startDate;
	private final Long endDate;
	/**
	 * Holds the latest response handed to extractItems, kept whether or not it succeeded. It is
	 * null until the first response arrives.
	 */
	private UnsetlledTransactionResponse response;
	/**
	 * Null when paymentType is null or empty, because the constructor then skips assigning it.
	 */
	private Boolean isCod;
	private final FragmentActivity activity;

	public UnsettledTransactionAdapter(FragmentActivity activity,
			PaymentsCallback paymentsCallback,
			androidx.fragment.app.FragmentManager fragmentManager, SuperRecyclerView view,
                                       String paymentType, Long startDate, Long endDate) {
		super(activity, view);
		this.activity = activity;
		this.paymentsCallback = paymentsCallback;
		this.fragmentManager = fragmentManager;
		this.paymentType = paymentType;
		this.startDate = startDate;
		this.endDate = endDate;
		// For example, a type matching R.string.cod apart from case yields true, while the ncod
		// type or any other non-empty text yields false. The Boolean, including null, goes
		// straight to the request builder.
		if (!TextUtils.isEmpty(paymentType)) {
			this.isCod = paymentType.equalsIgnoreCase(activity
					.getString(R.string.cod)) ? true : false;
		}

		this.inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		setShowHeader(false);
	}
	
	/**
	 * Shows a one-button dialog under the on-hold title, and OK only dismisses it.
	 */
	private void showMessageDialog(String message) {
		  new MaterialDialog.Builder(activity)
		  .title(activity.getString(R.string.on_hold_))
		  .content(message)
		  .positiveText(android.R.string.ok)
		  .callback(new MaterialDialog.ButtonCallback() {
			    @Override
			    public void onPositive(MaterialDialog dialog) {
			           dialog.dismiss();
			          
			    } }
		   ).show();
	}

	@Override
	protected ApiRequest buildRequest(int start, int limit,
			ResponseCallback<UnsetlledTransactionResponse> listener,
			boolean isNew) {
		// Every page request carries the same type and date range; only start and page size change
		// between calls. The adapter itself is set as the request tag.
		UnsettledTransactionList.UnsettledTransactionListBuilder unsettledTransactionListBuilder = new UnsettledTransactionList.UnsettledTransactionListBuilder();
		unsettledTransactionListBuilder.withTag(this);
		unsettledTransactionListBuilder.withCod(isCod);
		unsettledTransactionListBuilder.withStart(start);
		unsettledTransactionListBuilder.withPageSize(limit);
		unsettledTransactionListBuilder.withListener(listener);
		unsettledTransactionListBuilder.withStartDate(startDate);
		unsettledTransactionListBuilder.withEndDate(endDate);
		return unsettledTransactionListBuilder.build();
	}

	@Override
	public int countItems(UnsetlledTransactionResponse response) {
		// Returns the server's total result count rather than the size of this page. For example,
		// a page of 20 rows with a total of 57 yields 57. A null response or payload counts as 0.
		return response != null && response.getPayload() != null ? response
				.getPayload().getTotalResultCount() : 0;
	}

	@Override
	protected void bindItem(RecyclerView.ViewHolder vh, final TransactionList transaction,
			int position) {
		// This cast matches the holder that createItemViewHolder builds.
		TransactionItemViewHolder holder = (TransactionItemViewHolder) vh;
		holder.dueAmountLabel.setText(activity.getString(R.string.due_amount));
		if (transaction != null) {
			// Each text field falls back to the not-applicable string when its value is null or
			// empty, so a reused row keeps no earlier transaction's text. The seller code row is
			// hidden instead of filled.
			if (transaction.getDueAmount() != null && !transaction.getDueAmount().isEmpty()) {
				String titleText = AppUtils.formatCurrency(activity,
						transaction.getDueAmount(), true);
				holder.dueAmountValue.setText(titleText);
			} else {
				holder.dueAmountValue.setText(activity
						.getString(R.string.not_applicable_string));
			}
			if (transaction.getProductName() != null && !transaction.getProductName().isEmpty()) {
				holder.productNameValue.setText(transaction.getProductName());
			} else {
				holder.productNameValue.setText(activity
						.getString(R.string.not_applicable_string));
			}
			if (transaction.getSellerSku() != null && !transaction.getSellerSku().isEmpty()) {
				holder.skuValue.setText(transaction.getSellerSku());
			} else {
				holder.skuValue.setText(activity
						.getString(R.string.not_applicable_string));
			}
			if (transaction.getSellerCode() != null && !transaction.getSellerCode().isEmpty()) {
				holder.sellerCodeValue.setText(transaction.getSellerCode());
				holder.sellerCodeDivider.setVisibility(View.VISIBLE);
				holder.sellerCodeLayout.setVisibility(View.VISIBLE);
			} else {
				holder.sellerCodeDivider.setVisibility(View.GONE);
				holder.sellerCodeLayout.setVisibility(View.GONE);
			}
			if (transaction.getTransactionReason() != null && !transaction.getTransactionReason().isEmpty()) {
				holder.reasonValue.setText(transaction.getTransactionReason());
			} else {
				holder.reasonValue.setText(activity
						.getString(R.string.not_applicable_string));
			}
			if (transaction.getSuborderTxnId() != null && !transaction.getSuborderTxnId().isEmpty()) {
				holder.transactionIdValue.setText(transaction.getSuborderTxnId());
			} else {
				holder.transactionIdValue.setText(activity
						.getString(R.string.not_applicable_string));
			}
			// The badge shows only when the on-hold flag is Boolean true; null or false hides it.
			if (transaction.getOnHold() != null && !(transaction.getOnHold()+ "").isEmpty() && transaction.getOnHold()) {
				holder.onHoldLayout.setVisibility(View.VISIBLE);
			} else {
				holder.onHoldLayout.setVisibility(View.GONE);
			}
			// Listeners are set on every bind, replacing the previous ones, so the captured
			// transaction is the one this row now shows.
			holder.onHoldLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (!TextUtils.isEmpty(paymentType)) {
						if (paymentType.equalsIgnoreCase(activity
								.getString(R.string.cod))) {
							PaymentAnalytics.trackUnsettledTooltip("Cod");
						} else if (paymentType.equalsIgnoreCase(activity
								.getString(R.string.ncod))) {
							PaymentAnalytics.trackUnsettledTooltip("NCOD");
						}

					}
					// The dialog text is the on-hold reason, or the not-applicable string when the
					// reason is null or empty.
					if (transaction.getOnHoldReason() != null && !transaction.getOnHoldReason().isEmpty()) {
						showMessageDialog(transaction.getOnHoldReason());
					} else {
						showMessageDialog(activity
								.getString(R.string.not_applicable_string));
					}
				}
			});
			holder.transactionLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {

					// Navigation is skipped when either reference is null. Any exception while
					// building or starting the intent is printed rather than thrown, so a failing
					// row tap does not end the app.
					if (fragmentManager != null && activity != null) {
						try {
							if (!TextUtils.isEmpty(paymentType)) {
								if (paymentType.equalsIgnoreCase(activity
										.getString(R.string.cod))) {
									PaymentAnalytics.trackUnsettledTap("Cod");
								} else if (paymentType
										.equalsIgnoreCase(activity
												.getString(R.string.ncod))) {
									PaymentAnalytics.trackUnsettledTap("NCOD");
								}

							}
							Intent intent = new Intent(activity,
									PaymentBaseActivity.class);
							Bundle bundle = new Bundle();
							if (transaction.getRecordId() != null) {
								bundle.putString("recordId",
										transaction.getRecordId());
							}
							if (transaction.getSecondaryType() != null) {
								if (transaction.getSecondaryType()
										.getLinkedRecordId() != null) {
									bundle.putString("linkedRecordId",
											transaction.getSecondaryType()
													.getLinkedRecordId());

								}
							}
							if (transaction.getTransactionReason() != null) {
								bundle.putString("transType",
										transaction.getTransactionReason());
							}
							// issettled is always false here, and the isCod key gets the
							// paymentType string rather than the Boolean field.
							bundle.putBoolean("issettled", false);
							bundle.putString("isCod", paymentType);
							if (paymentsCallback.getTitle() != null) {
								bundle.putString("oldtitle",
										paymentsCallback.getTitle());
							}

							if (transaction.getCodNcod() != null) {
								bundle.putBoolean("isCodNcod",
										transaction.getCodNcod());
							}

							if (transaction.getSecondaryType() != null)
								bundle.putSerializable("cod_ncod_secondary",
										transaction.getSecondaryType());
							if (transaction.getTxnAmount() != null)
								bundle.putString("key_txt_amount",
										transaction.getTxnAmount());
							bundle.putString("paymentlinking",
									"transactiondetails");
							// When the transaction has no seller code, this uses the value stored
							// under sellerCode in PrefManager, with empty text as the default.
							bundle.putString(
                                    "sellerCode",
                                    TextUtils.isEmpty(transaction
                                            .getSellerCode()) ? PrefManager
                                            .getString("sellerCode", "")
                                            : transaction.getSellerCode());

							intent.putExtras(bundle);
							activity.startActivity(intent);

						} catch (Exception e) {
							e.printStackTrace();
						}
					}

				}
			});

			// This line shows only when secondary data exists and getCodNcod is Boolean true. The
			// text is the plain codNcod string followed by the formatted amount, the due-on label
			// and the formatted date, with the amount and date in dark grey and the label in the
			// label color.
			if (transaction.getSecondaryType() != null
					&& Boolean.TRUE.equals(transaction.getCodNcod())) {
				holder.codNcodLayout.setVisibility(View.VISIBLE);
				String due_amount = transaction.getSecondaryType().getAmount();
				Long date = transaction.getSecondaryType().getDate();
				String due_amnt = AppUtils.formatCurrency(activity,
						due_amount, true);
				SpannableString due_string = TextHelper.colorSubstring(due_amnt, due_amnt, ContextCompat
						.getColor(activity, R.color.color_dark_grey));
				SpannableString date_string = TextHelper.colorSubstring(DateFormatter.formatDate(
						activity, date), DateFormatter.formatDate(activity,
						date), ContextCompat.getColor(activity, R.color.color_dark_grey));
				SpannableString due_on_string = TextHelper.colorSubstring(activity
						.getResources().getString(R.string.due_on),
                        activity.getResources().getString(R.string.due_on),
                        ContextCompat.getColor(activity, R.color.color_label));
				holder.codNcodHelpText.setText(TextUtils.concat(
						activity.getString(R.string.codNcod), due_string,
						due_on_string, date_string));
				// toolTip is assigned only in this branch, getting the not-applicable string when
				// the tooltip info is null.
				if (transaction.getSecondaryType().getToolTipInfo()!= null) {
					holder.toolTip=transaction.getSecondaryType().getToolTipInfo();
				} else {
					holder.toolTip = activity
							.getString(R.string.not_applicable_string);
				}
			} else {
				holder.codNcodLayout.setVisibility(View.GONE);
			}
		}

	}

	@Override
	protected List<TransactionList> extractItems(
			UnsetlledTransactionResponse response) {
		// The response is stored before any check, so bindOtherView and hasFooter see the latest
		// one, even a failed one.
		this.response = response;
		// Returns the payload's list only when the response succeeded and has a payload. A failed
		// response or one without a payload shows the server's error message as a toast, and every
		// path except success returns null, including a null response.
		if (response != null && response.getPayload() != null
				&& response.isSuccessful()) {
			return response.getPayload().getTransactionList();
		} else if (response != null
				&& (response.getPayload() == null || !response.isSuccessful())) {
			TextHelper.showShortToast(activity, response.getErrorMessage() + "");
		}
		return null;
	}

	@Override
	protected void bindOtherView(RecyclerView.ViewHolder vh, int viewType) {

		// Reads the stored response without a null check, so extractItems must have stored one
		// first. Amount and due date fall back to the not-applicable string.
		TransactionHeaderViewHolder holder = (TransactionHeaderViewHolder) vh;
		holder.totalAmountLabel.setText(activity.getString(R.string.total_amount_due));
		if (response.getPayload() != null) {
			if (response.getPayload().getTotalDueAmount() != null && !response.getPayload().getTotalDueAmount().isEmpty()) {
				String titleText = AppUtils.formatCurrency(activity, response
						.getPayload().getTotalDueAmount(), true);
				holder.totalAmountValue.setText(titleText);
			} else {
				holder.totalAmountValue.setText(activity.getString(R.string.not_applicable_string));
			}

			if (response.getPayload().getDueDate() != null && !(response.getPayload().getDueDate() + "").isEmpty()) {
				holder.dateValue.setText(DateFormatter.formatDate(activity,
						response.getPayload().getDueDate()));
			} else {
				holder.dateValue.setText(activity.getString(R.string.not_applicable_string));
			}
			holder.dateLabel.setText(activity.getString(R.string.next_due_date_is));
		}
		// With an empty paymentType, all four header fields are hidden whatever values were just
		// written into them.
		if (TextUtils.isEmpty(paymentType)) {
			holder.totalAmountValue.setVisibility(View.GONE);
			holder.totalAmountLabel.setVisibility(View.GONE);
			holder.dateLabel.setVisibility(View.GONE);
			holder.dateValue.setVisibility(View.GONE);

		}
	}

	@Override
	protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
		View view = this.inflater.inflate(
				R.layout.row_settled_unsettled_transaction, parent, false);
		return new TransactionItemViewHolder(view, activity);
	}

	@Override
	protected RecyclerView.ViewHolder createOtherViewHolder(ViewGroup parent, int viewType) {

		View view = this.inflater.inflate(R.layout.layout_transaction_header,
				parent, false);
		return new TransactionHeaderViewHolder(view);
	}

	@Override
	protected boolean hasFooter() {
		// True only once a response with a payload has been stored, whether or not that response
		// was successful.
		return response != null && response.getPayload() != null;
	}

	@Override
	protected void onLoadError(VolleyError error) {
		// Only server and no-connection errors produce a toast. Any other VolleyError, such as a
		// timeout, shows nothing here.
		if (error instanceof ServerError) {
			TextHelper.showShortToast(activity, activity.getString(R.string.oops));
		} else if (error instanceof NoConnectionError) {
			TextHelper.showShortToast(activity, activity.getString(R.string.no_network));
		}
	}

}
