/*
 * Adapts paged promotion listings for one status filter into recycler rows, one card per
 * promotion. The NetworkListAdapter hooks work together: buildRequest turns a start offset into a
 * page request, extractItems and countItems read the response, and bindItem fills each card.
 * bindItem also reports the tab's total count to the tab fragment once. A card click records the
 * item index and row, then hands the promotion id to clickListener. Once the caller later confirms
 * acceptance, markSelectedAccepted uses that recorded selection to change the item and redraw its
 * row.
 */
package com.ixsavio.seller.promotions.listing;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.ixsavio.seller.R;
import com.ixsavio.seller.base.adapter.NetworkListAdapter;
import com.ixsavio.seller.network.api.PromotionsListingApi;
import com.ixsavio.seller.network.PendingRequest;
import com.ixsavio.seller.network.model.response.PromotionsListingResponse;
import com.ixsavio.seller.network.model.response.PromotionsListingResponse.Response.PromotionList;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.promotions.calculator.PromotionsTabFragment;
import com.ixsavio.seller.promotions.util.PromotionFormatter;
import com.ixsavio.seller.promotions.util.PromotionTracker;
import com.ixsavio.seller.promotions.util.ValueCallback2;
import com.ixsavio.uimodule.views.AppFontTextView;
import app.ui.util.TextHelper;

import java.text.DecimalFormat;
import java.util.List;

public class PromotionsListAdapter extends
		NetworkListAdapter<PromotionsListingResponse, PromotionList> {

	private final LayoutInflater inflater;

	/**
	 * "#.##" keeps at most two decimals and drops trailing zeros, e.g. 12.5 gives "12.5", 10.0
	 * gives "10" and 3.456 gives "3.46".
	 */
	private DecimalFormat decimalFormat;

	/**
	 * Filter sent with each page request and used by countItems to pick which total to report.
	 */
	private String status;
	/**
	 * One flag per tab, indexed by tabIndex, so bindItem expects tabIndex to be 0 or 1. A flag set
	 * to true stops the tab count from being re-sent on every bind.
	 */
	private boolean[] loadedFlags;
	private Context context;

	private ValueCallback2 clickListener;

	/**
	 * Receives onTabCountChanged from bindItem, so it must be set, through setTabFragment or
	 * setListener (which assign the same field), before the first valid item is bound.
	 */
	private PromotionsTabFragment listener;

	private int tabIndex = -1;
	
	/**
	 * Set by a card click: selectedPosition indexes items, and selectedRow is the adapter row
	 * passed to notifyItemChanged.
	 */
	private int selectedPosition;
	private int selectedRow;

	public PromotionsListAdapter(Context context, SuperRecyclerView recyclerView, String status, int tabIndex, ValueCallback2 clickListener) {
		super(context, recyclerView);
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		decimalFormat = new DecimalFormat("#.##");
		this.status = status;
		this.clickListener = clickListener;
		this.tabIndex = tabIndex;
		loadedFlags = new boolean[2];
		loadedFlags[0] = loadedFlags[1] = false;
		setShowHeader(true);
	}

	@Override
	protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
		View view = inflater.inflate(R.layout.promotions_list_item, parent,
				false);
		return new PromotionViewHolder(view);
	}

	public void setTabFragment(PromotionsTabFragment listener) {
		this.listener = listener;
	}

	@Override
	protected boolean hasFooter() {
		return false;
	}

	/**
	 * Converts the offset into a zero-based page, e.g. start 40 with pageSize 20 requests page 2.
	 * The first page (start below pageSize) is never tracked. Later pages are tracked as all-tab
	 * or accepted-tab pagination by tabIndex, and other tab indexes are not tracked.
	 */
	@Override
	protected PendingRequest buildRequest(int start, int pageSize,
			ResponseCallback<PromotionsListingResponse> listener,
			boolean refresh) {
		
		// Track pagination only when loading beyond the first page
		if(start >= pageSize){
			if(tabIndex == 0){
				PromotionTracker.trackAllPagination();
			}else if(tabIndex == 1){
				PromotionTracker.trackAcceptedPagination();
			}
		}

		PromotionsListingApi.Builder builder = new PromotionsListingApi.Builder();
		builder.setTag(this);
		builder.setPageNumber(start / pageSize);
		builder.setPageSize(pageSize);
		builder.setFilter(status);
		builder.setListener(listener);
		return builder.build();
	}

	@Override
	protected void bindItem(RecyclerView.ViewHolder holder, PromotionList item,
			int position) {

		PromotionViewHolder vh = (PromotionViewHolder) holder;
		// Holders are reused, so visibility is restored first; without this, a badge hidden for an
		// unknown state would stay hidden on the next promotion bound here.
		vh.showStatus();

		if (item != null && item.getPromotion() != null ) {
			
			// Runs on the first valid item bound for this tab, sending the total count once per
			// adapter.
			if(!loadedFlags[tabIndex]){
				listener.onTabCountChanged(tabIndex, getTotalCount());
				loadedFlags[tabIndex] = true;
			}
			
			// These are saved on the holder so that onClick can report them later.
			vh.position = position;
			vh.rowIndex = getAdapterPosition(position);

			PromotionsListingResponse.Response.PromotionList.Promotion promotion = item.getPromotion();
			vh.promotionId = promotion.getId();

			vh.nameView.setText(PromotionFormatter.valueOrNotApplicable(
					promotion.getDisplayName(), context));

			vh.descView.setText(PromotionFormatter.valueOrNotApplicable(
					promotion.getDescription(), context));

			String promoState = PromotionFormatter.getStatusLabel(
					promotion.getState(), item.getPromotionSellerState(),
					context).statusText;
			// Accepted, Ongoing, Completed and New get a green badge, Rejected and Cancelled a red
			// one, and any other label hides the badge. Matching ignores case.
			if (promoState.equalsIgnoreCase("Accepted")) {
				vh.statusView
						.setBackgroundResource(R.drawable.green_text_overlay);
			} else if (promoState.equalsIgnoreCase("Ongoing")) {
				vh.statusView
						.setBackgroundResource(R.drawable.green_text_overlay);
			} else if (promoState.equalsIgnoreCase("Rejected")) {
				vh.statusView
						.setBackgroundResource(com.google.zxing.client.android.R.drawable.red_text_overlay);
			} else if (promoState.equalsIgnoreCase("Completed")) {
				vh.statusView
						.setBackgroundResource(R.drawable.green_text_overlay);
			} else if (promoState.equalsIgnoreCase("Cancelled")) {
				vh.statusView
						.setBackgroundResource(com.google.zxing.client.android.R.drawable.red_text_overlay);
			} else if (promoState.equalsIgnoreCase("New")) {
				vh.statusView
						.setBackgroundResource(R.drawable.green_text_overlay);
			} else {
				vh.statusView.setVisibility(View.GONE);
			}

			vh.statusView.setText(PromotionFormatter.valueOrNotApplicable(
					promoState, context));

			vh.categoryView.setText(PromotionFormatter.valueOrNotApplicable(
					promotion.getCategoryName(), context));

			// Shown as a percentage with at most two decimals, e.g. 7.25 becomes "7.25%".
			vh.contributionView.setText(
					decimalFormat.format(promotion.getContributionValue())
							+ "%");

			vh.timelineView.setText(PromotionFormatter.formatDateRange(
					promotion.getStartTime(), promotion.getEndTime(), context));

			vh.deadlineView.setText(PromotionFormatter.formatDate(
					promotion.getAcceptanceDeadline(), context));

		} else {
			// An item without a promotion only triggers a toast. The holder keeps the views and
			// ids from its previous binding.
			TextHelper.showShortToast(context, context.getString(R.string.oops));
		}

	}

	/**
	 * Uses the selection recorded by the last card click. It updates the item in place and redraws
	 * that row, so it must not be called before any card has been clicked.
	 */
	public void markSelectedAccepted() {
		PromotionList selectedItem = items.get(selectedPosition);
		selectedItem.setPromotionSellerState("ACCEPTED");
		items.set(selectedPosition, selectedItem);
		notifyItemChanged(selectedRow);
	}
	
	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * Returns null unless the response has a body and a non-empty metadata message; the list
	 * inside may itself be null.
	 */
	@Override
	protected List<PromotionList> extractItems(PromotionsListingResponse result) {

		if (result != null && result.getResponse() != null
				&& result.getMetadata() != null
				&& !TextUtils.isEmpty(result.getMetadata().getMessage())) {
			return result.getResponse().getPromotionList();
		} else {
			return null;
		}
	}

	@Override
	protected int getItemsPluralRes() {
		return R.plurals.showing_promotions;
	}

	/**
	 * Only server errors show a message; other Volley errors pass here silently.
	 */
	@Override
	protected void onLoadError(VolleyError error) {
		if (error instanceof ServerError) {
			TextHelper.showShortToast(context, context.getString(R.string.oops));
		}

	}
	
	
	public void setListener (PromotionsTabFragment tabListener){
		listener = tabListener;
	}

	/**
	 * Any missing level of the response yields 0. Known statuses, matched ignoring case, return
	 * their own count. "ALL" and any unrecognised status return the sum of all six counts, e.g. 3
	 * accepted and 2 new with the rest 0 gives 5.
	 */
	@Override
	public int countItems(PromotionsListingResponse resp) {
		if (resp == null || resp.getResponse() == null || resp.getResponse().getPromotionCounts() == null) return 0;
		
		if (status.equalsIgnoreCase("ACCEPTED")) {
			return resp.getResponse().getPromotionCounts().getAcceptedPromotionCount();
		} else if (status.equalsIgnoreCase("NEW")) {
			return resp.getResponse().getPromotionCounts().getNewPromotionCount();
		} else if (status.equalsIgnoreCase("ONGOING")) {
			return resp.getResponse().getPromotionCounts().getOngoingPromotionCount();
		} else if (status.equalsIgnoreCase("REJECTED")) {
			return resp.getResponse().getPromotionCounts().getRejectedPromotionCount();
		} else if (status.equalsIgnoreCase("COMPLETED")) {
			return resp.getResponse().getPromotionCounts().getCompletedPromotionCount();
		} else if (status.equalsIgnoreCase("CANCELLED")) {
			return resp.getResponse().getPromotionCounts().getCancelledPromotionCount();
		} else if (status.equalsIgnoreCase("ALL")) {
			return resp.getResponse().getPromotionCounts().getAcceptedPromotionCount() + resp.getResponse().getPromotionCounts().getCancelledPromotionCount() + resp.getResponse().getPromotionCounts().getCompletedPromotionCount() + resp.getResponse().getPromotionCounts().getNewPromotionCount() + resp.getResponse().getPromotionCounts().getRejectedPromotionCount() + resp.getResponse().getPromotionCounts().getOngoingPromotionCount();
		} else {
			return resp.getResponse().getPromotionCounts().getAcceptedPromotionCount() + resp.getResponse().getPromotionCounts().getCancelledPromotionCount() + resp.getResponse().getPromotionCounts().getCompletedPromotionCount() + resp.getResponse().getPromotionCounts().getNewPromotionCount() + resp.getResponse().getPromotionCounts().getRejectedPromotionCount() + resp.getResponse().getPromotionCounts().getOngoingPromotionCount();
		}
		
	}

	/**
	 * Inner, non-static class so that onClick can write the adapter's selection fields. Only the
	 * card view is given a click listener.
	 */
	public class PromotionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

		final LinearLayout card;
		final AppFontTextView nameView;
		final AppFontTextView descView;
		final AppFontTextView statusView;
		final AppFontTextView categoryView;
		final AppFontTextView contributionView;
		final AppFontTextView timelineView;
		final AppFontTextView deadlineView;

		/**
		 * Filled in bindItem for valid items only; position indexes items and rowIndex is the
		 * matching adapter row.
		 */
		int position;
		int rowIndex;
		int promotionId;
		
		public PromotionViewHolder(View itemView) {
			super(itemView);
			
			card = (LinearLayout) itemView.findViewById(R.id.linlay_card);
			card.setOnClickListener(this);
			nameView = (AppFontTextView) itemView
					.findViewById(R.id.txtv_name);
			descView = (AppFontTextView) itemView
					.findViewById(R.id.txtv_desc);
			statusView = (AppFontTextView) itemView
					.findViewById(R.id.txtv_status);
			categoryView = (AppFontTextView) itemView
					.findViewById(R.id.txtv_category);
			contributionView = (AppFontTextView) itemView
					.findViewById(R.id.txtv_contribution);
			timelineView = (AppFontTextView) itemView
					.findViewById(R.id.txtv_timeline);
			deadlineView = (AppFontTextView) itemView
					.findViewById(R.id.txtv_deadline);
		}

		public void showStatus() {
			statusView.setVisibility(View.VISIBLE);
		}
		
		@Override
		public void onClick(View view) {
			// Only the card id is handled; the selection is stored before the callback so that
			// markSelectedAccepted can later find the clicked item.
			switch(view.getId()){
			case R.id.linlay_card:
				selectedPosition = position;
				selectedRow = rowIndex;
				clickListener.onSelected(promotionId);
				break;
			}
		}		
	}
}
