/*
 * Shows the announcement list. onCreateView finds the SuperRecyclerView, attaches an
 * AnnouncementAdapter with 5 dp bottom spacing, and fills in the empty view's message and button.
 * onActivityCreated then sets the toolbar subtitle and back navigation and asks the list to
 * refresh. The empty-state button switches the hosting HomeActivity to its home navigation item.
 */
package com.ixsavio.seller.announcement.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.ui.util.BottomSpacingDecoration;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.ixsavio.seller.R;
import com.ixsavio.seller.announcement.adapter.AnnouncementAdapter;
import com.ixsavio.seller.base.ToolbarFragment;
import com.ixsavio.seller.home.activity.HomeActivity;
import com.ixsavio.seller.home.helper.AnalyticsEvents;
import com.ixsavio.seller.util.AppUtils;
import com.ixsavio.uimodule.views.AppFontButton;
import com.ixsavio.uimodule.views.AppFontTextView;

public class AnnouncementFragment extends ToolbarFragment {

    private SuperRecyclerView announcementList;

    private void initViews(final View rootView) {
        announcementList = (SuperRecyclerView) rootView.findViewById(R.id.announcementRecyclerView);
    }

    /**
     * Must run after initViews because it uses announcementList. The message and the button are
     * each set only if that id exists in the empty layout, and nothing here runs when the list has
     * no empty view.
     */
    private void setupEmptyView() {
        AnnouncementAdapter listAdapter = new AnnouncementAdapter(getActivity(), announcementList);
        BottomSpacingDecoration decoration =
                new BottomSpacingDecoration(AppUtils.dpToPx(5, getActivity()));
        announcementList.addItemDecoration(decoration);
        announcementList.attachAdapter(listAdapter, getContext());
        if (announcementList.getEmptyView() != null) {
            TextView statusText = (AppFontTextView) announcementList.getEmptyView()
                    .findViewById(R.id.orders_zero_state_textView);
            Button actionButton = (AppFontButton) announcementList.getEmptyView().findViewById(R.id.tv_zero_state_catalog_action);
            if (statusText != null) {
                statusText.setText(getString(R.string.no_announcement));
            }
            if (actionButton != null) {
                actionButton.setText(R.string.go_to_dashboard);
                // The host is cast to HomeActivity, so this button works only while the fragment
                // sits in that activity; in any other host the cast throws.
                actionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((HomeActivity) getActivity()).onNavItemSelected(getActivity().getString(R.string.nav_home), null);
                    }
                });
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setActionBarSubtitle(getString(R.string.nav_announcements));
        setupBackNavigation();
        // The refresh runs here, after onCreateView has attached the adapter, so the first load
        // has an adapter to deliver its rows to.
        announcementList.refresh();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        final View rootView = inflater.inflate(R.layout.fragment_announcement, container, false);

        initViews(rootView);
        setupEmptyView();
        // The listing event fires each time the view is created, including when the fragment's
        // view is created again.
        AnalyticsEvents.trackAnnouncementListing();

        return rootView;
    }
}
