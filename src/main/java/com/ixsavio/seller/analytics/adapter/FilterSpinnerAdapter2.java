/*
 * Backs a spinner whose dropdown works as a multi-select checklist of brand or category filters
 * for a graph screen. Position 0 holds a summary label built from the current selection. Every
 * later position shows a checkbox image driven by the parallel checkedStates list. Tapping a
 * dropdown row toggles its flag, adds or removes its text in selectedItems, forwards the change to
 * LandscapeGraphActivity, then rebuilds the label in slot 0 and notifies the spinner, while the
 * collapsed view only shows text and reopens the dropdown.
 */
package com.ixsavio.seller.analytics.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixsavio.seller.R;
import com.ixsavio.seller.catalog.activity.LandscapeGraphActivity;

import java.util.ArrayList;
import java.util.List;

public class FilterSpinnerAdapter2 extends BaseAdapter implements SpinnerAdapter,
		View.OnClickListener {
	Context context;
	List<String> items;
	Spinner spinner;
	GraphFilterType filterType;
	/**
	 * One flag per entry in items, at the same index; entry 0 belongs to the summary row, which
	 * gets no click listener and so is never toggled.
	 */
	private final ArrayList<Boolean> checkedStates = new ArrayList<Boolean>();
	/**
	 * Replaced in the constructor by the caller's selectedFilters list itself, so adds and removes
	 * here change that list too.
	 */
	ArrayList<String> selectedItems = new ArrayList<String>();

	public FilterSpinnerAdapter2(Context context, List<String> list,
			List<String> selectedFilters, GraphFilterType graphFilterType,
			Spinner spinner) {
		this.context = context;
		this.items = list;
		this.filterType = graphFilterType;
		this.spinner = spinner;
		// Marks each entry found in selectedFilters as checked; e.g. items [label, A, B] with
		// selectedFilters [B] gives [false, false, true], with index 0 tested like any other
		// entry.
		for (int i = 0; i < getCount(); i++) {
			if (selectedFilters.contains(items.get(i))) {
				checkedStates.add(i, true);
			} else {
				checkedStates.add(i, false);
			}
		}
		// The cast keeps the same list object and throws ClassCastException unless selectedFilters
		// is an ArrayList; items is also the caller's list, so the set below overwrites the
		// caller's first entry.
		this.selectedItems = (ArrayList<String>) selectedFilters;
		// the first item shows a summary of the current selection
		items.set(0, buildSelectionLabel(selectedItems));

	}

	/**
	 * Joins the selection with commas and drops the trailing one, e.g. [Nike, Puma] gives
	 * "Nike,Puma"; an empty selection yields the brand or category prompt, or an empty string for
	 * any other filter type.
	 */
	private String buildSelectionLabel(ArrayList<String> selection) {
		StringBuilder sb = new StringBuilder();
		for (String item : selection) {
			sb.append(item + ",");
		}
		if (selection.size() != 0) {
			return sb.substring(0, sb.length()-1);
		} else {
			if (this.filterType == GraphFilterType.BRAND) {
				sb.append(context
						.getString(R.string.select_brand_graph));
			} else if (this.filterType == GraphFilterType.CATEGORY) {
				sb.append(context
						.getString(R.string.select_category_graph));
			}
		}
		return sb.toString();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public View getDropDownView(int position, View view, ViewGroup parent) {
		// A fresh row is inflated on every call and the passed view is not reused, so the tagged
		// holder's position and checked flag always match this position when onClick reads them.
		DropdownViewHolder holder = new DropdownViewHolder();

		LayoutInflater li = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		view = li.inflate(R.layout.spinner_dropdown_item, parent, false);
		holder.checkbox = (ImageView) view.findViewById(R.id.spinner_checkbox);
		holder.textView = (TextView) view.findViewById(R.id.spinner_text_view);
		holder.checked = checkedStates.get(position);
		holder.position = position;

		view.setTag(holder);

		// Row 0 is the summary label: no checkbox and no click listener, so it cannot be toggled.
		if (position == 0) {
			holder.checkbox.setVisibility(View.GONE);
		} else {
			holder.checkbox.setVisibility(View.VISIBLE);
			if(holder.checked){
			holder.checkbox.setImageDrawable(ContextCompat.getDrawable(context,
	                com.google.zxing.client.android.R.drawable.checkbox_selected_filter));
			}else{
				holder.checkbox.setImageDrawable(ContextCompat.getDrawable(context,
		                com.google.zxing.client.android.R.drawable.checkbox_filter));
			}
			view.setOnClickListener(this);
		}

		holder.textView.setText(items.get(position));

		return view;
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		return 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		DropdownViewHolder holder;

		View v;
		// The collapsed view reuses convertView and its tagged holder; only textView and checkbox
		// are filled here.
		if (convertView == null) {
			holder = new DropdownViewHolder();

			LayoutInflater li = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = li.inflate(R.layout.spinner_dropdown_item, parent, false);
			holder.checkbox = (ImageView) v.findViewById(R.id.spinner_checkbox);
			holder.textView = (TextView) v.findViewById(R.id.spinner_text_view);

			v.setTag(holder);
		} else {
			v = convertView;
			holder = (DropdownViewHolder) v.getTag();

		}

		holder.textView.setText(items.get(position));
		// Tapping the collapsed text opens the dropdown through the spinner.
		holder.textView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				spinner.performClick();
			}
		});
		holder.checkbox.setVisibility(View.GONE);

		return v;
	}

	@Override
	public int getViewTypeCount() {
		return 1;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	private static class DropdownViewHolder {
		TextView textView;
		ImageView checkbox;
		int position;
		Boolean checked;
	}

	@Override
	public void onClick(View v) {
		try {
			((LandscapeGraphActivity) context).setAxisValues("", "");
			DropdownViewHolder holder = (DropdownViewHolder) v.getTag();
			final int positionTobeModified = holder.position;

			String defaultLabel = items.get(0);

			// The holder's checked field is set only when the row is built, so the live state is
			// read from checkedStates.
			if (!checkedStates.get(positionTobeModified)) {
				holder.checkbox.setImageDrawable(ContextCompat.getDrawable(context,
		                com.google.zxing.client.android.R.drawable.checkbox_selected_filter));
				checkedStates.set(positionTobeModified, true);
				// The row's displayed text is the key stored in selectedItems and passed to the
				// activity.
				selectedItems.add(holder.textView.getText().toString());
				if (this.filterType == GraphFilterType.BRAND) {
					((LandscapeGraphActivity) context).addBrand(holder.textView
							.getText().toString());
				} else if (this.filterType == GraphFilterType.CATEGORY) {
					((LandscapeGraphActivity) context)
							.addCategory(holder.textView.getText().toString());
				}
			} else if (checkedStates.get(positionTobeModified)) {
				checkedStates.set(positionTobeModified, false);
				// remove(Object) drops only the first equal string from the selection.
				selectedItems.remove(holder.textView.getText().toString());
				holder.checkbox.setImageDrawable(ContextCompat.getDrawable(context,
		                com.google.zxing.client.android.R.drawable.checkbox_filter));

				v.setTag(holder);
				if (this.filterType == GraphFilterType.BRAND) {
					((LandscapeGraphActivity) context)
							.removeBrand(holder.textView.getText().toString());
				} else if (this.filterType == GraphFilterType.CATEGORY) {
					((LandscapeGraphActivity) context)
							.removeCategory(holder.textView.getText().toString());
				}
			}
			// Rebuilding slot 0 before notifying refreshes the summary text; e.g. unchecking B
			// from [A, B] turns the label into "A".
			items.set(0, buildSelectionLabel(selectedItems));
			notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
