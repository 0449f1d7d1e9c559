/*
 * Shows a list of text lines, one per row, each placed in the text view of the quality score item
 * layout.
 */
package com.ixsavio.seller.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsavio.seller.R;
import com.ixsavio.seller.base.activity.BaseActivity;
import com.ixsavio.seller.dao.prefs.PrefKeys;
import com.ixsavio.uimodule.views.AppFontTextView;

import java.util.List;

public class QualityScoreAdapter extends RecyclerView.Adapter<QualityScoreAdapter.RecommendationViewHolder> implements PrefKeys {

    private final List<String> items;

    /**
     * The activity argument is not kept; the list reference is stored as given rather than copied.
     */
    public QualityScoreAdapter(BaseActivity context, List<String> items) {
        this.items = items;
    }

    @Override
    public QualityScoreAdapter.RecommendationViewHolder onCreateViewHolder(ViewGroup parent,
                                                                           int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.layout_quality_score_item, parent, false);
        return new RecommendationViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(QualityScoreAdapter.RecommendationViewHolder holder, int position) {
        // Any exception while binding, such as a position past the end of a list that shrank, is
        // logged, and the row keeps whatever text it had.
        try {
            String item = items.get(position);
            holder.recommendationText.setText(item);
        } catch (Exception e) {
            Log.e("", "", e);
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return items != null ? items.size() : 0;
    }


    class RecommendationViewHolder extends RecyclerView.ViewHolder {
        final AppFontTextView recommendationText;

        RecommendationViewHolder(View v) {
            super(v);
            recommendationText = (AppFontTextView) v.findViewById(R.id.tvRecomendation);
        }
    }
}
