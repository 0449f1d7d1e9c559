/*
 * Fetches the category list in onViewCreated, shows it in a ListView, and sends a tapped category
 * either to a new-query screen or on to its subcategories. A category named "others" in any letter
 * case goes straight to NewQueryActivity. Any other category goes to FaqsSubCategoryActivity when
 * the "subcategory_source" argument is "subcategory_source_faqs", or else to a QmsFaqFragment
 * stacked over this one. The categories field is filled only by the network callback and is read
 * by position on click. The action bar subtitle is set on resume and again through restoreTitle.
 */
package com.ixsavio.seller.qms.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.ixsavio.seller.R;
import com.ixsavio.seller.base.BaseFragment;
import com.ixsavio.seller.faqs.activity.FaqsSubCategoryActivity;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.api.GetCategoryListCall;
import com.ixsavio.seller.network.model.response.GetCategoryListResponse;
import com.ixsavio.seller.qms.activity.NewQueryActivity;
import com.ixsavio.seller.qms.helper.QMSAnalyticsTracker;
import com.ixsavio.seller.query.adapter.CategoryAdapter;
import com.ixsavio.seller.utils.OnCategoryActionListener;

import java.util.ArrayList;
import java.util.List;

public class CategoryFragment extends BaseFragment implements AdapterView.OnItemClickListener, OnCategoryActionListener {

	private ListView categoryList;
	private CategoryAdapter categoryAdapter;
	/**
	 * Null until a successful response brings at least one category. onItemClick indexes it by
	 * list position, which lines up because the adapter is built from this same list.
	 */
	private List<GetCategoryListResponse.Payload.Categories> categories;
	/**
	 * Read once in onCreate. When the argument is absent it is null, which selects the fragment
	 * path in openSubCategory and lets onResume set the subtitle.
	 */
	private String subcategorySource;
	/**
	 * Holds only the most recently opened subcategory fragment, so refreshSubCategory reaches that
	 * one and none opened earlier.
	 */
	private QmsFaqFragment subCategoryFragment;

	private ResponseCallback<GetCategoryListResponse> responseListener = new ResponseCallback<GetCategoryListResponse>() {

		@Override
		public void onResponse(GetCategoryListResponse response) {
			// A response counts only if it reports success and carries no error message; otherwise
			// that message is toasted. A payload with a null or empty list leaves the ListView
			// without an adapter and shows nothing, while a missing payload shows the no-network
			// text.
			if (response.isSuccessful() && response.getErrorMessage() == null) {
				GetCategoryListResponse.Payload payload = response.getPayload();
				if (payload != null) {
					if (payload.getCategories() != null && payload.getCategories().size() > 0) {
						categories = new ArrayList<GetCategoryListResponse.Payload.Categories>();
						categories = payload.getCategories();
						categoryAdapter = new CategoryAdapter(categories, getActivity(), R.layout.customrow_category, R.id.textView_category,
								R.id.imageView_category);
						categoryList.setAdapter(categoryAdapter);
					}
				} else {
					showToast(getResources().getString(R.string.no_network));
				}
			} else {
				showToast(response.getErrorMessage());
			}

			// Runs after every branch, so the progress started in loadCategories stops on any
			// response.
			hideProgress();
		}

		@Override
		public void onErrorResponse(VolleyError error) {
			// Errors other than no-connection or server errors only hide the progress and show no
			// message.
			hideProgress();
			if (error instanceof NoConnectionError) {
				showToast(getString(R.string.no_network));
			} else if (error instanceof ServerError) {
				showToast(error.getMessage());
			}

		}
	};

	private void loadCategories() {
		showProgress();
		final GetCategoryListCall.GetCategoryListBuilder getCategoryListBuilder = new GetCategoryListCall.GetCategoryListBuilder();

		getCategoryListBuilder.tag(this);
		// Both ids are null, so the request names no parent category or subcategory.
		getCategoryListBuilder.categoryId(null);
		getCategoryListBuilder.subCategoryId(null);
		getCategoryListBuilder.listener(responseListener);
		GetCategoryListCall call = getCategoryListBuilder.build();
		call.execute();
	}

	private void bindViews(View view) {
		categoryList = (ListView) view.findViewById(R.id.listview_category);
		bindProgressBar(view);
		categoryList.setOnItemClickListener(this);
	}

	private void openNewQuery(GetCategoryListResponse.Payload.Categories category) {
		Intent intent = new Intent(getActivity(), NewQueryActivity.class);
		Bundle bundle = new Bundle();
		// The category name is used as the query subject too; subcategory and problem area go in
		// as explicit nulls.
		bundle.putString("query_flow_to_new_query", "new");
		bundle.putString("query_subject", category.getName());
		bundle.putString("category_name", category.getName());
		bundle.putString("subcategory_name", null);
		bundle.putString("problem_area_name", null);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	private void openSubCategory(GetCategoryListResponse.Payload.Categories category) {
		Bundle bundle = new Bundle();
		bundle.putBoolean("direct_new_query", true);
		bundle.putString("category_id", category.getId());
		bundle.putString("subcategory_id", null);
		bundle.putString("category_name", category.getName());
		bundle.putString("subcategory_name", null);

		// A null source, an empty source or any other value takes the fragment path; the
		// comparison ignores case.
		if (!TextUtils.isEmpty(subcategorySource) && subcategorySource.equalsIgnoreCase("subcategory_source_faqs")) {
			Intent intent = new Intent(getActivity(), FaqsSubCategoryActivity.class);
			intent.putExtras(bundle);

			startActivity(intent);
		} else {

			subCategoryFragment = new QmsFaqFragment();
			subCategoryFragment.setArguments(bundle);
			subCategoryFragment.setHelper(this);
			// The subcategory fragment is added over this one in frame_home and is added to the back
			// stack under "faq_category".
			FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
			fragmentTransaction.add(R.id.frame_home, subCategoryFragment);
			fragmentTransaction.addToBackStack("faq_category");
			fragmentTransaction.commit();

		}
	}

	public void readSourceArgument() {

		if (getArguments() != null) {

			subcategorySource = getArguments().getString("subcategory_source", null);

		}

	}

	/**
	 * Does nothing until openSubCategory has created a child fragment at least once.
	 */
	public void refreshSubCategory() {
		if (subCategoryFragment != null) {
			subCategoryFragment.trackBackPressed();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		readSourceArgument();

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_category, container, false);
		bindViews(view);
		return view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		GetCategoryListResponse.Payload.Categories cat = categories.get(position);

		QMSAnalyticsTracker.trackSelectCategory(cat.getName());

		// Matching ignores case, so "Others" or "OTHERS" also skips the subcategory step.
		if (cat.getName().toLowerCase().equals("others")) {
			openNewQuery(cat);
		} else {
			openSubCategory(cat);
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		// When a source argument was given, this method leaves the subtitle unchanged.
		if (TextUtils.isEmpty(subcategorySource)) {
			setActionBarSubtitle(getString(R.string.select_a_category_str));
		}

	}

	@Override
	public void restoreTitle(Bundle bundle) {
		// Unlike onResume this ignores the source argument. The isAdded check is needed because
		// getString requires an attached context.
		if (isAdded()) {
			setActionBarSubtitle(getString(R.string.select_a_category_str));
		}
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// The request starts only after onCreateView has bound categoryList, which the response
		// handler writes to.
		loadCategories();
	}

}
