/*
 * Binds one announcement into a row view. The text shows the announcement content followed by its
 * call-to-action label, with the label coloured theme blue. Tapping either the row or the text
 * records analytics and opens AnnouncementActivity with the call-to-action URL and the
 * announcement id. Any exception during binding is printed and leaves the row partly bound.
 */
package com.ixsavio.seller.announcement.binding;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixsavio.seller.R;
import com.ixsavio.seller.announcement.activity.AnnouncementActivity;
import com.ixsavio.seller.home.helper.AnalyticsEvents;
import com.ixsavio.seller.network.model.response.AnnouncementResponse;
import com.ixsavio.seller.util.Logger;
import com.ixsavio.uimodule.views.AppFontTextView;

public class AnnouncementBinder {

    /**
     * Passes the URL and id as extras under the keys "url" and "id", the same keys
     * AnnouncementWebFragment reads from its arguments.
     */
    private static void openAnnouncement   (Activity activity,String url,long id) {
        Intent intent = new Intent(activity, AnnouncementActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url",url);
        bundle.putLong("id",id);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    public static void bindAnnouncement(View rootView, final AnnouncementResponse.Payload.Announcement announcement, final Activity activity,String
            tabTitle,final int position,final boolean trackEvent){
        try {
            // The shown text is always the content, one space, then the label. String
            // concatenation turns a null content or label into the text "null".
            String allAnnouncements = "";

            if (String.valueOf(tabTitle).length() > String.valueOf(announcement.getContent()).length() + String.valueOf(announcement.getCtalabel()).length()) {
                allAnnouncements = String.valueOf(announcement.getContent() + " " + announcement.getCtalabel());
            } else {
                allAnnouncements = String.valueOf(announcement.getContent() + " " + announcement.getCtalabel());
            }

            SpannableString spannableAnnouncement = new SpannableString(allAnnouncements);
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dashboard event is sent only when the caller asks for it; the detail
                    // event and the navigation happen on every tap.
                    if (trackEvent) {
                        AnalyticsEvents.trackDashboardAnnouncement(announcement.getContent(), position, announcement.getCategory());
                    }
                    AnalyticsEvents.trackAnnouncementDetail(announcement.getContent(), position, announcement.getCategory());
                    openAnnouncement(activity, announcement.getCtaurl(), announcement.getId());
                }
            });
            Logger.debug(announcement.getCtalabel() + " " + allAnnouncements);
            TextView textView = (AppFontTextView) rootView.findViewById(R.id.txtAnnouncement);
            // The text view gets the same handler as the row, so a tap behaves the same whether it
            // lands on the text or on the rest of the row.
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (trackEvent) {
                        AnalyticsEvents.trackDashboardAnnouncement(announcement.getContent(), position, announcement.getCategory());
                    }
                    AnalyticsEvents.trackAnnouncementDetail(announcement.getContent(), position, announcement.getCategory());
                    openAnnouncement(activity, announcement.getCtaurl(), announcement.getId());
                }
            });
            // indexOf finds the first match, so if the content itself contains the label text,
            // that earlier occurrence is the one coloured. Example: content "Sale is live" and
            // label "View" give "Sale is live View", so the span runs from 13 to 17.
            int startIndexOfLink = allAnnouncements.indexOf(String.valueOf(announcement.getCtalabel()));
            if (startIndexOfLink >= 0) {
                spannableAnnouncement.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.theme_blue)), startIndexOfLink,
                        startIndexOfLink + String.valueOf(announcement.getCtalabel()).length(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                textView.setText(spannableAnnouncement);
                textView.setMovementMethod(LinkMovementMethod.getInstance());
                // A transparent highlight colour means pressing inside the text shows no highlight
                // behind it.
                textView.setHighlightColor(Color.TRANSPARENT);
            } else {
                textView.setText(spannableAnnouncement);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
