/*
 * Shows one list of returns or disputes for a status tab, or search results within that tab,
 * inside a SuperRecyclerView, and fills that view's empty state to match. onCreate reads the
 * status, search query and search field from the arguments; onCreateView binds the views and picks
 * one of three adapters; onActivityCreated triggers the first load and sets the empty state. The
 * parent ReturnsListingFragment supplies filter state and receives adapter events. The adapters
 * call back into this fragment to start a camera scan or to reload the list, and a successful scan
 * reloads it too. releaseResources drops the adapter and listeners when the fragment is destroyed
 * or detached.
 */
package com.ixsavio.seller.dispute.details;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.ixsavio.seller.R;
import com.ixsavio.seller.base.adapter.NetworkListAdapter;
import com.ixsavio.seller.base.BaseFragment;
import com.ixsavio.seller.returns.adapter.DisputeListAdapter;
import com.ixsavio.seller.returns.adapter.ReturnsAdapter;
import com.ixsavio.seller.returns.adapter.ReturnsListAdapter;
import com.ixsavio.seller.util.Logger;
import com.ixsavio.seller.util.PermissionHelper;
import com.ixsavio.seller.catalog.helper.ItemCallback;
import com.ixsavio.seller.home.activity.HomeActivity;
import com.ixsavio.seller.home.helper.BadgeCountState;
import com.ixsavio.seller.network.model.request.GenericFilter;
import com.ixsavio.seller.network.model.response.GetReturnDetailsAPIRes;
import com.ixsavio.seller.network.model.response.GetReturnsListAPIRes;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.search.activity.SearchActivity;
import com.ixsavio.seller.search.interfaces.SearchType;
import com.ixsavio.seller.twoFactorAuth.OtpLauncher;
import com.ixsavio.uimodule.views.AppFontButton;

import app.ui.util.FontCache;
import app.ui.util.TextHelper;

import java.util.ArrayList;

/**
 * Shows the returns or disputes list for one order status, or the search results,
 * together with a matching empty state.
 */
public class ReturnsListFragment extends BaseFragment implements ReturnsAdapter.ReturnsActionListener,NetworkListAdapter.ActionListener {

	@SuppressWarnings("unused")
	private static boolean isInitialized = true;

	private SuperRecyclerView recyclerView;
	/**
	 * Backing list handed to ReturnsAdapter at construction; this fragment never adds to or reads
	 * from it, so the adapter owns its contents.
	 */
	private final ArrayList<GetReturnsListAPIRes.Payload.Returns> returns = new ArrayList<>();

	ImageView emptyImage;
	TextView emptyHeadText,emptyText;
	AppFontButton emptyActionButton;
	/**
	 * Supplied through setFabController; used only by the ACCEPTED empty state's button, which
	 * null-checks it before opening the popup.
	 */
	ItemCallback fabController;
	/**
	 * Holds the ReturnsAdapter or ReturnsListAdapter chosen in setupAdapter; the dispute adapter
	 * is attached without being stored here, so the instanceof-guarded calls below only reach the
	 * other two types.
	 */
	private NetworkListAdapter adapter;
	/**
	 * Status key from the arguments, compared case-insensitively in setupAdapter and upper-cased
	 * in showZeroStateForStatus.
	 */
	private String dataType;
	
	/**
	 * Passed only to ReturnsListAdapter, together with the query, when a search is active.
	 */
	private String searchField;
	/**
	 * An empty query means normal status listing; a non-empty one switches both the adapter and
	 * the empty state to search mode.
	 */
	private String searchQuery;
	       /**
	        * Placeholder for the add-product FAB, inflated lazily by showFabView.
	        */
	       ViewStub fabStub;
	       /**
	        * Container whose visibility hideFab and showFabView toggle.
	        */
	       RelativeLayout fabLayout;

	public ReturnsListFragment() {}

	/**
	 * Defaults are "INTRANSIT" for the status and empty strings for search, so missing keys yield
	 * the status listing; with no arguments at all the three fields stay null.
	 */
	private void readArguments() {
		Bundle bundle = getArguments();
		if(bundle != null) {
			dataType = bundle.getString("data_type", "INTRANSIT");
			searchQuery = bundle.getString("Extra_Search","");
			searchField = bundle.getString("key_search_field", "");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before onCreateView so that setupAdapter already has dataType and searchQuery when
		// it chooses an adapter.
		readArguments();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_returns_list, container, false);
		// Binding must come first because every adapter is built with recyclerView, and the
		// empty-state setters need the looked-up views.
		bindViews(view);
		setupAdapter();
		if (!isInitialized)
			isInitialized = true;

		return view;
	}

	/**
	 * The four empty-state views are searched inside the recycler's own empty view, not the
	 * fragment layout, so the layout must give SuperRecyclerView an empty view with these ids.
	 */
	private void bindViews(View view) {
		recyclerView = (SuperRecyclerView)view.findViewById(R.id.recycler_view);
		emptyImage = (ImageView) recyclerView.getEmptyView().findViewById(R.id.iv_zero_catalog);
		emptyHeadText = (TextView) recyclerView.getEmptyView().findViewById(R.id.tv_zero_state_catalog_head);
		emptyText = (TextView) recyclerView.getEmptyView().findViewById(R.id.tv_zero_state_catalog);
		emptyActionButton = (AppFontButton) recyclerView.getEmptyView().findViewById(R.id.tv_zero_state_catalog_action);
		fabStub = (ViewStub) view.findViewById(R.id.fab_view_stub_temp);
		fabLayout = (RelativeLayout) view.findViewById(R.id.temp_fab_view);
	}

	/**
	 * With no query the message depends on the status; with a query a generic "no results" state
	 * is shown whose button calls resetSearchFragment with the same query, which assumes the host
	 * activity is a SearchActivity.
	 */
	private void updateEmptyState() {

		if (recyclerView.getEmptyView() != null) {

			if (TextUtils.isEmpty(searchQuery)) {

				showZeroStateForStatus();

			} else {
				hideFab();
				emptyImage.setImageResource(com.google.zxing.client.android.R.drawable.zero_search);
				emptyHeadText.setTypeface(FontCache.getTypeface(getActivity(), 4));
				emptyHeadText.setText(getResources().getString(R.string.string_zero_catalog_search_result_head));
				emptyText.setText(R.string.string_zero_search_result);
				emptyActionButton.setText(R.string.zero_try_again);
				emptyActionButton.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						((SearchActivity) getActivity()).resetSearchFragment(searchQuery);
					}
				});
			}
		}
	}
	
	/**
	 * The status is tested first, so a disputed tab always gets the dispute adapter even while
	 * searching. For example "disputed" gives DisputeListAdapter, "DELIVERED" with an empty query
	 * gives ReturnsAdapter, and "ACCEPTED" with query "42" gives ReturnsListAdapter.
	 */
	private void setupAdapter() {
		
		 if (dataType.equalsIgnoreCase("DISPUTED")) {
			 DisputeListAdapter disputeListAdapter = new DisputeListAdapter(getActivity(), dataType, recyclerView);
			 // The cast assumes this fragment is nested in a ReturnsListingFragment, which
			 // receives the adapter's item events.
			 disputeListAdapter.setListener((ReturnsListingFragment)getParentFragment());
			 disputeListAdapter.setActionListener(this);
			 recyclerView.attachAdapter(disputeListAdapter, getActivity());
		}
		else if (TextUtils.isEmpty(searchQuery)) {
		ReturnsAdapter returnsAdapter = new ReturnsAdapter(getActivity(),returns, dataType, recyclerView);
			 returnsAdapter.setListener(this);
			 returnsAdapter.setFragment((ReturnsListingFragment)getParentFragment());
			 returnsAdapter.setListFragment(this);
			// Network results reach returnsListener, which only reports failures; the list itself
			// is filled by the adapter.
			returnsAdapter.setResponseListener(returnsListener);
			// Only the delivered tab registers this fragment as the tab action listener, so
			// onActionClick (the camera scan) and onActionComplete can fire only from that tab.
			if("DELIVERED".equalsIgnoreCase(dataType)) {
				returnsAdapter.setTabActionListener(this);
			}
			adapter = returnsAdapter;
			recyclerView.attachAdapter(adapter, getActivity());
		} else {
		        ReturnsListAdapter returnsListAdapter = new ReturnsListAdapter(getActivity(), recyclerView,searchQuery,dataType,searchField);
	        	// Search results report to the parent fragment and use returnsDetailsListener for
	        	// errors.
	        	returnsListAdapter.setView((ReturnsListingFragment)getParentFragment());
	        	returnsListAdapter.setCallback(this);
			returnsListAdapter.setResponseListener(returnsDetailsListener);
			adapter = returnsListAdapter;
			recyclerView.attachAdapter(adapter, getActivity());
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Hides the shared progress overlay in the host activity, so it does not stay on screen
		// after this list's view is gone.
		if(getActivity().findViewById(R.id.transaparent_progress_home)!=null){
			getActivity().findViewById(R.id.transaparent_progress_home).setVisibility(View.GONE);
		}
	}

	/**
	 * Upper-cases the status and maps it to a message group: "IN TRANSIT" and "INTRANSIT" share
	 * one group, and an unknown status leaves key at -1, falling to the default branch so the
	 * empty view keeps whatever text it had. For example "Delivered" becomes "DELIVERED" and
	 * selects group 0.
	 */
	private void showZeroStateForStatus() {
		int key = -1;

		String orderType = dataType.toUpperCase();

		switch (orderType) {
			case "IN TRANSIT":
				key = 1;
				break;
			case "INTRANSIT":
				key = 2;
				break;
			case "UNDELIVERED":
				key = 3;
				break;
			case "ACCEPTED":
				key = 4;
				break;
			case "DISPUTED":
				key = 5;
				break;
			case "DELIVERED":
				key = 0;
				break;
		}

		// Inside each group the BadgeCountState checks are tried in order and the first match
		// decides the text, the button and whether the FAB shows.
		switch (key) {
			case 0:
				emptyImage.setImageResource(com.google.zxing.client.android.R.drawable.zero_return);
				// Checked before the zero-active test, so a seller with active items but nothing
				// pending sees the advertise prompt with the FAB hidden.
				if(BadgeCountState.hasActiveWithoutPending()) {
					hideFab();
					emptyHeadText.setText(getResources().getString(R.string.zero_pending_text_head_IS));
					emptyText.setText(R.string.zero_pending_text_IS);
					emptyActionButton.setText(R.string.advertise_now);
					showEmptyActionButton();
					emptyActionButton.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View arg0) {
							if (getActivity() != null) {
								Bundle bundle = new Bundle();
								((HomeActivity) getActivity()).onNavItemSelected(getActivity().getString(R.string.nav_ads), null);
							}
						}
					});
				}
				else if (BadgeCountState.getActiveCount() == 0) {
					// With no active items the action button is hidden and the add-product FAB is
					// shown in its place.
					emptyHeadText.setText(getResources().getString(R.string.zero_pending_text_head));
					emptyText.setText(R.string.zero_payments_when_zero_catalog_items);
					emptyActionButton.setVisibility(View.GONE);
					showFabView();
				} else if (BadgeCountState.isEnabled()) {
					// Enabled sellers with returns in progress get the in-process message and an
					// advertise button.
					showEmptyActionButton();
					hideFab();
					emptyHeadText.setText(R.string.zero_state_returns_inprogress_header);
					emptyText.setText(R.string.zero_inprocess_returns_orders);
					emptyActionButton.setText(R.string.advertise_now);
					emptyActionButton.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View arg0) {
							if (getActivity() != null) {
								Bundle bundle = new Bundle();
								((HomeActivity) getActivity()).onNavItemSelected(getActivity().getString(R.string.nav_ads), bundle);
							}
						}
					});
				} else {
					// Fallback for group 0: the text and listener are set, but neither the
					// button's visibility nor the FAB's is changed here.
					emptyHeadText.setText(getResources().getString(R.string.zero_pending_text_head_IS));
					emptyText.setText(R.string.zero_pending_text_IS);
					emptyActionButton.setText(R.string.advertise_now);
					emptyActionButton.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View arg0) {
							if (getActivity() != null) {
								Bundle bundle = new Bundle();
								((HomeActivity) getActivity()).onNavItemSelected(getActivity().getString(R.string.nav_ads), bundle);
							}
						}
					});
				}
				break;
			case 1:
			case 2:
				// The in-transit statuses use the same check order and messages as the delivered
				// group.
				emptyImage.setImageResource(com.google.zxing.client.android.R.drawable.zero_return);
				if(BadgeCountState.hasActiveWithoutPending()) {
					hideFab();
					showEmptyActionButton();
					emptyHeadText.setText(getResources().getString(R.string.zero_pending_text_head_IS));
					emptyText.setText(R.string.zero_pending_text_IS);
					emptyActionButton.setText(R.string.advertise_now);
					emptyActionButton.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View arg0) {
							if (getActivity() != null) {
								Bundle bundle = new Bundle();
								((HomeActivity) getActivity()).onNavItemSelected(getActivity().getString(R.string.nav_ads), bundle);
							}
						}
					});
				}
				else if (BadgeCountState.getActiveCount()== 0) {
					emptyHeadText.setText(getResources().getString(R.string.zero_pending_text_head));
					emptyText.setText(R.string.zero_payments_when_zero_catalog_items);
					emptyActionButton.setVisibility(View.GONE);
					showFabView();
				} else if (BadgeCountState.isEnabled()) {
					hideFab();
					showEmptyActionButton();
					emptyHeadText.setText(R.string.zero_state_returns_inprogress_header);
					emptyText.setText(R.string.zero_inprocess_returns_orders);
					emptyActionButton.setText(R.string.advertise_now);
					emptyActionButton.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View arg0) {
							if(getActivity()!=null) {
								Bundle bundle = new Bundle();
								((HomeActivity) getActivity()).onNavItemSelected(getActivity().getString(R.string.nav_ads), bundle);
							}

						}
					});

				}
				else {
					// Fallback for in-transit: the button is shown, but the FAB's visibility is
					// left as it was.
					showEmptyActionButton();
					emptyHeadText.setText(getResources().getString(R.string.zero_pending_text_head_IS));
					emptyText.setText(R.string.zero_pending_text_IS);
					emptyActionButton.setText(R.string.advertise_now);
					emptyActionButton.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View arg0) {
							if (getActivity() != null) {
								Bundle bundle = new Bundle();
								((HomeActivity) getActivity()).onNavItemSelected(getActivity().getString(R.string.nav_ads), bundle);
							}

						}
					});
				}
				break;
			case 3:
				// The undelivered group follows the same order; its fallback also hides the FAB.
				emptyImage.setImageResource(com.google.zxing.client.android.R.drawable.zero_return);
				if (BadgeCountState.hasActiveWithoutPending()) {
					showEmptyActionButton();
					hideFab();
					emptyHeadText.setText(getResources().getString(R.string.zero_pending_text_head_IS));
					emptyText.setText(R.string.zero_pending_text_IS);
					emptyActionButton.setText(R.string.advertise_now);
					emptyActionButton.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View arg0) {
							if (getActivity() != null) {
								Bundle bundle = new Bundle();
								((HomeActivity) getActivity()).onNavItemSelected(getActivity().getString(R.string.nav_ads), bundle);
							}
						}
					});
				} else if (BadgeCountState.getActiveCount() == 0) {
					emptyHeadText.setText(getResources().getString(R.string.zero_pending_text_head));
					emptyText.setText(R.string.zero_payments_when_zero_catalog_items);
					emptyActionButton.setVisibility(View.GONE);
					showFabView();
				} else if (BadgeCountState.isEnabled()) {
					hideFab();
					showEmptyActionButton();
					emptyHeadText.setText(R.string.zero_state_returns_inprogress_header);
					emptyText.setText(R.string.zero_inprocess_returns_orders);
					emptyActionButton.setText(R.string.advertise_now);
					emptyActionButton.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View arg0) {
							if (getActivity() != null) {
								Bundle bundle = new Bundle();
								((HomeActivity) getActivity()).onNavItemSelected(getActivity().getString(R.string.nav_ads), bundle);
							}
						}
					});

				} else {
					hideFab();
					showEmptyActionButton();
					emptyHeadText.setText(getResources().getString(R.string.zero_pending_text_head_IS));
					emptyText.setText(R.string.zero_pending_text_IS);
					emptyActionButton.setText(R.string.advertise_now);
					emptyActionButton.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View arg0) {
							if (getActivity() != null) {
								Bundle bundle = new Bundle();
								((HomeActivity) getActivity()).onNavItemSelected(getActivity().getString(R.string.nav_ads), bundle);
							}

						}
					});
				}
				break;
			case 4:
				emptyImage.setImageResource(com.google.zxing.client.android.R.drawable.zero_return);
				// Accepted differs from the others: the button is shown and the FAB hidden up
				// front, and an unread count is checked before the active-count tests.
				emptyActionButton.setVisibility(View.VISIBLE);
				hideFab();
				// Any unread item leads the user to the in-process list through fabController's
				// popup rather than to the ads screen.
				if (BadgeCountState.getUnreadCount() > 0) {
					emptyHeadText.setText(getString(R.string.zero_returns_pending_head));
					emptyText.setText(R.string.zero_returns_pending);
					emptyActionButton.setText(R.string.visit_in_prrocess);
					emptyActionButton.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View arg0) {
							if (fabController != null) {
								fabController.showPopup(null);

							}
						}
					});
				} else if(BadgeCountState.hasActiveWithoutPending()) {
					emptyHeadText.setText(getResources().getString(R.string.zero_pending_text_head_IS));
					emptyText.setText(R.string.zero_pending_text_IS);
					emptyActionButton.setText(R.string.advertise_now);
					emptyActionButton.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View arg0) {
							if (getActivity() != null) {
								Bundle bundle = new Bundle();
								((HomeActivity) getActivity()).onNavItemSelected(getActivity().getString(R.string.nav_ads), bundle);
							}
						}
					});
				}else if (BadgeCountState.isEnabledWithoutUnread()) {
					// Reached only when there are no unread items and no active-without-pending
					// case; shows a completion message with an advertise button.
					emptyHeadText.setText(getResources().getString(R.string.well_done));
					emptyText.setText(R.string.zero_completed_no_returns);
					emptyActionButton.setText(R.string.advertise_now);
					emptyActionButton.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View arg0) {
							if (getActivity() != null) {
								Bundle bundle = new Bundle();
								((HomeActivity) getActivity()).onNavItemSelected(getActivity().getString(R.string.nav_ads), bundle);
							}

						}
					});
				}
				else
				if (BadgeCountState.getActiveCount() == 0) {
					// Only this last branch undoes the earlier setup, hiding the button and
					// showing the FAB; if none of the four checks match, the head text and message
					// are left unchanged.
					emptyHeadText.setText(getResources().getString(R.string.zero_pending_text_head));
					emptyText.setText(R.string.zero_payments_when_zero_catalog_items);
					emptyActionButton.setVisibility(View.GONE);
					showFabView();
				}
				break;
			case 5:
				// Disputes set the advertise button and its listener before branching, so only the
				// zero-active case has to hide the button again.
				emptyImage.setImageResource(com.google.zxing.client.android.R.drawable.zero_dispute);
				emptyActionButton.setText(R.string.advertise_now);
				showEmptyActionButton();
				emptyActionButton.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						if (getActivity() != null) {
							Bundle bundle = new Bundle();
							((HomeActivity) getActivity()).onNavItemSelected(getActivity().getString(R.string.nav_ads), bundle);
						}

					}
				});
				if (BadgeCountState.getActiveCount() == 0) {
					emptyActionButton.setVisibility(View.GONE);
					emptyHeadText.setText(getResources().getString(R.string.zero_pending_text_head));
					emptyText.setText(R.string.zero_payments_when_zero_catalog_items);
					showFabView();
				} else if (BadgeCountState.hasActiveWithoutPending()) {
					emptyHeadText.setText(getResources().getString(R.string.zero_pending_text_head_IS));
					emptyText.setText(R.string.zero_pending_text_IS);
				} else {
					// Default dispute message when there are active items and the
					// active-without-pending check is false.
					emptyHeadText.setText(getResources().getString(R.string.zero_state_returns_inprogress_header));
					emptyText.setText(R.string.zero_disputes_orders);
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Request code matched in onRequestPermissionsResult to tell this camera request apart from
	 * others.
	 */
	private static final int REQUEST_CAMERA_PERMISSION = 0;

	/**
	 * Below Android M permissions are granted at install, so the scanner opens at once; from M on
	 * the runtime request is made first and the scan starts from the result callback.
	 */
	private void checkCameraPermission() {
		Logger.debug("Show camera button pressed. Checking permission.");

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
				(ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)) {
			requestPermissions(PermissionHelper.CAMERA_PERMISSIONS, REQUEST_CAMERA_PERMISSION);
		} else {
			launchScanner();
		}
	}

	private void launchScanner() {
		// The scanner is started by implicit intent action with request code 1, which
		// onActivityResult checks.
		Intent i = new Intent("com.google.zxing.clientsd.android.RETURNS_SCAN");
		i.putExtra(TextHelper.sourceKey, TextHelper.sourceOrderKey);
		startActivityForResult(i, 1);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		if (requestCode == REQUEST_CAMERA_PERMISSION) {
			// Exactly one granted result launches the scanner; a denial or an empty result array
			// does nothing.
			if ((grantResults.length == 1) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
				launchScanner();
			}
		} else {
			// Other request codes go to the base class unchanged.
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}
	
	/**
	 * Reloads the list after the returns scanner finishes successfully.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a successful scan from request code 1 reloads; the FAB search started with code 210
		// and cancelled scans fall through to the base class.
		if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
			reloadList();		
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Clears a filter only on ReturnsAdapter; search and dispute lists are left as they are.
	 */
	public void refreshCurrentAdapter() {
		if (adapter != null && adapter instanceof ReturnsAdapter) {
			((ReturnsAdapter) adapter).clearFilter();
		}
	}

	/**
	 * Passes the filter to ReturnsAdapter when present, then chooses the empty state. If the
	 * parent reports an active filter and filterResult is non-null, a "no filter match" state with
	 * a try-again button that reopens the filter is shown. If the parent reports an active filter
	 * but filterResult is null, the empty view is left as it was. Otherwise the status or search
	 * state is restored.
	 */
	public void applyFilter(GenericFilter.Filter filterResult) {
		if (adapter != null && adapter instanceof ReturnsAdapter) {
			((ReturnsAdapter) adapter).applyFilter(filterResult);
		}

		// The cast assumes the parent is a ReturnsListingFragment; a null parent skips straight to
		// updateEmptyState.
		if(getParentFragment() != null && ((ReturnsListingFragment)getParentFragment()).isFilterApplied()) {

			if(filterResult != null) {

				emptyImage.setImageResource(com.google.zxing.client.android.R.drawable.zero_filter);
				emptyHeadText.setText(R.string.string_zero_catalog_filter_head);
				emptyText.setText(R.string.string_zero_catalog_filter);

				hideFab();
				showEmptyActionButton();
				emptyActionButton.setText(R.string.zero_try_again);
				emptyActionButton.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						((ReturnsListingFragment)getParentFragment()).openFilter();
					}
				});
			}
		}else
			updateEmptyState();
	}

	/**
	 * recyclerView is null once releaseResources has run, so late callbacks from the scanner or
	 * adapters do nothing; the empty state is updated before the refresh so an empty result shows
	 * the current message.
	 */
	public void reloadList() {
		if (recyclerView != null) {
			updateEmptyState();
			recyclerView.refresh();
		}
	}

	/**
	 * Each adapter type has its own cleanup call, picked by instanceof. Both onDestroy and
	 * onDetach call this, so the second call finds adapter null and only reassigns nulls.
	 */
	public void releaseResources() {
		if(adapter != null && adapter instanceof ReturnsAdapter)
			((ReturnsAdapter) adapter).releaseViews();
		if(adapter != null && adapter instanceof DisputeListAdapter)
			((DisputeListAdapter) adapter).clearReferences();
		if(adapter != null && adapter instanceof ReturnsListAdapter)
			((ReturnsListAdapter) adapter).clear();
		recyclerView = null;
		returnsDetailsListener = null;
		returnsListener = null;
		adapter = null;
	}

	@Override
	public void onDestroy() {
		releaseResources();
		super.onDestroy();
	}

	@Override
	public void onDetach() {
		releaseResources();
		super.onDetach();
	}

	/**
	 * Toasts only when the response is unsuccessful, has no payload and needs no OTP; an
	 * unsuccessful response that still carries a payload stays silent.
	 */
	private ResponseCallback<GetReturnsListAPIRes> returnsListener = new ResponseCallback<GetReturnsListAPIRes>() {

		@Override
		public void onResponse(GetReturnsListAPIRes response) {
			if (!response.isSuccessful() && response.getPayload() == null && !OtpLauncher.requiresOtp(response)) {
				showToast(response.getErrorMessage());
			}
		}

		@Override
		public void onErrorResponse(VolleyError error) {
			// Only ServerError is shown to the user; other Volley errors are ignored, and any
			// exception raised while showing the toast is caught and printed.
			try {
				if (error instanceof ServerError) {
					showToast(error.getMessage());
				}
			} catch(Exception ex) {
				ex.printStackTrace();
			}
		}
	};

	/**
	 * Reports failures for search results on ReturnsListAdapter.
	 */
	private ResponseCallback<GetReturnDetailsAPIRes> returnsDetailsListener = new ResponseCallback<GetReturnDetailsAPIRes>() {

		@Override
		public void onResponse(GetReturnDetailsAPIRes response) {
			// Unlike returnsListener, either failure alone triggers a toast: for example a
			// successful response with a null payload shows the error message unless an OTP is
			// required.
			if ((!response.isSuccessful() || response.getPayload() == null) && !OtpLauncher.requiresOtp(response)) {
				showToast(response.getErrorMessage());
			}
		}

		@Override
		public void onErrorResponse(VolleyError error) {
			try {
				if (error instanceof ServerError) {
					showToast(error.getMessage());
				}
			} catch(Exception ex) {
				ex.printStackTrace();
			}
		}
	};

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Starts the first load, then fills the empty state; this relies on recyclerView having
		// been bound in onCreateView.
		recyclerView.refresh();
		updateEmptyState();
	}

	@Override
	public void onActionClick() {
		// Called by ReturnsAdapter on the delivered tab; leads to the permission check and then
		// the returns scanner.
		checkCameraPermission();
	}

	@Override
	public void onActionComplete() {
		// Called by an adapter after an item action so the list and empty state reflect the
		// change.
		reloadList();
	}
	
	void showEmptyActionButton() {
		emptyActionButton.setVisibility(View.VISIBLE);
	}
	
	 /**
	  * Hides only the container; whether the stub was already inflated is unchanged, so a later
	  * showFabView makes the same view visible again.
	  */
	 void hideFab(){
	     fabLayout.setVisibility(View.GONE);
	 }
	 
	 public void setFabController(ItemCallback itemCallback){
		 fabController=itemCallback;
	 }
	 /**
	  * A ViewStub leaves its parent once inflated, so the first call inflates it and binds the
	  * button. Later calls take the detached stub as fabView and look the button up in it, so they
	  * make the container visible again and bind no new listener.
	  */
	 void showFabView() {
			View fabView = null;
			if (fabStub != null && fabLayout != null) {
				if (fabStub.getParent() != null)
					fabView = fabStub.inflate();
				else
					fabView = fabStub;
				if (fabView != null) {
					fabLayout.setVisibility(View.VISIBLE);
					View btnTabActionButon = fabView.findViewById(R.id.btnTabActionButton);
					if (btnTabActionButon != null)
						btnTabActionButon.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								// Opens search in add-product mode, tagged as coming from the FAB
								// and opening tab index 1, with request code 210, which
								// onActivityResult here does not act on.
								Intent intent = new Intent(getActivity(), SearchActivity.class);
								intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
								intent.putExtra("search_from_key", SearchType.ADD_PRODUCT);
								intent.putExtra("key_search_source", "src_fab");
								intent.putExtra("tab_index_to_launch", 1);
								startActivityForResult(intent, 210);
							}
						});
				}
			}

		}
}
