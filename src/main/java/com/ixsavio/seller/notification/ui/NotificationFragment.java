/*
 * Shows the notifications screen as an expandable list whose day groups come from loader 0 and
 * whose rows are filled by NotificationTreeAdapter. The lifecycle order matters. onCreate clears
 * the status bar notifications and reads the seller code. onCreateView then builds the views and
 * an adapter with no cursor. Finally, onActivityCreated registers the refresh receiver, attaches
 * the adapter and starts the loader. Each finished load swaps the group cursor, toggles the empty
 * state and expands every group. A local broadcast restarts the load, and onDestroy unregisters
 * the receiver and drops the view references.
 */
package com.ixsavio.seller.notification.ui;

import android.app.LoaderManager.LoaderCallbacks;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;
import android.widget.ExpandableListView.OnGroupClickListener;
import android.widget.RelativeLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.codehaus.jackson.map.ObjectMapper;
import com.ixsavio.seller.R;
import com.ixsavio.seller.base.BaseFragment;
import com.ixsavio.seller.dao.ContentContract;
import com.ixsavio.seller.dao.prefs.PrefKeys;
import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.home.helper.AnalyticsEvents;
import com.ixsavio.seller.network.JsonMapperProvider;
import com.ixsavio.seller.notification.NotificationHelper;
import com.ixsavio.seller.notification.NotificationNavigator;
import com.ixsavio.seller.notification.adapter.NotificationTreeAdapter;
import com.ixsavio.seller.profile.activity.NotificationSettingsActivity;
import com.ixsavio.seller.push.model.NotificationModel;
import com.ixsavio.seller.push.model.Param;
import com.ixsavio.seller.util.Logger;
import com.ixsavio.uimodule.views.AppFontButton;

public class NotificationFragment extends BaseFragment implements
		LoaderCallbacks<Cursor>, ContentContract, OnChildClickListener {

	private ExpandableListView listView;
	private NotificationTreeAdapter adapter;
	private NotificationHelper notificationTray;
	private RelativeLayout emptyView;
	private AppFontButton actionButton;
	private String sellerCode;

	// Reloads the notification list when a local broadcast arrives
	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context arg0, Intent arg1) {
			// Restarting loader 0 reruns onCreateLoader's query, so the list picks up new or
			// changed rows. The checks skip the reload once the fragment has no activity.
			if (getActivity() != null
					&& getActivity().getLoaderManager() != null) {
				getActivity().getLoaderManager().restartLoader(0, null,
						NotificationFragment.this);
			}
		}
	};

	/**
	 * The receiver is unregistered first so later broadcasts cannot restart the loader. The fields
	 * are then nulled: onLoadFinished skips a null adapter, and onLoaderReset catches the
	 * resulting NullPointerException.
	 */
	private void releaseViews() {
		try {
			if (getActivity() != null && receiver != null)
				LocalBroadcastManager.getInstance(getActivity())
						.unregisterReceiver(receiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
		listView = null;
		adapter = null;
		notificationTray = null;
		emptyView = null;
		receiver = null;
	}

	/**
	 * Returning true marks every header click as handled, so the list never toggles a group on its
	 * own. Combined with expandAllGroups, this keeps every group open.
	 */
	private void disableGroupClick() {
		listView.setOnGroupClickListener(new OnGroupClickListener() {
			@Override
			public boolean onGroupClick(ExpandableListView eplArg,
					View viewArg, int groupPosition, long idl) {
				return true;
			}
		});
	}

	private void expandAllGroups() {
		int count = adapter.getGroupCount();
		// This runs after each load because a new group cursor can change how many groups there
		// are.
		for (int position = 0; position < count; position++)
			listView.expandGroup(position);
	}

	private void initViews(View view) {

		listView = (ExpandableListView) view
				.findViewById(R.id.expListNotification);
		emptyView = (RelativeLayout) view.findViewById(R.id.layZeroState);
		actionButton = (AppFontButton) view.findViewById(R.id.action_button);
		actionButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				openNotificationSettings();
			}
		});
		emptyView.setVisibility(View.GONE);

		// The adapter starts with no cursor, and onLoadFinished supplies the group cursor once
		// loader 0 delivers.
		adapter = new NotificationTreeAdapter(null, getActivity());
		listView.setOnChildClickListener(this);
		disableGroupClick();
	}

	private void openNotificationSettings() {
		if (getActivity() != null) {
			Intent settingIntent = new Intent(getActivity(),
					NotificationSettingsActivity.class);
			Bundle bundle = new Bundle();
			settingIntent.putExtra("profilehome", true);
			bundle.putBoolean("key_is_notification",
					true);
			// SINGLE_TOP with CLEAR_TOP reuses a settings activity already in the task and clears
			// the activities above it, instead of stacking a new copy.
			settingIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
					| Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(settingIntent);
		}
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
		if (!isAdded())
			return;

		if (adapter != null) {
			int token = loader.getId();
			// Only loader 0 carries the group cursor, so results from any other id are ignored
			// here.
			if (token == 0) {
				adapter.setGroupCursor(data);
				// A null or empty result shows the zero-state layout with its settings button, and
				// any rows hide it again.
				if (data == null || data.getCount() == 0)
					emptyView.setVisibility(View.VISIBLE);
				else
					emptyView.setVisibility(View.GONE);

				expandAllGroups();
			}
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(
				receiver, new IntentFilter(PrefKeys.UNREAD_COUNT_KEY));

		setActionBarSubtitle(getString(R.string.notifications));
		listView.setAdapter(adapter);

		// If loader 0 already exists and has not been reset, restarting forces a fresh query.
		// Otherwise initLoader creates the loader or reconnects to it.
		if (getActivity().getLoaderManager().getLoader(0) != null
				&& !getActivity().getLoaderManager().getLoader(0).isReset())
			getActivity().getLoaderManager().restartLoader(0, null, this);
		else
			getActivity().getLoaderManager().initLoader(0, null, this);

		AnalyticsEvents.trackNotificationListing();
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {

		NotificationModel notificationModel = NotificationHelper
				.fromCursor(adapter.getChild(groupPosition, childPosition));
		try {
			ObjectMapper objectMapper = JsonMapperProvider.getInstance()
					.getMapper();
			// The raw strParam JSON is parsed into a Param and stored back on the model before the
			// model is marked read and used for navigation.
			Param param = objectMapper.readValue(notificationModel.getData()
					.getStrParam(), Param.class);
			notificationModel.getData().setParam(param);
			String ty = notificationModel.getData().getTy();
			NotificationHelper.markAsRead(getActivity(), notificationModel);
			// A type equal to the no_deeplink string is only marked read. Any other type opens its
			// module and is tracked.
			if (!getString(R.string.no_deeplink).equalsIgnoreCase(ty)) {
				NotificationNavigator.openNotificationModule(getActivity(),
						notificationModel);
				AnalyticsEvents.trackNotificationListingAction(ty);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returning true consumes the click in every case, including when parsing or navigation
		// has thrown and only the stack trace was printed.
		return true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			notificationTray = new NotificationHelper(getActivity());
			// cancelAll removes every notification this app has posted once the list opens.
			// Exceptions are printed and ignored so the fragment still starts.
			notificationTray.getNotificationManager().cancelAll();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// This seller code becomes the only selection argument of loader 0's query.
		sellerCode = PrefManager.getString("sellerCode", "");
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
		if (!isAdded())
			return null;

		// Groups cover this seller's notifications plus broadcasts, the same filter each group's
		// children use, and are ordered newest first by time.
		String selection = "sellercode" + "=? " + " or "
				+ "isbroadcast" + " = 1";
		String[] selectionArgs = new String[] { sellerCode };

		return new CursorLoader(getActivity(),
				NOTIFICATIONS_TIMESTAMP_URI, NOTIFICATION_COLUMNS,
				selection, selectionArgs, "time" + " DESC");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_notification,
				container, false);
		initViews(view);
		return view;
	}

	@Override
	public void onDestroy() {
		releaseViews();
		super.onDestroy();
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		if (!isAdded())
			return;
		Logger.debug("onLoaderReset");
		try {
			int token = loader.getId();
			// A non-zero id is passed as the position of the group whose children are cleared,
			// while id 0 clears the group cursor. The NullPointerException catch covers an adapter
			// already released by releaseViews.
			if (token != 0) {
				adapter.setChildrenCursor(token, null);
			} else {
				adapter.setGroupCursor(null);
			}
		} catch (NullPointerException e) {
			Logger.debug("TAGAdapter expired, try again on the next query: "
					+ e.getMessage());
		}
	}

}
