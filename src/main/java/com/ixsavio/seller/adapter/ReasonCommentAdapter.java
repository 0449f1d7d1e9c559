/*
 * Shows a list of reason strings, one text row each. The constructor's flag decides whether every
 * row gets a light gray or a white background.
 */
package com.ixsavio.seller.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsavio.seller.R;
import com.ixsavio.seller.base.activity.BaseActivity;
import com.ixsavio.seller.dao.prefs.PrefKeys;
import com.ixsavio.uimodule.views.AppFontTextView;

import java.util.List;

public class ReasonCommentAdapter extends RecyclerView.Adapter<ReasonCommentAdapter.ReasonViewHolder> implements PrefKeys {

    /**
     * Held by reference and may be null, in which case the list shows no rows.
     */
    private final List<String> reasons;
    private final BaseActivity activity;
    /**
     * Chosen once per adapter: true gives light gray rows, false gives white.
     */
    private final boolean shadedBackground;

    public ReasonCommentAdapter(BaseActivity activity, List<String> reasonList, boolean need_color) {
        this.activity = activity;
        this.reasons = reasonList;
        this.shadedBackground = need_color;
    }


    @Override
    public void onBindViewHolder(ReasonViewHolder holder, int position) {
        // Any exception while binding is logged and swallowed, so that row keeps whatever text its
        // recycled view already had.
        try {
            String item = reasons.get(position);
            holder.issueTitle.setText(item);
        } catch (Exception e) {
            Log.e("", "", e);
            e.printStackTrace();
        }
    }

    @Override
    public ReasonViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_track_listing_reason_comment_item, viewGroup, false);
        // The background is set when the view is created, not when it is bound, so all rows of
        // this adapter share one color.
        if (shadedBackground) {
            view.setBackgroundColor(ContextCompat.getColor(activity,R.color.light_gray));
        } else {
            view.setBackgroundColor(ContextCompat.getColor(activity,R.color.white));
        }
        return new ReasonViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return reasons != null ? reasons.size() : 0;
    }

    class ReasonViewHolder extends RecyclerView.ViewHolder {

        final AppFontTextView issueTitle;

        ReasonViewHolder(View itemView) {
            super(itemView);
            this.issueTitle = (AppFontTextView) itemView.findViewById(R.id.issueTitle);
        }

    }
}
