/*
 * Shows a dashboard card listing a seller's recent queries in a RecyclerView. getView finds or
 * inflates the card and sets up the list's layout manager and spacing once. bindData hides the
 * card for a missing or empty payload; otherwise it fills the header, hands the payload to
 * RecentQueriesAdapter and wires two taps. A tap on the card logs the first query's status, and
 * "view more" asks HomeActivity to open the raise-query screen.
 */
package com.ixsavio.seller.dashboard.widget;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsavio.seller.R;
import com.ixsavio.seller.menu.adapter.RecentQueriesAdapter;
import com.ixsavio.seller.home.activity.HomeActivity;
import com.ixsavio.seller.home.helper.AnalyticsEvents;
import com.ixsavio.seller.network.model.response.RecentQueriesWidgetResponse;
import com.ixsavio.seller.network.model.response.WidgetConfigResponse;
import com.ixsavio.seller.util.AppUtils;
import com.ixsavio.uimodule.views.AppFontTextView;

import app.ui.util.BottomSpacingDecoration;

public class RecentQueriesWidgetView {

	private final String lastUpdatedText;
	private final LinearLayout container;
	private final Activity activity;

	private View currentView = null;

	public RecentQueriesWidgetView(Activity activity, LinearLayout container, String lastUpdatedText) {
		this.lastUpdatedText = lastUpdatedText;
		this.activity = activity;
		this.container = container;
	}

	private RecyclerView queriesList;
	private AppFontTextView viewMoreText;

	/**
	 * Works only when the hosting activity is HomeActivity; otherwise the tap does nothing.
	 */
	private void openRaiseQuery(){
		if(activity != null) {
			if(activity instanceof HomeActivity){
				((HomeActivity)activity).onNavItemSelected(activity.getString(R.string.nav_raise_query),null);
			}
		}
	}

	/**
	 * Only the "view more" text id is handled; any other view that uses this listener is ignored.
	 */
	View.OnClickListener viewMoreListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			int id = view.getId();
			switch (id) {
				case R.id.view_more_text_view:
					openRaiseQuery();
					break;
			}
		}
	};
	/**
	 * The RecyclerView is configured only when the card is first inflated. A card found again by
	 * tag keeps the setup it already has, which avoids adding a second spacing decoration.
	 */
	public View getView(String tag) {
		View container = this.container.findViewWithTag(tag);
		if (container == null && activity != null) {
			container = activity.getLayoutInflater().inflate(R.layout.layout_widget_dashboard_recent_quries, null);
			this.container.addView(container);
			container.setTag(tag);
			queriesList = (RecyclerView) container.findViewById(R.id.rvRecentQueries);
			queriesList.setLayoutManager(new LinearLayoutManager(activity));
			queriesList.addItemDecoration(new BottomSpacingDecoration(AppUtils.dpToPx(1, activity)));
			queriesList.setNestedScrollingEnabled(false);
			container.setVisibility(View.GONE);
		}
		currentView = container;
		return container;
	}

	/**
	 * Hides only the view most recently returned by getView.
	 */
	public void hide() {
		if (currentView != null) {
			currentView.setVisibility(View.GONE);
		}
	}

	/**
	 * The card stays hidden when the response or payload is null or the payload is empty. When it
	 * is shown, config must be non-null because its widget name sets the header.
	 */
	public void bindData(final RecentQueriesWidgetResponse recentQueriesWidgetResponse, View container, WidgetConfigResponse.Payload.WidgetConfig config) {
		if(container != null && activity != null) {
			if (recentQueriesWidgetResponse != null) {
				if (recentQueriesWidgetResponse.getPayload() != null) {
					if (recentQueriesWidgetResponse.getPayload().size() == 0) {
						container.setVisibility(View.GONE);
						return;
					}
				} else{
					container.setVisibility(View.GONE);
					return; }

					container.setVisibility(View.VISIBLE);
					TextView headerText = (AppFontTextView) container.findViewById(R.id.txtvHeader);
					TextView subHeaderText = (AppFontTextView) container.findViewById(R.id.txtvSubHeader);

					View viewMoreLayout = container.findViewById(R.id.view_more_layout_recent_queries);
					viewMoreText = (AppFontTextView) viewMoreLayout.findViewById(R.id.view_more_text_view);
					viewMoreText.setOnClickListener(viewMoreListener);

					Resources resources = this.activity.getResources();
					String stringSubHeader = String.format(activity.getString(R.string.lastupdated), lastUpdatedText);
					String subString = resources.getString(R.string.last_updated_for_span);
					subHeaderText.setText(AppUtils.makeColorSpan(stringSubHeader, subString, lastUpdatedText, R.color.color_label));
					subHeaderText.setVisibility(View.GONE);

					headerText.setText(config.getWidgetName());

					if (recentQueriesWidgetResponse.getPayload() != null && recentQueriesWidgetResponse.getPayload().size() > 0) {

						// The analytics tap reads element 0 of the payload at click time, so it
						// relies on the list still being non-empty then.
						container.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								AnalyticsEvents.trackDashboardQuery(recentQueriesWidgetResponse.getPayload().get(0).getStatus());
							}
						});

						// Looked up again here rather than using the field, because that field is
						// assigned only when getView inflates a new card.
						queriesList = (RecyclerView) container.findViewById(R.id.rvRecentQueries);
						RecentQueriesAdapter adapter = new RecentQueriesAdapter(activity, recentQueriesWidgetResponse.getPayload());
						queriesList.setAdapter(adapter);
					}
				} else {
					container.setVisibility(View.GONE);
				}
			}
	}
}
