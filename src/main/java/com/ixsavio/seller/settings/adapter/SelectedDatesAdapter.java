/*
 * Lists groups of selected CalendarDay values, one row per string key, with a remove button on
 * rows whose first day is after a new CalendarDay. The keys list fixes the row order and must stay
 * in step with datesByKey, because binding reads keys while the row count comes from the map.
 * Removing a row drops its key from both and hands the listener the new count and the adapter's
 * own map.
 */
package com.ixsavio.seller.settings.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.ixsavio.seller.R;
import com.ixsavio.uimodule.views.AppFontTextView;

import java.util.ArrayList;
import java.util.HashMap;

public class SelectedDatesAdapter extends RecyclerView.Adapter<SelectedDatesAdapter.DateViewHolder>  {
	
	private Context context;
	private DatesChangeListener listener;
	private HashMap<String, ArrayList<CalendarDay>> datesByKey;
	private ArrayList<String> keys;

	public SelectedDatesAdapter(Context context, DatesChangeListener listener) {
		this.datesByKey = new HashMap<String, ArrayList<CalendarDay>>();
		this.keys = new ArrayList<String>();
		this.context = context;
		this.listener = listener;
	}
	
	public void clearAll() {
		keys.clear();
		datesByKey.clear();
		notifyDataSetChanged();
	}
	
	@Override
	public void onBindViewHolder(DateViewHolder holder, int position) {

		if (keys.get(position) != null)
			holder.dateText.setText(keys.get(position));
		
		// The remove button only shows when the group's first day passes isAfter(new CalendarDay()); an
		// empty group throws here.
		if (datesByKey.get(keys.get(position)).get(0)
				.isAfter(new CalendarDay()))
			holder.removeButton.setVisibility(View.VISIBLE);
		else
			holder.removeButton.setVisibility(View.GONE);
		
		String key = keys.get(position);
	}
	
	@Override
	public DateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(context).inflate(R.layout.row_selected_dates, parent, false);
		return new DateViewHolder(view);
	}
	
	/**
	 * getAdapterPosition returns -1 for a holder that is no longer bound, so a tap during removal
	 * is ignored. For example, with 4 groups, removing index 1 leaves 3 and the listener receives
	 * 3. The range change then rebinds the rows from index 1 onward.
	 */
	public void removeAt(int index) {
		if (index < 0)
			return;
		String key = keys.get(index);

		keys.remove(index);
		datesByKey.remove(key);

		listener.onDatesChanged(datesByKey.size(), datesByKey);
		notifyItemRemoved(index);
		notifyItemRangeChanged(index, datesByKey.size());
	}
	
	/**
	 * Copies the entries into the adapter's own map, so later changes to the argument map do not
	 * reach it, though the date lists are shared. Row order follows the map's key iteration order.
	 */
	public void setDates(HashMap<String, ArrayList<CalendarDay>> datesByKey) {

		this.datesByKey.clear();
		keys.clear();
		
		this.datesByKey.putAll(datesByKey);

		for (String key : datesByKey.keySet())
			keys.add(key);

		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		return datesByKey.size();
	}

	public class DateViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

		private AppFontTextView dateText;
		private ImageButton removeButton;

		public DateViewHolder(View itemView) {
			super(itemView);

			LinearLayout layout = (LinearLayout) itemView
					.findViewById(R.id.llRowSelectedDate);
			dateText = (AppFontTextView) itemView
					.findViewById(R.id.tvSelectedDate);
			removeButton = (ImageButton) itemView.findViewById(R.id.btnCrossDate);
			removeButton.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			removeAt(getAdapterPosition());
		}

	}
	
	public interface DatesChangeListener {
		public void onDatesChanged(int count, HashMap<String, ArrayList<CalendarDay>> datesByKey);
	}
	
}
