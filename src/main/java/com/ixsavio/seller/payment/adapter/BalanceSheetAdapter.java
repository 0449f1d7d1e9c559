/*
 * Pages monthly balance-sheet reports from PaymentBalanceSheetApi into a list. Each row lets the
 * seller download the month's report, email it or request it. The NetworkListAdapter base drives
 * paging: it calls buildRequest for each page, reads the response through extractItems and
 * countItems, and fills rows through createItemViewHolder and bindItem. Each row's status string
 * picks the visible buttons through updateStatusUi. A tap on request report stores the row index
 * in selectedPosition and sends RequestPaymentBalanceSheet. reportRequestCallback later rewrites
 * that row's status and redraws it, so selectedPosition must still name the same item when the
 * response arrives.
 */
package com.ixsavio.seller.payment.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.ixsavio.seller.R;
import com.ixsavio.seller.analytics.LoadingListener;
import com.ixsavio.seller.analytics.PaymentAnalytics;
import com.ixsavio.seller.analytics.SendEmailAltRequest;
import com.ixsavio.seller.base.adapter.NetworkListAdapter;
import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.home.activity.HomeActivity;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.api.PaymentBalanceSheetApi;
import com.ixsavio.seller.network.api.RequestPaymentBalanceSheet;
import com.ixsavio.seller.network.model.response.GetPaymentBalanceSheetResponse;
import com.ixsavio.seller.network.model.response.GetPaymentBalanceSheetResponse.Payload.PaymentBalanceSheetSRO;
import com.ixsavio.seller.network.model.response.RequestPaymentBalanceSheetRes;
import com.ixsavio.uimodule.views.AppFontButton;
import com.ixsavio.uimodule.views.AppFontTextView;

import java.util.List;

import app.ui.util.TextHelper;

/**
 * The response type is GetPaymentBalanceSheetResponse, and each list item is one
 * PaymentBalanceSheetSRO taken from its payload.
 */
public class BalanceSheetAdapter extends
		NetworkListAdapter<GetPaymentBalanceSheetResponse, PaymentBalanceSheetSRO> {

	private final Context context;
	private final LayoutInflater inflater;

	/**
	 * Adapter position of the row whose request report button was last tapped, and -1 until the
	 * first tap. The click writes it and reportRequestCallback reads it, so it links a tap to its
	 * later asynchronous response.
	 */
	private int selectedPosition = -1;

	/**
	 * Gets showProgress and hideProgress around network work and is passed on to the download and
	 * email actions. It must be non-null before a report request is tapped, because requestReport
	 * and reportRequestCallback call it without a null check.
	 */
	private final LoadingListener listener;

	/**
	 * Static, so every instance shares it. It becomes true when any page load ends, whether the
	 * response succeeded, came back without a payload, or failed with a Volley error.
	 */
	public static boolean loaded;

	public BalanceSheetAdapter(Context context, SuperRecyclerView recyclerView,
			LoadingListener listener) {
		super(context, recyclerView);

		this.context = context;
		this.listener = listener;
		// Used only by createItemViewHolder to inflate each row.
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Inner rather than static, so onClick can set the adapter's selectedPosition and call
	 * requestReport with the adapter's context. One listener serves all three buttons, and the
	 * view id tells them apart.
	 */
	private class BalanceSheetViewHolder extends RecyclerView.ViewHolder implements
			View.OnClickListener {

		final AppFontTextView monthText;
		final AppFontTextView statusText;
		final AppFontButton sendEmailButton;
		final AppFontButton downloadButton;
		final AppFontButton requestReportButton;
		final ImageView statusIcon;
		final View separator;
		final AppFontTextView sellerCodeText;
		final LinearLayout sellerCodeLayout;
		final View sellerCodeDivider;
		/**
		 * Item last bound to this holder through setReport. Holders are recycled, so onClick
		 * always acts on whatever item the most recent bind stored here.
		 */
		PaymentBalanceSheetSRO report;

		BalanceSheetViewHolder(View itemView) {
			super(itemView);

			monthText = (AppFontTextView) itemView
					.findViewById(R.id.txtvReportMonth);
			statusText = (AppFontTextView) itemView
					.findViewById(R.id.tv_status_val);
			sendEmailButton = (AppFontButton) itemView
					.findViewById(R.id.txtvSendEmail);
			downloadButton = (AppFontButton) itemView
					.findViewById(R.id.txtvDownload);
			requestReportButton = (AppFontButton) itemView
					.findViewById(R.id.txtvRequestReport);
			separator = itemView.findViewById(R.id.verticl_separator);
			statusIcon = (ImageView) itemView.findViewById(R.id.img_status);
			sellerCodeText = (AppFontTextView) itemView
					.findViewById(R.id.txtvSellerCode);
			sellerCodeLayout = (LinearLayout) itemView
					.findViewById(R.id.ll_seller_code);
			sellerCodeDivider = itemView
					.findViewById(R.id.viewHorizontalDividerSellerCode);

			// The seller-code row starts hidden, and bindItem shows it only for items that carry a
			// seller code.
			sellerCodeLayout.setVisibility(View.GONE);
			sellerCodeDivider.setVisibility(View.GONE);
			downloadButton.setOnClickListener(this);
			sendEmailButton.setOnClickListener(this);
			requestReportButton.setOnClickListener(this);
		}

		private void setReport(PaymentBalanceSheetSRO report) {
			this.report = report;
		}

		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.txtvRequestReport) {

				// This tag is the zero-based adapter position set at the end of bindItem, not
				// position + 1 as on the other two buttons. reportRequestCallback therefore
				// indexes items with it directly.
				selectedPosition = (Integer) v.getTag();
				// If the report has no seller code, the code stored in preferences under
				// "sellerCode" is used, and "" if that is unset too.
				String sellerCode = TextUtils.isEmpty(report.getSellerCode()) ? PrefManager
						.getString("sellerCode", "") : report.getSellerCode();
				// The year arrives as text. If it is not a whole number, for example an empty
				// year, parseInt throws and no request is sent; only the stack trace is printed.
				try {
					requestReport(sellerCode,
							Integer.parseInt(report.getYear()),
							report.getMonth());
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			} else if (v.getId() == R.id.txtvDownload) {
				// The tag holds position + 1, so the first row reports id "1" to analytics.
				PaymentAnalytics.trackReportDownloadWithId(v.getTag().toString());
				String requestId = report.getReportRequestCode();
				String sellerCode = TextUtils.isEmpty(report.getSellerCode()) ? PrefManager
						.getString("sellerCode", "") : report.getSellerCode();

				// A row without a request code has nothing to fetch, so the tap only shows the
				// data-not-available toast.
				if (!TextUtils.isEmpty(requestId)) {
					// Requires the adapter to be built with a HomeActivity context, or the cast
					// throws ClassCastException. The null check covers only a null context.
					HomeActivity activity = (HomeActivity) context;
					if (activity != null) {
						activity.requestUploadPermission(requestId, sellerCode,listener);
					}
				} else {
					TextHelper.showShortToast(context,
							context.getString(R.string.data_not_available));
				}
			} else if (v.getId() == R.id.txtvSendEmail) {
				PaymentAnalytics.trackReportEmail(v.getTag().toString());
				// The SendEmailAltRequest is created and not kept, so anything it does must start
				// from its constructor. It uses the same seller-code fallback as the other
				// buttons.
				if (report != null) {
					new SendEmailAltRequest(context,
							report.getReportRequestCode(), TextUtils
									.isEmpty(report.getSellerCode()) ? PrefManager
									.getString(
											"sellerCode", "")
									: report.getSellerCode(),
							report.getMonth(), listener);
				}
			} else {
			}
		}
	}

	@Override
	protected ApiRequest buildRequest(int start, int pageSize,
			ResponseCallback<GetPaymentBalanceSheetResponse> callback,
			boolean loadMore) {
		// loadMore is ignored, so the request depends only on the start and pageSize the base
		// class passes in. The adapter itself is set as the request tag.
		final PaymentBalanceSheetApi.Builder builder = new PaymentBalanceSheetApi.Builder();
		builder.setTag(this);
		builder.setStart(start);
		builder.setPageSize(pageSize);
		builder.setListener(callback);
		return builder.build();
	}

	@Override
	public int countItems(GetPaymentBalanceSheetResponse response) {
		// Returns the total result count the server reports, not the number of items in this page.
		// A missing response, payload or count gives 0.
		if (response != null && response.getPayload() != null
				&& response.getPayload().getTotalResultCount() != null
				&& !String.valueOf(response.getPayload().getTotalResultCount()).isEmpty()) {
			return response.getPayload().getTotalResultCount();
		} else {
			return 0;
		}
	}

	@Override
	protected int getItemsPluralRes() {
		return R.plurals.showing_invoices;
	}

	@Override
	protected void bindItem(RecyclerView.ViewHolder holder,
			final PaymentBalanceSheetSRO item, final int position) {
		final BalanceSheetViewHolder viewHolder = (BalanceSheetViewHolder) holder;

		// The row title is the month text, a space, then the year's string form. getYear must not
		// be null here, or toString throws.
		final String period = item.getMonth() + " " + item.getYear().toString();

		viewHolder.monthText.setText(period);

		String status = item.getStatus();
		// Holders are recycled, so every bind first resets the row to its default look: request
		// hidden, and download and email visible, enabled and blue. updateStatusUi then changes
		// only what differs for the status. Without this reset, a row that showed FLD before would
		// keep its request button for a CMP item.
		viewHolder.requestReportButton.setVisibility(View.GONE);
		viewHolder.downloadButton.setVisibility(View.VISIBLE);
		viewHolder.separator.setVisibility(View.VISIBLE);
		viewHolder.sendEmailButton.setVisibility(View.VISIBLE);
		viewHolder.statusIcon.setVisibility(View.VISIBLE);

		viewHolder.downloadButton.setEnabled(true);
		viewHolder.sendEmailButton.setEnabled(true);

		viewHolder.downloadButton.setTextColor(ContextCompat.getColor(
				context, R.color.theme_blue));
		viewHolder.sendEmailButton.setTextColor(ContextCompat.getColor(
				context, R.color.theme_blue));

		// Email and download tags are one-based for analytics. The request button tag set below is
		// the zero-based position.
		viewHolder.sendEmailButton.setTag(position + 1);
		viewHolder.downloadButton.setTag(position + 1);

		// A null or empty seller code hides both the seller-code row and its divider.
		if(item.getSellerCode()!= null && !item.getSellerCode().isEmpty()){
			viewHolder.sellerCodeText.setText(item.getSellerCode());
			viewHolder.sellerCodeLayout.setVisibility(View.VISIBLE);
			viewHolder.sellerCodeDivider.setVisibility(View.VISIBLE);
		}
		else{
			viewHolder.sellerCodeLayout.setVisibility(View.GONE);
			viewHolder.sellerCodeDivider.setVisibility(View.GONE);
		}

		// A null or empty status keeps the default buttons and shows the not-applicable text. A
		// non-empty status outside PEN, CMP, FLD and REQ also keeps the default buttons.
		if (!TextUtils.isEmpty(status)) {
			updateStatusUi(status,
					viewHolder.statusText, viewHolder.statusIcon,
					viewHolder.sendEmailButton, viewHolder.downloadButton,
					viewHolder.requestReportButton, viewHolder.separator);
		} else {
			viewHolder.statusText.setText(context
					.getString(R.string.not_applicable_string));
		}
		// Set after the bind so that onClick acts on this row's item.
		viewHolder.setReport(item);
		viewHolder.requestReportButton.setTag(position);
	}

	@Override
	protected List<PaymentBalanceSheetSRO> extractItems(GetPaymentBalanceSheetResponse response) {
		// Marks loading finished and hides progress before the response is checked, so even an
		// unsuccessful response stops the progress indicator.
		loaded = true;
		if (listener != null)
			listener.hideProgress();
		// Only a successful response with a payload yields this page's sheets. Any other non-null
		// response toasts the server's error message, and this method returns null for it and for
		// a null response.
		if (response != null && response.getPayload() != null
				&& response.isSuccessful()) {
			return response.getPayload().getBalnceSheets();
		} else if (response != null
				&& (response.getPayload() == null || !response.isSuccessful())) {
			TextHelper.showShortToast(context, ""
					+ response.getErrorMessage());
		}
		return null;
	}

	@Override
	protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup viewGroup) {
		// Passing the parent gives the row its layout params, while attachToRoot false leaves
		// adding the view to the RecyclerView.
		final View view = inflater.inflate(R.layout.row_statement_reports,
				viewGroup, false);
		return new BalanceSheetViewHolder(view);
	}

	@Override
	protected void onLoadError(VolleyError error) {
		if (listener != null)
			listener.hideProgress();
		loaded = true;
		if (error instanceof ServerError) {
			TextHelper.showShortToast(context, context.getString(R.string.oops));
		}
	}

	@Override
	protected boolean hasFooter() {
		return false;
	}

	/**
	 * Shows progress, then sends a request for one month's report for the given seller code. The
	 * result arrives in reportRequestCallback, which hides progress again.
	 */
	private void requestReport(String sellerCode, int year, String month) {
		listener.showProgress();
		RequestPaymentBalanceSheet.Builder builder = new RequestPaymentBalanceSheet.Builder();
		builder.withTag(this);
		builder.withListener(reportRequestCallback);
		builder.withYear(year);
		builder.withMonth(month);
		builder.withSellerCode(sellerCode);

		RequestPaymentBalanceSheet request = builder.build();
		request.execute();

	}

	/**
	 * One callback is shared by all report requests. It reads selectedPosition when the response
	 * arrives, not when the request was sent.
	 */
	private final ResponseCallback<RequestPaymentBalanceSheetRes> reportRequestCallback = new ResponseCallback<RequestPaymentBalanceSheetRes>() {

		@Override
		public void onResponse(RequestPaymentBalanceSheetRes response) {

			if (context == null) {
				return;
			}

			listener.hideProgress();
			if (response != null && response.isSuccessful()) {
				RequestPaymentBalanceSheetRes.Payload payload = response
						.getPayload();
				if (payload != null) {
					// A true result marks the row PEN, which greys out and disables download and
					// email. A false result marks it FLD, which shows the request button again. In
					// both cases notifyItemChanged redraws just that row through bindItem.
					if (payload.isResult()) {
						TextHelper.showShortToast(context,
								"Report has been requested successfully.");
						items.get(selectedPosition).setStatus(
								"PEN");
					} else {
						// request failed
						items.get(selectedPosition)
								.setStatus("FLD");
					}
					notifyItemChanged(selectedPosition);
				} else {
					// something went wrong here
					TextHelper.showShortToast(context,
							response.getErrorMessage());
				}
			} else {
				// A null response falls back to the generic oops text.
				TextHelper.showShortToast(context, response != null
						? response.getErrorMessage() : context.getString(R.string.oops));
			}

		}

		@Override
		public void onErrorResponse(VolleyError error) {

			if (context == null) {
				return;
			}
			listener.hideProgress();

			// A missing connection gets a fixed no-network message. Other errors show the Volley
			// message, which can be null.
			if (error instanceof NoConnectionError) {
				TextHelper.showShortToast(context,
						context.getString(R.string.no_network));
			} else {
				TextHelper.showShortToast(context, error.getMessage());
			}

		}
	};

	/**
	 * Changes only what differs from the defaults bindItem just set, and compares codes ignoring
	 * case, so "pen" matches PEN. PEN disables and greys out download and email and shows the
	 * waiting icon. CMP only swaps the icon and text. FLD and REQ hide download and the separator,
	 * make email INVISIBLE (it still takes its space) and show the request button. FLD shows the
	 * rejected icon, while REQ hides the icon.
	 */
	private void updateStatusUi(String status,
			AppFontTextView statusText, ImageView statusIcon,
			AppFontButton sendEmailButton, AppFontButton downloadButton,
			AppFontButton requestReportButton, View separator) {
		if ("PEN".equalsIgnoreCase(status)) {
			downloadButton.setEnabled(false);
			sendEmailButton.setEnabled(false);
			downloadButton.setTextColor(ContextCompat.getColor(context, R.color.color_label));
			sendEmailButton.setTextColor(ContextCompat.getColor(context, R.color.color_label));
			statusIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.waiting));
			statusText.setText(context.getString(R.string.order_pending));
		} else if ("CMP".equalsIgnoreCase(status)) {
			statusIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.completed));
			statusText.setText(context.getString(R.string.order_completed));
		} else if ("FLD".equalsIgnoreCase(status)) {
			requestReportButton.setVisibility(View.VISIBLE);
			separator.setVisibility(View.GONE);
			downloadButton.setVisibility(View.GONE);
			sendEmailButton.setVisibility(View.INVISIBLE);
			statusIcon.setVisibility(View.VISIBLE);
			statusIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.rejected));
			statusText.setText(context.getString(R.string.str_failed));
		} else if ("REQ".equalsIgnoreCase(status)) {
			requestReportButton.setVisibility(View.VISIBLE);
			separator.setVisibility(View.GONE);
			downloadButton.setVisibility(View.GONE);
			sendEmailButton.setVisibility(View.INVISIBLE);
			statusIcon.setVisibility(View.INVISIBLE);
			statusText.setText(context.getString(R.string.str_not_initiated));
		}
	}

}
