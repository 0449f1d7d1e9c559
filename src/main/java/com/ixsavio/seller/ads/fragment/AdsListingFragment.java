/*
 * Lists the seller's ad campaigns in a paged recycler view and carries out per-campaign status
 * changes. The arguments pick the mode: with arguments it is a search listing with a query bar,
 * without them the plain list, and applyFilter and clearFilter switch between filter and list
 * modes by pushing new values into AdsListingAdapter. Row actions from the adapter record the row
 * position and a pending action, then updateStatus sends an AdsStatusApi request. Its answer
 * arrives in onResponse or onErrorResponse, which update the row, report tracking and hide the
 * overlay and progress. Results from the create, edit and add-funds screens come back through
 * onActivityResult and reload the list.
 */
package com.ixsavio.seller.ads.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;
import com.github.amlcurran.showcaseview.ShowcaseView;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.ixsavio.seller.R;
import com.ixsavio.seller.ads.activity.AdsAddFundsActivity;
import com.ixsavio.seller.ads.activity.AdsAddFundsConfirmationActivity;
import com.ixsavio.seller.ads.activity.AdsInformationActivity;
import com.ixsavio.seller.ads.activity.AdsSelectSubCategoryActivity;
import com.ixsavio.seller.ads.helper.AdsShowcaseListener;
import com.ixsavio.seller.ads.helper.AdsTracker;
import com.ixsavio.seller.ads.helper.IAdsConstants;
import com.ixsavio.seller.ads.listing.AdsListingAdapter;
import com.ixsavio.seller.base.adapter.NetworkListAdapter;
import com.ixsavio.seller.base.BaseFragment;
import com.ixsavio.seller.network.api.AdsStatusApi;
import com.ixsavio.seller.network.api.TrackMetricApi;
import com.ixsavio.seller.network.model.response.AdsStatusResponse;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.search.activity.SearchActivity;
import com.ixsavio.seller.search.interfaces.SearchType;
import com.ixsavio.uimodule.views.AppFontTextView;

import app.ui.util.TextHelper;

import java.util.ArrayList;
import java.util.List;

public class AdsListingFragment extends BaseFragment implements AdsShowcaseListener,
		ResponseCallback<AdsStatusResponse>, NetworkListAdapter.ActionListener {
	private SuperRecyclerView recyclerView;
	private AdsListingAdapter adapter;
	private RelativeLayout dummyLayout;
	private IAdsConstants.LISTING_SOURCE listingSource;
	private ViewStub filterStub;
	private LinearLayout searchToolbar;
	private AppFontTextView searchTextView;	
	private ImageView clearImage;
	private String searchQuery, searchType;

	/**
	 * clearFilter resets both bounds to -1 along with an empty status and category, the values the
	 * adapter gets when no filter applies.
	 */
	private long filterFrom = -1;
	private long filterTo = -1;
	
	private String filterStatus = "";
	private String filterCategory = "";
	/**
	 * Reused for every status request; updateStatus clears it and adds a single id each time.
	 */
	private List<Long> selectedIds;
	
	/**
	 * Row coordinates and action of the latest status request, read back in onResponse to update
	 * that row and pick the tracking event; each new request overwrites them.
	 */
	int position, childPosition;
	String pendingAction;
	
	/**
	 * Any argument bundle, even one without the search keys, selects SEARCH mode; missing keys
	 * fall back to empty strings.
	 */
	private void readArguments() {
		Bundle bundle = getArguments();
		if(bundle != null){
			listingSource = IAdsConstants.LISTING_SOURCE.SEARCH;
			searchQuery = bundle.getString("Extra_Search", "");
			searchType = bundle.getString("search_type", "");
		}else{
			listingSource = IAdsConstants.LISTING_SOURCE.LIST;
		}
	}
	
	/**
	 * Undoes refreshParentData once a status request finishes: it targets the parent
	 * AdsHomeFragment when nested in one, otherwise this fragment's own overlay and progress bar.
	 */
	private void refreshList() {
		if(getParentFragment() != null && getParentFragment() instanceof AdsHomeFragment){
			((AdsHomeFragment) getParentFragment()).hideDummyLayout();
			((AdsHomeFragment) getParentFragment()).hideProgress();
		}else{
			hideDummy();
			hideProgress();
		}
	}

	private void setupAdapter() {
		// The recycler view lives in a ViewStub, which Android lets you inflate only once, so
		// setupAdapter must run a single time and only after bindViews has set filterStub.
		this.recyclerView = (SuperRecyclerView) this.filterStub.inflate();
		// The adapter is built with the mode, search terms and filter values current at this
		// point; later filter changes reach it through updateFilters, not a new adapter.
		this.adapter = new AdsListingAdapter(getActivity(), this.recyclerView,
				this,listingSource,searchQuery,searchType, filterStatus, filterFrom, filterTo, filterCategory);
		adapter.setShowcaseListener(this);
		adapter.setTabActionListener(this);
		this.recyclerView.attachAdapter(this.adapter,
				getActivity());
		this.recyclerView.refresh();
	}
	
	/**
	 * Runs in onCreate before readArguments, which replaces this LIST default whenever arguments
	 * exist.
	 */
	private void initState() {
		//by default
		listingSource = IAdsConstants.LISTING_SOURCE.LIST;
		selectedIds = new ArrayList<Long>();
	}


	private void bindViews(View v) {
		this.filterStub = (ViewStub) v.findViewById(R.id.ads_view_stub);
		searchToolbar = (LinearLayout) v.findViewById(R.id.toolBarSearch);
		searchTextView = (AppFontTextView)  v.findViewById(R.id.tv_searched_text);	
		clearImage = (ImageView) v.findViewById(R.id.cross_image);
		bindProgressBar(v);
		this.dummyLayout = (RelativeLayout) v.findViewById(R.id.rellay_dummy);
		// Setting even a null click listener makes the view clickable, so the overlay swallows
		// touches aimed at the list beneath it while it is shown.
		this.dummyLayout.setOnClickListener(null);
	}

	private void setupSearchBar() {
		if (listingSource == IAdsConstants.LISTING_SOURCE.SEARCH) {
			searchToolbar.setVisibility(View.VISIBLE);
			searchTextView.setText(searchQuery);
			clearImage.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// The text is cleared first, so the search screen reopens with an empty query.
					searchTextView.setText("");
					if (getActivity() instanceof SearchActivity)
						((SearchActivity) getActivity()).replaceSearchFragment(searchTextView.getText()
								.toString());
				}
			});

			searchTextView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Tapping the query reopens the search fragment with the current text
					// prefilled.
					if (getActivity() instanceof SearchActivity)
						((SearchActivity) getActivity()).replaceSearchFragment(searchTextView.getText()
								.toString());
				}
			});

		} else {
			searchToolbar.setVisibility(View.GONE);
		}

	}
	
	/**
	 * Shows the overlay and progress before a status request, using the parent AdsHomeFragment's
	 * when nested, otherwise this fragment's own.
	 */
	private void refreshParentData(){
		if(getParentFragment() != null && getParentFragment() instanceof AdsHomeFragment){
			((AdsHomeFragment) getParentFragment()).showDummyLayout();
			((AdsHomeFragment) getParentFragment()).showProgress();
		}else{
			showDummy();
			showProgress();
		}
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setupAdapter();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initState();
		readArguments();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.ads_listing, container, false);
		return v;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		bindViews(view);
		setupSearchBar();
	}

	/**
	 * Retry starts the same create-ad flow as the action button.
	 */
	@Override
	public void onRetry() {
		onActionClick();
	}

	@Override
	public void onActionClick() {
		AdsTracker.trackAdsCreate();
		Intent intent = new Intent(getActivity(),
				AdsSelectSubCategoryActivity.class);
		// Request code 712 routes the product selection result to its branch in onActivityResult.
		startActivityForResult(intent, 712);
	}

	@Override
	public void onNextClicked() {
		Intent intent = new Intent(getContext(), SearchActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		intent.putExtra("search_from_key", SearchType.ADD_PRODUCT);
		intent.putExtra("key_search_source", "src_fab");
		intent.putExtra("tab_index_to_launch", 1);
		// onActivityResult has no case for 210, so this result only reaches
		// super.onActivityResult.
		startActivityForResult(intent, 210);
	}
	
	@Override
	public void onDraftDiscarded() {
		if(getParentFragment() != null && getParentFragment() instanceof AdsHomeFragment){
			((AdsHomeFragment) getParentFragment()).enableOptionsMenu();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Codes: 712 is a new ad, 90 an edit from search, 517 add funds, and 33 and 43 the
		// confirmation screens opened from 90 and 712. A returned DRAFT status reloads at once,
		// while ACTIVE first opens the funds confirmation, and its OK result reloads.
		switch (requestCode) {
		
		// edit started from search results
		case 90:
			if (resultCode == Activity.RESULT_OK) {
				// Only acted on in SEARCH mode; in list or filter mode, edits are launched through
				// the parent fragment with code 69 instead.
				if (listingSource == IAdsConstants.LISTING_SOURCE.SEARCH && intent != null
						&& intent.getExtras() != null && !TextUtils.isEmpty(intent.getExtras().getString("STATUS"))) {
					if(intent.getExtras().getString("STATUS").equalsIgnoreCase("ADS_CREATE_DRAFT")){
						reloadAds();
					}else if(intent.getExtras().getString("STATUS").equalsIgnoreCase("ADS_CREATE_ACTIVE")){
						Intent confirmationIntent = new Intent(getActivity(), AdsAddFundsConfirmationActivity.class);
						// putExtras(Intent) forwards every extra of the returned intent to the
						// confirmation screen.
						confirmationIntent.putExtras(intent);
						startActivityForResult(confirmationIntent, 33);
					}
				} 
			}
			break;

		// product selection for a new ad
		case 712:
			if (resultCode == Activity.RESULT_OK) {
				
				if (intent != null
						&& intent.getExtras() != null && !TextUtils.isEmpty(intent.getExtras().getString("STATUS"))) {
					
					if(intent.getExtras().getString("STATUS").equalsIgnoreCase("ADS_CREATE_DRAFT")){
						reloadAds();
					}else if(intent.getExtras().getString("STATUS").equalsIgnoreCase("ADS_CREATE_ACTIVE")){
						Intent confirmationIntent = new Intent(getActivity(), AdsAddFundsConfirmationActivity.class);
						confirmationIntent.putExtras(intent);
						startActivityForResult(confirmationIntent, 43);
					}
				} 
			}
			break;
		
		// add funds
		case 517:
			if (resultCode == Activity.RESULT_OK) {
				// Same three steps as reloadAds.
				adapter.markBalanceStale();
				clearActionBarTitle();
				adapter.clearData();
			}
			break;
			
		case 33:
			if (resultCode == Activity.RESULT_OK) {
				reloadAds();
			}
			break;
			
		case 43:
			if (resultCode == Activity.RESULT_OK) {
				reloadAds();
			}
			break;

		default:
			break;
		}

		// super receives every result, handled or not.
		super.onActivityResult(requestCode, resultCode, intent);
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// A NoConnectionError gets the no-network toast and any other Volley error the generic
		// one; either way refreshList hides the overlay and progress.
		if (error instanceof NoConnectionError) {
			TextHelper.showShortToast(getActivity(), getActivity()
					.getString(R.string.no_network));
		}
		else {
			TextHelper.showShortToast(getActivity(), getActivity()
					.getString(R.string.oops));
		}
		refreshList();
	}
	
	@Override
	public void onResponse(AdsStatusResponse response) {
		// Stays NULL unless the server returns an error message, and is sent as the failure reason
		// in the final else branch.
		String reason = "NULL";
		// Success needs a first data item with both campaign status and sub-status; the row at
		// position and childPosition then takes those values. Only the first item is read.
		if(response != null && response.getData() != null && response.getData().size() > 0 && response.getData().get(0) != null
				&& !TextUtils.isEmpty(response.getData().get(0).getCampaignStatus())
				&& !TextUtils.isEmpty(response.getData().get(0).getCampaignSubStatus())){
			adapter.updateCampaignStatus(position,childPosition,response.getData().get(0).getCampaignStatus(),response.getData().get(0).getCampaignSubStatus());
			// The tracking label follows the pending action set by the row callback: active is
			// Start, inactive is Pause, deleted is Delete, draft is Start Campaign.
			if(pendingAction == "active")
				AdsTracker.trackRightButtonWithProp("Start");
			else if(pendingAction == "inactive")
				AdsTracker.trackRightButtonWithProp("Pause");
			else if(pendingAction == "deleted")
				AdsTracker.trackLeftButton("Delete");
			else if(pendingAction == "draft"){
				AdsTracker.trackRightButtonWithProp("Start Campaign");
				// For a draft that the server now reports as active, a Start Campaign metric is
				// sent with the campaign id; any exception from it is caught so the toast and
				// refresh still happen.
				try {
				if("active".equalsIgnoreCase(response.getData().get(0).getCampaignStatus())){
					TrackMetricApi.create("Ads : Start Campaign", null,""+response.getData().get(0).getCampaignId(), null).execute();
				}
				} catch (Exception e) {
					// tracking failures are ignored
				}
			}
			String responseMessage = response.getData().get(0).getMsg();
			TextHelper.showShortToast(getActivity(), responseMessage);
		
		}else if(response != null && response.getData() != null && response.getData().size() > 0 && response.getData().get(0) != null
				&& !TextUtils.isEmpty(response.getData().get(0).getStatus())
				&& response.getData().get(0).getStatus().equalsIgnoreCase("error") && !TextUtils.isEmpty(response.getData().get(0).getMsg())) {
			// Reached when the first item has status error and a message; that message is shown
			// and becomes the tracking reason.
			String errorMessage = response.getData().get(0).getMsg();
			reason = errorMessage;
			TextHelper.showShortToast(getActivity(), errorMessage);
			if(pendingAction == "active")
				AdsTracker.trackRightButtonClick("Start", reason);
			else if(pendingAction == "inactive")
				AdsTracker.trackRightButtonClick("Pause", reason);
			else if(pendingAction == "deleted")
				AdsTracker.trackLeftButtonClick("Delete", reason);
			else if(pendingAction == "draft")
				AdsTracker.trackRightButtonClick("Start Campaign", reason);
		}else {
			// Any other shape, including a null response or empty data, shows the generic toast
			// and tracks the failure with reason NULL.
			TextHelper.showShortToast(getActivity(), getActivity()
					.getString(R.string.oops));
			if(pendingAction == "active")
				AdsTracker.trackRightButtonClick("Start", reason);
			else if(pendingAction == "inactive")
				AdsTracker.trackRightButtonClick("Pause", reason);
			else if(pendingAction == "deleted")
				AdsTracker.trackLeftButtonClick("Delete", reason);
			else if(pendingAction == "draft")
				AdsTracker.trackRightButtonClick("Start Campaign", reason);
		}
		refreshList();
	}

	@Override
	public void onCategorySelected(String key) {
		((SearchActivity) getActivity()).resetSearchFragment(key);

	}

	public void showDummy() {
		this.dummyLayout.setVisibility(View.VISIBLE);
	}

	public void hideDummy() {
		this.dummyLayout.setVisibility(View.GONE);
	}

	@Override
	public void onDismiss() {
		// Add funds opens only in LIST or FILTER mode inside AdsHomeFragment, and it is launched
		// from the parent fragment, so its 517 result goes there.
		if(listingSource == IAdsConstants.LISTING_SOURCE.LIST 
				|| listingSource == IAdsConstants.LISTING_SOURCE.FILTER){
			if(getParentFragment() != null && getParentFragment() instanceof AdsHomeFragment){
				AdsTracker.trackAddFunds();
				Intent intent = new Intent(getActivity(),
						AdsAddFundsActivity.class);
				Bundle extras = new Bundle();
				extras.putString("SOURCE", "ADS_LISTING");
				intent.putExtras(extras);
				getParentFragment().startActivityForResult(intent, 517);
			}
		}
	}


	@Override
	public void onTutorialSkipped() {
		if (getParentFragment() instanceof AdsHomeFragment) {
			((AdsHomeFragment) getParentFragment()).openFilter();
		}
	}

	@Override
	public void onAdActivated(long id, int i, int j) {
		position = i;
		childPosition = j;
		// The pending action draft differs from the sent status active, so onResponse tracks Start
		// Campaign here rather than the Start used by onAdEdited.
		pendingAction = "draft";
		updateStatus(id, "active");
	}

	@Override
	public void onAdNamed(long id,String status) {
		// Rows with an empty status or a deleted status open nothing.
		if(!TextUtils.isEmpty(status) && !status.equalsIgnoreCase("deleted")){
			Intent intent = new Intent(getActivity(), AdsInformationActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			Bundle extras = new Bundle();
			extras.putString("SOURCE", "ADS_EDIT");
			extras.putString("ADS_STATE", status);
			extras.putLong("ADS_CAMPAIGN_ID", id);
			intent.putExtras(extras);
			// List and filter modes launch through the parent AdsHomeFragment with code 69, and
			// search mode through SearchActivity with code 90; if neither matches, the intent is
			// built but never started.
			if((listingSource == IAdsConstants.LISTING_SOURCE.LIST 
					|| listingSource == IAdsConstants.LISTING_SOURCE.FILTER)
					&& getParentFragment() != null && getParentFragment() instanceof AdsHomeFragment){
				getParentFragment().startActivityForResult(intent, 69);
			}
			else if(getActivity() != null && getActivity() instanceof SearchActivity 
					&& listingSource == IAdsConstants.LISTING_SOURCE.SEARCH){
				((SearchActivity) getActivity()).startActivityForResult(intent, 90);
			}
		}
	}

	@Override
	public void onAdDeleted(long id, int i, int j) {
		position = i;
		childPosition = j;
		pendingAction = "inactive";
		updateStatus(id, "inactive");
		
	}
	
	@Override
	public void onAdEdited(long id, int i, int j) {
		position = i;
		childPosition = j;
		pendingAction = "active";
		updateStatus(id, "active");
	}
	
	@Override
	public void onAdSaved(long id, int i, int j) {
		position = i;
		childPosition = j;
		pendingAction = "deleted";
		updateStatus(id, "deleted");
		
	}

	@Override
	public void onPageChanged(int count) {
		// A zero count leaves the current title as it is; the reload paths reset it with
		// clearActionBarTitle.
		if(count > 0){
			// count is passed twice: once to choose the plural form and once as the format
			// argument, so 3 gives the plural text with 3 filled in.
			setActionBarTitle(getResources().getQuantityString(R.plurals.showing_ads,
				count, count));
		}
	}
	
	/**
	 * Uses adapter without a null check, so setupAdapter must have run; updateFilters comes before
	 * clearData so the list is emptied after the adapter holds the new values.
	 */
	public void applyFilter(String filterStatus, long filterFrom,
			long filterTo, String filterCategory) {
		this.filterFrom = filterFrom;
		this.filterTo = filterTo;
		this.filterStatus = filterStatus;
		this.listingSource = IAdsConstants.LISTING_SOURCE.FILTER;
		this.filterCategory = filterCategory;
		adapter.updateFilters(listingSource, filterStatus, filterFrom, filterTo, filterCategory);
		clearActionBarTitle();
		adapter.clearData();
	}
	
	/**
	 * Restores the defaults in place when the adapter was built: -1 dates, empty status and
	 * category, and LIST mode.
	 */
	public void clearFilter() {
		this.filterFrom = -1;
		this.filterTo = -1;
		this.filterStatus="";
		this.filterCategory = "";
		this.listingSource = IAdsConstants.LISTING_SOURCE.LIST;
		adapter.updateFilters(listingSource,"", -1, -1, "");
		clearActionBarTitle();
		adapter.clearData();
	}
	/**
	 * Shows the overlay and progress, then sends a one-id request with this fragment as tag and
	 * listener, so the answer returns to onResponse or onErrorResponse.
	 */
	public void updateStatus(long id, String status) {
		selectedIds.clear();
		selectedIds.add(id);
		refreshParentData();
		AdsStatusApi.AdsStatusBuilder b = new AdsStatusApi.AdsStatusBuilder();
		b.setTag(AdsListingFragment.this);
		b.setListener(AdsListingFragment.this);
		b.setCampaignIds(selectedIds);
		b.setStatus(status);
		AdsStatusApi statusApi = b.build();
		statusApi.execute();

	}
	
	@Override
	public void onCancel() {
		if(getParentFragment() != null && getParentFragment() instanceof AdsHomeFragment){
			((AdsHomeFragment) getParentFragment()).disableOptionsMenu();
		}
		
	}
	
	/**
	 * Shared reload path for draft saves and for confirmation results 33 and 43.
	 */
	public void reloadAds(){
		adapter.markBalanceStale();
		clearActionBarTitle();
		adapter.clearData();
		
	}

	@Override
	public void showTutorial(ShowcaseView sv) {
		// showcaseView is not declared in this class, so the inherited field keeps the showcase.
		this.showcaseView = sv;
	}

	@Override
	public void onTutorialStart() {
	}
}
