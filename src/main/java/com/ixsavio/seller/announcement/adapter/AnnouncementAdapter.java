/*
 * Loads announcements page by page into a SuperRecyclerView through the NetworkListAdapter hooks.
 * buildRequest creates the paged API call. extractItems turns each response into a sorted list and
 * keeps the response in lastResponse. countItems reports the total, and bindItem fills one row.
 * Each row shows an icon, the content text, a formatted date and, where the day changes from the
 * previous item, a date header. bindItem reads both lastResponse and the base adapter's items
 * list, so it depends on extractItems having run first.
 */
package com.ixsavio.seller.announcement.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.google.zxing.client.android.R;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.ixsavio.seller.announcement.binding.AnnouncementBinder;
import com.ixsavio.seller.base.adapter.NetworkListAdapter;
import com.ixsavio.seller.network.api.AnnouncementApi;
import com.ixsavio.seller.network.model.response.AnnouncementResponse;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.util.DateFormatter;
import com.ixsavio.seller.util.Logger;
import com.ixsavio.uimodule.views.AppFontTextView;
import com.ixsavio.uimodule.views.GlideImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AnnouncementAdapter extends NetworkListAdapter<AnnouncementResponse, AnnouncementResponse.Payload.Announcement> {

    private final Activity activity;
    private final LayoutInflater inflater;
    /**
     * Set in extractItems and read in bindItem; binding before any response arrives would
     * hit a null here, which the surrounding catch swallows.
     */
    private AnnouncementResponse lastResponse;

    /**
     * Gets the inflater once from the activity so every row inflation reuses it, and passes false
     * to the base adapter's setShowHeader.
     */
    public AnnouncementAdapter(Activity activity, SuperRecyclerView recyclerView) {
        super(activity, recyclerView);
        this.activity = activity;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        setShowHeader(false);
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, AnnouncementResponse.Payload.Announcement item, int position) {
        // Any exception in binding, such as a failed cast, a null lastResponse or a date that
        // cannot be converted, is logged and swallowed. Steps already applied stay on the row and
        // later steps are skipped.
        try {
            AnnouncementViewHolder viewHolder = (AnnouncementViewHolder) holder;

            // Passing the URL through String.valueOf makes an empty URL count as absent, so that
            // row falls back to the bundled drawable.
            if (item.getIconUrl() != null && String.valueOf(item.getIconUrl()).length() > 0) {
                // The placeholder and error images are set before loadImage starts, so the row
                // shows the same drawable while loading and if the load fails.
                viewHolder.imageView.setDefaultImageResId(R.drawable.dash_announcement);
                viewHolder.imageView.setErrorImageResId(R.drawable.dash_announcement);
                viewHolder.imageView.loadImage(activity, item.getIconUrl());
            } else {
                viewHolder.imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                viewHolder.imageView.setImageResource(R.drawable.dash_announcement);
            }
            // With a CTA label present, AnnouncementBinder wires the root view using the text just
            // set on contentText. It receives a 1-based position, so the row at adapter position 0
            // is passed as 1.
            if (item.getCtalabel() != null && String.valueOf(item.getCtalabel()).length() > 0) {
                viewHolder.contentText.setText(item.getContent());
                AnnouncementBinder.bindAnnouncement(viewHolder.rootView, item, activity, String.valueOf(viewHolder.contentText.getText()), position + 1, false);
            } else {
                // Rows are recycled, so a click listener left by an earlier CTA row must be
                // removed here, or a plain announcement would react to taps.
                viewHolder.rootView.setOnClickListener(null);
                viewHolder.contentText.setText(item.getContent());
            }
            viewHolder.dateText.setText(DateFormatter.formatDate(activity, Long.valueOf(item.getActiveDate())));
            // The -1 defaults fail every "> 0" test below, so the first row and out-of-range
            // positions never take the day-change branches.
            long daysDifference = -1;
            long minutesDifference = -1;
            // This guard keeps both position - 1 and position valid indices into items before the
            // neighbouring dates are compared.
            if (position > 0 && items.size() > 0 && items.size() > position) {
                daysDifference = DateFormatter.getDayDifference(items.get(position - 1).getActiveDate(), item.getActiveDate());
                minutesDifference = DateFormatter.getMinuteDifference(items.get(position - 1).getActiveDate(), item.getActiveDate());
            }
            // A date header is shown for the first item and whenever the date differs from the previous item
            if (position == 0) {
                viewHolder.headerText.setText(DateFormatter.formatHeaderDate(item.getActiveDate()));
                viewHolder.headerText.setVisibility(View.VISIBLE);
            } else if (lastResponse.getPayload() != null && position > 0 && minutesDifference > 0 && daysDifference > 0) {
                viewHolder.headerText.setText(DateFormatter.formatHeaderDate(item.getActiveDate()));
                viewHolder.headerText.setVisibility(View.VISIBLE);
            } else if (lastResponse.getPayload() != null && position > 0 && daysDifference > 0) {
                viewHolder.headerText.setText(DateFormatter.formatHeaderDate(item.getActiveDate()));
                viewHolder.headerText.setVisibility(View.VISIBLE);
            } else {
                // The header must be hidden explicitly, because a recycled holder may still show a
                // header from an earlier row.
                viewHolder.headerText.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Logger.error("", e);
            e.printStackTrace();
        }
    }

    @Override
    protected List<AnnouncementResponse.Payload.Announcement> extractItems(AnnouncementResponse response) {
        // Kept so bindItem can check whether the latest page had a payload.
        lastResponse = response;
        List<AnnouncementResponse.Payload.Announcement> items = new ArrayList<>();
        if (response.getPayload() != null && response.getPayload().getAnnouncements() != null) {
            items = response.getPayload().getAnnouncements();
            Collections.sort(items);
        }
        return items;
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
        final View itemView = inflater.inflate(com.ixsavio.seller.R.layout.layout_announcement_item, parent, false);
        return new AnnouncementViewHolder(itemView);
    }

    @Override
    protected ApiRequest buildRequest(int pageNum, int pageSize, ResponseCallback<AnnouncementResponse> listener, boolean insert) {
        AnnouncementApi.Builder builder = new AnnouncementApi.Builder();
        builder.setContext(this);
        builder.setPageNumber(pageNum);
        builder.setPageSize(pageSize);
        builder.setListener(listener);
        return builder.build();
    }

    @Override
    public int countItems(AnnouncementResponse response) {
        // Returns 0 when this page has no payload or no announcements, even if the server reports
        // a positive total. Otherwise it returns the server total rather than the page size: a
        // page of 10 with a total of 37 returns 37.
        if (response.getPayload() == null || response.getPayload().getAnnouncements() == null || response.getPayload().getAnnouncements().size() == 0) {
            return 0;
        }
        return response.getPayload().getTotalResultCount();
    }

    @Override
    protected void onLoadError(VolleyError error) {

    }

    /**
     * Looks up the row's views once per inflated layout so bindItem can reuse them on every
     * rebind.
     */
    class AnnouncementViewHolder extends RecyclerView.ViewHolder {
        final View rootView;
        final AppFontTextView headerText;
        final AppFontTextView contentText;
        final AppFontTextView dateText;
        final GlideImageView imageView;

        AnnouncementViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            headerText = (AppFontTextView) itemView.findViewById(com.ixsavio.seller.R.id.txtvHeader);
            contentText = (AppFontTextView) itemView.findViewById(com.ixsavio.seller.R.id.txtAnnouncement);
            dateText = (AppFontTextView) itemView.findViewById(com.ixsavio.seller.R.id.txtvDate);
            imageView = (GlideImageView) itemView.findViewById(com.ixsavio.seller.R.id.imageAnnouncement);
        }
    }
}
