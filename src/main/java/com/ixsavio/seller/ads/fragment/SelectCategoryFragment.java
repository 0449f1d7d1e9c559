/*
 * Shows a list of category names in a ListView through CategoryAdapter. Tapping a row shows its
 * name in a toast, marks it as selected and opens the subcategory screen. Views are bound in
 * onCreateView, and the list and adapter are built in onViewCreated, which runs after it.
 */
package com.ixsavio.seller.ads.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;
import com.ixsavio.seller.R;
import com.ixsavio.seller.ads.activity.AdsSelectSubCategoryActivity;
import com.ixsavio.seller.ads.listing.CategoryAdapter;
import com.ixsavio.seller.base.BaseFragment;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.response.GetCategoryListResponse;

import app.ui.util.TextHelper;

import java.util.ArrayList;
import java.util.List;

public class SelectCategoryFragment extends BaseFragment implements AdapterView.OnItemClickListener,
        	ResponseCallback<GetCategoryListResponse> {

	private ListView categoryListView;
	private CategoryAdapter categoryAdapter;
	private List<String> categories;



	private void initViews(View view) {

		// Called from onCreateView before the view is returned, so categoryListView exists when
		// onViewCreated sets its adapter.
		categoryListView = (ListView) view.findViewById(R.id.listview_category);
		bindProgressBar(view);
		categoryListView.setOnItemClickListener(this);

	}

	private void openSubCategoryScreen(){
		Intent intend = new Intent(getActivity(), AdsSelectSubCategoryActivity.class);
		startActivity(intend);
	}


	@Override
	public void onResponse(GetCategoryListResponse response) {
		hideProgress();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_category, container, false);
		initViews(view);
		return view;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// A no-network toast is shown for NoConnectionError and the generic error toast for
		// anything else; progress is hidden in both cases.
		if (error instanceof NoConnectionError) {
			showToast(getString(R.string.no_network));
		} else {
			showToast(getString(R.string.oops));
		}
		hideProgress();
	}



	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes categories directly; this holds because the adapter is built from
		// that same list.
		String item = categories.get(position);
		TextHelper.showShortToast(getContext(),item);

		// notifyDataSetChanged redraws the rows so the new selection shows before the next screen
		// opens.
		categoryAdapter.setSelected(position);
		categoryAdapter.notifyDataSetChanged();

		openSubCategoryScreen();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Set on each resume, so the step titles come back after returning from the subcategory
		// screen.
		setActionBarSubtitle("Select Category");
		setActionBarTitle("Step (1/3)");
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		categories = new ArrayList<>();
		categories.add("test1");
		categories.add("test2");
		categories.add("test3");
		categories.add("test4");
		categories.add("test5");
		categories.add("test6");
		categories.add("test7");
		categories.add("test8");
		categories.add("test9");
		categories.add("test10");


		categoryAdapter = new CategoryAdapter(categories,getActivity(),R.layout.customrow_category,R.id.textView_category,R.id.imageView_category);
		categoryListView.setAdapter(categoryAdapter);


	}
}
