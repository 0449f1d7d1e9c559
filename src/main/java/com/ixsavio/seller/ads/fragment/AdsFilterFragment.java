/*
 * Shows the ads filter panel, with a status radio group, a clear button and an apply button, and
 * handles their clicks here. onViewCreated binds the views before registering listeners, so the
 * listener calls never run on null fields. Clearing unchecks the status group; applying hands
 * control to the host activity through onFilterReset.
 */
package com.ixsavio.seller.ads.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.ixsavio.seller.R;
import com.ixsavio.seller.ads.activity.AdsSelectProductsFilterActivity;
import com.ixsavio.seller.base.BaseFragment;
import com.ixsavio.uimodule.views.AppFontButton;

public class AdsFilterFragment extends BaseFragment implements 
		RadioGroup.OnCheckedChangeListener, View.OnClickListener {
	private AppFontButton clearButton, applyButton;
	private RadioGroup statusGroup;

	private void readArguments() {
		Bundle bundle = getArguments();
	}

	private void bindViews(View v) {	
		statusGroup = (RadioGroup) v.findViewById(R.id.radioGroup_status);
		clearButton = (AppFontButton) v.findViewById(R.id.button_clear_all);
		applyButton = (AppFontButton) v.findViewById(R.id.button_apply_filter);
	}
	
	private void registerListeners() {
		clearButton.setOnClickListener(this);
		applyButton.setOnClickListener(this);
		statusGroup.setOnCheckedChangeListener(this);
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.ads_select_products_filter, container, false);
		return v;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		bindViews(view);
		registerListeners();
		readArguments();
	}


	@Override
	public void onClick(View view) {
		// Only the two buttons have this fragment as click listener; the status group gets the
		// checked-change callback instead, so default does nothing.
		switch (view.getId()) {
		case R.id.button_clear_all:
			statusGroup.clearCheck();
			break;
			
		// The host activity is cast without a check, so this fragment must sit in an
		// AdsSelectProductsFilterActivity or the click throws ClassCastException.
		case R.id.button_apply_filter:
			((AdsSelectProductsFilterActivity) getActivity()).onFilterReset();
			break;

		default:
			break;
		}
		
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		
	}	
}
