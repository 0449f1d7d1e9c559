/*
 * Shows a paged announcement card. attachView finds or inflates a hidden card tagged with the tab
 * name. bind fills a ViewPager with at most five announcements, sizes the pager from the longest
 * text, and wires a dot indicator. The pager height is chosen by measuring a hidden sample text
 * view in a runnable posted to it, so it is applied after bind returns. Paging forward and back
 * reports different analytics events, and any exception during bind is logged and leaves the card
 * in whatever state it had reached.
 */
package com.ixsavio.seller.dashboard.widget;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.ixsavio.seller.R;
import com.ixsavio.seller.menu.adapter.AnnouncementPagerAdapter;
import com.ixsavio.seller.home.helper.AnalyticsEvents;
import com.ixsavio.seller.network.model.response.AnnouncementResponse;
import com.ixsavio.seller.network.model.response.WidgetConfigResponse;
import com.ixsavio.seller.util.AppUtils;
import com.ixsavio.seller.util.Logger;
import com.ixsavio.uimodule.views.AppFontTextView;
import com.ixsavio.uimodule.views.CirclePageIndicator;

import java.util.List;

public class AnnouncementHolder {

    private final LinearLayout container;
    private final Activity activity;
    private final FragmentManager fragmentManager;
    /**
     * Written by the posted runnable; reset to 0 on each bind before the measurement is queued.
     */
    private  int lineCount;

    /**
     * Set only when this instance inflates the card, so hide does nothing for a card that was
     * already in the container.
     */
    private View announcementView = null;

    public AnnouncementHolder(Activity activity, LinearLayout container, FragmentManager fragmentManager) {
        this.activity = activity;
        this.container = container;
        this.fragmentManager = fragmentManager;
    }

    public View attachView(String tabName) {
        View view = container.findViewWithTag(tabName);
        if (view == null && activity != null) {
            view = activity.getLayoutInflater().inflate(R.layout.layout_widget_dashboard_announcement, null);
            announcementView = view;
            container.addView(view);
            view.setTag(tabName);
            view.setVisibility(View.GONE);
        }
        return view;
    }

    public void hide() {
        if(announcementView!=null)
        {
            announcementView.setVisibility(View.GONE);
        }
    }

    public void bind(View view, List<AnnouncementResponse.Payload.Announcement> list, WidgetConfigResponse.Payload.WidgetConfig config) {
        try {
            if (view == null || activity == null) {
                return;
            }
            // A null or empty list hides the card and skips all other setup.
            if (list == null || list.size() == 0) {
                view.setVisibility(View.GONE);
                return;
            } else {
                view.setVisibility(View.VISIBLE);
            }


            final ViewPager viewPager = (ViewPager) view.findViewById(R.id.viewpagerAnnouncement);
            List<AnnouncementResponse.Payload.Announcement> shownAnnouncements;
            // Caps the pager at five pages; subList returns a view backed by the caller's list
            // rather than a copy.
            if (list.size() > 5) {
                shownAnnouncements = list.subList(0, 5);
            } else {
                shownAnnouncements = list;
            }


            // Picks the entry with the longest content plus CTA label. String.valueOf turns a null
            // part into "null", so a null counts as four characters. Starting totalLength at -1
            // means the first entry is always taken, and the strict > keeps the earliest entry on
            // ties; e.g. lengths 30, 42, 42 select the second entry.
            String largestString = "";
            final AppFontTextView tempTextView = (AppFontTextView) view.findViewById(R.id.tempTextview);
            lineCount = 0;
            int totalLength = -1;
            for (int i = 0; i < shownAnnouncements.size(); i++) {
                int length = String.valueOf(shownAnnouncements.get(i).getContent()).length() + String.valueOf(shownAnnouncements.get(i).getCtalabel()).length();
                if (length > totalLength) {
                    largestString = shownAnnouncements.get(i).getContent() + " " + shownAnnouncements.get(i).getCtalabel();
                    totalLength = length;
                }
            }
            tempTextView.setText(largestString);
            // getLineCount needs the new text to be laid out, so the reading is posted to run
            // later on the UI thread instead of being taken at once.
            tempTextView.post(new Runnable() {
                @Override
                public void run() {

                    lineCount = tempTextView.getLineCount();
                    Logger.debug("alex 11 lineCount "+lineCount);
                    // Maps the measured lines to pager height in dp: 1 or 2 lines give 56, 3 give
                    // 75, and 4 give 95. Any other count, 0 or more than 4, keeps the 95 default;
                    // e.g. a three-line longest text makes the pager 75dp.
                    int height = AppUtils.dpToPx(95, activity);
                    if( lineCount == 4 ){
                        height = AppUtils.dpToPx(95,activity);
                    } else if( lineCount == 3 ){
                        height = AppUtils.dpToPx(75,activity);
                    } else if( lineCount == 2 ){
                        height = AppUtils.dpToPx(56,activity);
                    } else if( lineCount == 1 ){
                        height = AppUtils.dpToPx(56,activity);
                    }

                    ViewGroup.LayoutParams params = viewPager.getLayoutParams();
                    params.height = height;
                    viewPager.setLayoutParams(params);
                }
            });


            //Set the pager with an adapter
            viewPager.setAdapter(new AnnouncementPagerAdapter(fragmentManager, shownAnnouncements));

// Style the page indicator and bind it to the pager
            float density = activity.getResources().getDisplayMetrics().density;
            CirclePageIndicator titleIndicator = (CirclePageIndicator) view.findViewById(R.id.viewpagerAnnouncementIndicator);
            titleIndicator.setFillColor(ContextCompat.getColor(activity, R.color.page_indicator_dark_grey));
            titleIndicator.setPageColor(ContextCompat.getColor(activity, R.color.page_indicator_light_grey));
            titleIndicator.setStrokeColor(ContextCompat.getColor(activity, R.color.page_indicator_dark_grey));
            titleIndicator.setStrokeWidth(0.1f * density);
            titleIndicator.setRadius(4 * density);
            titleIndicator.setSelected(true);
            // With a single page the indicator is hidden and never bound to the pager.
            if (shownAnnouncements.size() <= 1) {
                titleIndicator.setVisibility(View.GONE);
            }
            if (viewPager != null && shownAnnouncements.size() > 1) {
                titleIndicator.setViewPager(viewPager);
            }
            // currentPage lives in this listener and starts at 0 on every bind. Moving to a higher
            // index fires trackDashboardScrollAnnouncementRepeat, and a lower index fires
            // trackDashboardScrollAnnouncement. Reselecting the same index fires nothing.
            titleIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                int currentPage = 0;

                @Override
                public void onPageScrolled(int i, float v, int i2) {

                }

                @Override
                public void onPageSelected(int i) {
                    if (i > currentPage) {
                        currentPage = i;
                        AnalyticsEvents.trackDashboardScrollAnnouncementRepeat();
                    }
                    if (i < currentPage) {
                       AnalyticsEvents.trackDashboardScrollAnnouncement();
                        currentPage = i;
                    }
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });

        } catch (Exception e) {
            Logger.error("", e);
            e.printStackTrace();
        }

    }
}
