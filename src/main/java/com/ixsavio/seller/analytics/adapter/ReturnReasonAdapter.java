/*
 * Shows one card per return reason from a list passed at construction, setting only the reason
 * text on each card. The list is held by reference, not copied.
 */
package com.ixsavio.seller.analytics.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsavio.seller.R;
import com.ixsavio.seller.network.model.response.analytics.ReturnReasonChartResponse;
import com.ixsavio.uimodule.views.AppFontTextView;

import java.util.ArrayList;

/**
 * Adapter that will be used in the return reasons RecyclerView
 */
public class ReturnReasonAdapter extends RecyclerView.Adapter<ReturnReasonAdapter.ReturnReasonViewHolder> {

    /**
     * May be null, in which case getItemCount reports no rows.
     */
    ArrayList<ReturnReasonChartResponse.Payload> payloads;

    public ReturnReasonAdapter(Context context, ArrayList<ReturnReasonChartResponse.Payload> payloads) {
        this.payloads = payloads;
    }

    @Override
    public void onBindViewHolder(final ReturnReasonViewHolder holder, final int position) {
        ReturnReasonChartResponse.Payload payload = payloads.get(position);
        // A null entry is skipped, so its card keeps whatever text the recycled holder last
        // showed.
        if(payload!=null){
            holder.reasonView.setText(payload.getReason());
        }
    }

    @Override
    public ReturnReasonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each card is inflated from the parent's context, not the one passed to the constructor.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.analytics_return_reasons_solution_card, parent, false);
        return new ReturnReasonViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null or empty list, and otherwise the list's size.
        return payloads!=null &&payloads.size()>0?payloads.size():0;
    }

    public static class ReturnReasonViewHolder extends RecyclerView.ViewHolder {

        private AppFontTextView reasonView;

        public ReturnReasonViewHolder(View view) {
            super(view);
            reasonView= (AppFontTextView) view.findViewById(R.id.tv_return_reason);
        }
    }
}
