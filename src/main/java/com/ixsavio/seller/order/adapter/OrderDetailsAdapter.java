/*
 * Lists order details as label and value rows, each bound from a DetailsGridAdapterViewModel in
 * items. The item key decides how a row is bound. The selling-price key shows the value, plus a
 * view-transactions action when the item is marked visible. The shipped-on key turns its numeric
 * value into a formatted date, and every other key shows the value as is. Tapping the action puts
 * the item in a Bundle under "orderdetails" and passes it to the BundleListener set through
 * setTransactionListener; nothing happens if no listener was set.
 */
package com.ixsavio.seller.order.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsavio.seller.R;
import com.ixsavio.seller.listeners.BundleListener;
import com.ixsavio.seller.order.views.DetailsGridAdapterViewModel;
import com.ixsavio.seller.util.DateFormatter;
import com.ixsavio.uimodule.views.AppFontTextView;

import java.io.Serializable;
import java.util.List;

public class OrderDetailsAdapter extends RecyclerView.Adapter {
	private List<DetailsGridAdapterViewModel> items;
	private Context context;
	/**
	 * Optional; it stays null until setTransactionListener is called.
	 */
	private BundleListener listener;

	public OrderDetailsAdapter(Context context,
			List<DetailsGridAdapterViewModel> items) {
		super();
		this.context = context;
		this.items = items;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		
		View view = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.order_detail_grid_item, parent, false);
		return new ItemViewHolder(view);
	}
	
	public void setTransactionListener(BundleListener listener) {
		this.listener = listener;
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public long getItemId(int position) {
		return super.getItemId(position);
	}

	@Override
	public int getItemViewType(int position) {
		return super.getItemViewType(position);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder,
			final int position) {
		if (holder instanceof ItemViewHolder) {
			ItemViewHolder vholder = (ItemViewHolder) holder;
			vholder.labelView.setText(items.get(position).getmLabel());

			// Keys are matched case-insensitively against string resources, so a key must equal
			// the resource text apart from case.
			if (items.get(position).getmKey()
					.equalsIgnoreCase(context.getString(R.string.selling_price_order_detail))) {
				vholder.valueView.setText(items.get(position).getmValue());
				// The action shows only for items whose visible flag is set. Otherwise it is
				// hidden, which also clears it on a recycled holder.
				if (items.get(position).ismVisible()) {
					vholder.actionView.setVisibility(View.VISIBLE);
					vholder.showAction(context.getString(R.string.view_transactions), new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							if (listener != null) {
								Bundle bundle = new Bundle();
								// The item is cast to Serializable so the Bundle can carry it, and
								// the listener receives the whole view model.
								bundle.putSerializable("orderdetails", (Serializable) items.get(position));
								listener.accept(bundle);
							}
						}
					});
				} else {
					vholder.actionView.setVisibility(View.GONE);
				}
			}
			
			else if(items.get(position).getmKey()
					.equalsIgnoreCase(context.getString(R.string.shipped_on))){
				vholder.actionView.setVisibility(View.GONE);
				// the shipped date arrives as epoch milliseconds in text form
				try{
					// If the value is not a whole number, the exception is logged and the value
					// text is not set on this bind.
					vholder.valueView.setText(DateFormatter.formatDate(context,Long.parseLong(items.get(position).getmValue())));
				}catch (NumberFormatException e){
					e.printStackTrace();
				}
			}
			else {
				// Hidden here as well because a recycled holder may still show the action from a
				// selling-price row.
				vholder.actionView.setVisibility(View.GONE);
				vholder.valueView.setText(items.get(position).getmValue());
			}

		}
	}

	public class ItemViewHolder extends RecyclerView.ViewHolder {
		private AppFontTextView labelView, valueView, actionView;

		public ItemViewHolder(View v) {
			super(v);
			labelView = (AppFontTextView) v.findViewById(R.id.item_label);
			valueView = (AppFontTextView) v.findViewById(R.id.item_value);
			actionView = (AppFontTextView) v.findViewById(R.id.item_action_text);
		}

		/**
		 * Makes the action visible, sets its title and replaces any click listener it had before.
		 */
		public void showAction(String title, final View.OnClickListener listener) {
			actionView.setVisibility(View.VISIBLE);
			actionView.setText(title);
			actionView.setOnClickListener(listener);
		}

	}

}
