/*
 * Lets the user pick one promotion state filter, or clear back to "ALL", and returns the choice to
 * the host activity. onCreate seeds selectedState, initialState and filterApplied from the
 * caller's arguments, and onViewCreated binds views and checks the radio that matches the incoming
 * state. Clicking an option row or its radio sets the state, marks the filter applied and keeps
 * one radio checked. Apply tracks the change and finishes with the result, while Clear only resets
 * the state and unchecks the radios.
 */
package com.ixsavio.seller.promotions.calculator;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ixsavio.seller.R;
import com.ixsavio.seller.base.BaseFragment;
import com.ixsavio.seller.promotions.util.PromotionTracker;
import com.ixsavio.uimodule.views.AppFontButton;
import com.ixsavio.uimodule.views.AppFontRadioButton;

public class PromotionsFilterFragment extends BaseFragment implements View.OnClickListener {
	
	private Activity activity;
	
	private RelativeLayout newLayout, ongoingLayout, rejectedLayout, completedLayout, cancelledLayout;
	private AppFontButton clearButton, applyButton;
	private AppFontRadioButton newRadio, ongoingRadio, rejectedRadio, completedRadio, cancelledRadio;
	/**
	 * initialState keeps the state passed in, for the apply tracking event; selectedState follows
	 * the clicks. Both are "ALL" when the key is missing.
	 */
	private String selectedState, initialState;
	/**
	 * true after any option click, false after clear or when the defaults are applied.
	 */
	private boolean filterApplied;
	private AppFontRadioButton[] filterRadioButtons;
	
	/**
	 * Without arguments the fields stay null and false, and onViewCreated then falls through to
	 * the default filter.
	 */
	private void readArguments() {
		if(getArguments() != null) {
			initialState = selectedState = getArguments().getString("KEY_FILTER_STATE_PROMOTIONS", "ALL");
			filterApplied = getArguments().getBoolean("KEY_FILTER_APPLIED_PROMOTIONS", false);
		}
	}
	private void bindViews(View view) {
		clearButton = (AppFontButton) view.findViewById(R.id.btn_filter_clear);
		applyButton = (AppFontButton) view.findViewById(R.id.btn_filter_apply);
		
		newLayout = (RelativeLayout) view.findViewById(R.id.rellay_filter_new);
		ongoingLayout = (RelativeLayout) view.findViewById(R.id.rellay_filter_ongoing);
		rejectedLayout = (RelativeLayout) view.findViewById(R.id.rellay_filter_rejected);
		completedLayout = (RelativeLayout) view.findViewById(R.id.rellay_filter_completed);
		cancelledLayout = (RelativeLayout) view.findViewById(R.id.rellay_filter_cancelled);
		
		newRadio = (AppFontRadioButton) view.findViewById(R.id.rdbtn_filter_new);
		ongoingRadio = (AppFontRadioButton) view.findViewById(R.id.rdbtn_filter_ongoing);
		rejectedRadio = (AppFontRadioButton) view.findViewById(R.id.rdbtn_filter_rejected);
		completedRadio = (AppFontRadioButton) view.findViewById(R.id.rdbtn_filter_completed);
		cancelledRadio = (AppFontRadioButton) view.findViewById(R.id.rdbtn_filter_cancelled);
		
		filterRadioButtons = new AppFontRadioButton[]{newRadio, ongoingRadio, rejectedRadio, completedRadio, cancelledRadio};
	}
	
	/**
	 * Uses the same bundle keys that readArguments reads, so the caller can pass the result back
	 * in next time.
	 */
	private void returnFilterResult() {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString("KEY_FILTER_STATE_PROMOTIONS", selectedState);
		bundle.putBoolean("KEY_FILTER_APPLIED_PROMOTIONS", filterApplied);
		intent.putExtras(bundle);
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
	
	/**
	 * Does not close the screen; Apply must still be pressed to return "ALL" with filterApplied
	 * false.
	 */
	private void resetFilters() {
		setDefaultFilter();
		uncheckAllRadios();
	}
	
	private void uncheckAllRadios() {
		for(AppFontRadioButton rdbtn: filterRadioButtons) {
			rdbtn.setChecked(false);
		}
	}
	
	private void setDefaultFilter() {
		selectedState = "ALL";
		filterApplied = false;
	}
	
	private void setClickListeners() {
		clearButton.setOnClickListener(this);
		applyButton.setOnClickListener(this);
		newLayout.setOnClickListener(this);
		ongoingLayout.setOnClickListener(this);
		rejectedLayout.setOnClickListener(this);
		completedLayout.setOnClickListener(this);
		cancelledLayout.setOnClickListener(this);
		newRadio.setOnClickListener(this);
		ongoingRadio.setOnClickListener(this);
		rejectedRadio.setOnClickListener(this);
		completedRadio.setOnClickListener(this);
		cancelledRadio.setOnClickListener(this);
	}
	
	/**
	 * Checks the given radio and unchecks every other one in filterRadioButtons, so exactly one
	 * stays checked.
	 */
	private void selectRadio(AppFontRadioButton selected) {
		for(AppFontRadioButton rdbtn: filterRadioButtons) {
			if(rdbtn.equals(selected)) {
				selected.setChecked(true);
			} else {
				rdbtn.setChecked(false);
			}
		}
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Cached for returnFilterResult, which sets the result on it and finishes it.
		activity = getActivity();
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		// Filter options: radio buttons and their rows
		case R.id.rdbtn_filter_new:
		// Each state has two ids, the radio and its row, so clicking either selects the same
		// option.
		case R.id.rellay_filter_new:
			selectedState = "NEW";
			filterApplied = true;
			selectRadio(newRadio);
			break;
		case R.id.rdbtn_filter_ongoing:
		case R.id.rellay_filter_ongoing:
			selectedState = "ONGOING";
			filterApplied = true;
			selectRadio(ongoingRadio);
			break;
		case R.id.rdbtn_filter_rejected:
		case R.id.rellay_filter_rejected:
			selectedState = "REJECTED";
			filterApplied = true;
			selectRadio(rejectedRadio);
			break;
		case R.id.rdbtn_filter_completed:
		case R.id.rellay_filter_completed:
			selectedState = "COMPLETED";
			filterApplied = true;
			selectRadio(completedRadio);
			break;
		case R.id.rdbtn_filter_cancelled:
		case R.id.rellay_filter_cancelled:
			selectedState = "CANCELLED";
			filterApplied = true;
			selectRadio(cancelledRadio);
			break;
		// Action buttons
		case R.id.btn_filter_apply:
			// "ALL" is reported as "NULL" for both states; for example, starting at "ALL" and
			// choosing "NEW" tracks ("NULL", "NEW").
			PromotionTracker.trackAllFilterApply(initialState.equalsIgnoreCase("ALL")
					? "NULL" : initialState, !selectedState.equalsIgnoreCase("ALL")
							? selectedState : "NULL");
			returnFilterResult();
			break;
		case R.id.btn_filter_clear:
			PromotionTracker.trackAllFilterClear();
			resetFilters();
			break;
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		readArguments();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v =  inflater.inflate(R.layout.promotions_filter, container, false);
		return v;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		bindViews(view);
		setClickListeners();
		// An unapplied filter with a state resets to the default with no radio checked. Otherwise
		// the state is matched case-insensitively, for example an applied "ongoing" checks the
		// ongoing radio. A null or unknown state also resets to the default.
		if(!filterApplied && !TextUtils.isEmpty(selectedState)) {
			setDefaultFilter();
		} else if("NEW".equalsIgnoreCase(selectedState)) {
			selectRadio(newRadio);
		} else if("ONGOING".equalsIgnoreCase(selectedState)) {
			selectRadio(ongoingRadio);
		} else if("REJECTED".equalsIgnoreCase(selectedState)) {
			selectRadio(rejectedRadio);
		} else if("COMPLETED".equalsIgnoreCase(selectedState)) {
			selectRadio(completedRadio);
		} else if("CANCELLED".equalsIgnoreCase(selectedState)) {
			selectRadio(cancelledRadio);
		} else {
			setDefaultFilter();
		}
	}
}
