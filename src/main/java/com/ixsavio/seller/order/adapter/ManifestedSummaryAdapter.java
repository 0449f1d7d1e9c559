/*
 * Shows one summary card per manifest id from a map of ManifestIdVal entries, with a header row
 * first. The constructor builds a key list whose index 0 is a "default" placeholder for the
 * header, followed by the map's keys in HashMap iteration order. Position 0 uses view type 0
 * (header), and every other position uses type 1 (card), bound from the map entry for that key.
 * Tapping a card tracks the scan-summary event and opens ManifestedPackageListActivity for that
 * manifest.
 */
package com.ixsavio.seller.order.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.client.android.CaptureActivity.ManifestIdVal;
import com.ixsavio.seller.R;
import com.ixsavio.seller.order.activity.ManifestedPackageListActivity;
import com.ixsavio.seller.order.helper.OrderTrackingEvents;
import com.ixsavio.uimodule.views.AppFontTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ManifestedSummaryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    HashMap<String, ManifestIdVal> manifestIdMap;
    /**
     * Copied once from the map in the constructor. Keys added to the map later are not shown, and
     * position n is the card for the nth key after the placeholder.
     */
    List<String> summaryKeys = new ArrayList<String>();
    private final Context context;

    /**
     * The map must not be null, because its key set is read right away.
     */
    public ManifestedSummaryAdapter(Context context, HashMap<String, ManifestIdVal> map, RecyclerView parent){
        this.context =context;
        this.manifestIdMap = map;
        summaryKeys.add("default");
        summaryKeys.addAll(manifestIdMap.keySet());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType == 0){
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.manifested_summary_header,
                            parent, false);
            return new SummaryHeaderViewHolder(v);
        }else{
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.manifested_summary_card,
                            parent, false);
            return new SummaryCardViewHolder(v);
        }

    }

    @Override
    public int getItemCount() {
        return summaryKeys.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header holder needs no binding. A key with no map entry leaves the card's old
        // contents in place.
        if(holder instanceof SummaryCardViewHolder){
            ManifestIdVal manifestIdVal = manifestIdMap.get(summaryKeys.get(position));
            if(manifestIdVal != null) {
                SummaryCardViewHolder summaryCardViewHolder = (SummaryCardViewHolder) holder;
                summaryCardViewHolder.courierNameText.setText(manifestIdVal.courierName);
                // The count is turned into a String, because TextView.setText(int) would treat the
                // number as a resource id.
                summaryCardViewHolder.orderCountText.setText(manifestIdVal.count + "");
                // The values are kept on the holder so the click listener, which is set once in
                // the constructor, reads whatever card was bound last.
                summaryCardViewHolder.courierName = manifestIdVal.courierName;
                summaryCardViewHolder.fulfillmentMode = manifestIdVal.fulfillmentMode;
                summaryCardViewHolder.totalPackages = manifestIdVal.count;
                summaryCardViewHolder.manifestId = summaryKeys.get(position);
            }

        }
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }


    public class SummaryHeaderViewHolder extends RecyclerView.ViewHolder {

        public SummaryHeaderViewHolder(View v) {
            super(v);

        }

    }

    public class SummaryCardViewHolder extends RecyclerView.ViewHolder {
        AppFontTextView courierNameText;
        AppFontTextView orderCountText;
        RelativeLayout summaryCard;
        String courierName;
        String manifestId;
        String fulfillmentMode;
        int totalPackages;

        public SummaryCardViewHolder(View v) {
            super(v);
            orderCountText = (AppFontTextView) v.findViewById(R.id.order_count);
            courierNameText = (AppFontTextView) v.findViewById(R.id.tvCourierName);
            summaryCard= (RelativeLayout) v.findViewById(R.id.rel_summary_card);
            // Passes the bound manifest id, courier name, package count and fulfilment mode, and
            // marks the launch as coming from the summary.
            summaryCard.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                      OrderTrackingEvents.trackScanSummary();
                      Intent manifestedPackageResultIntent = new Intent(context, ManifestedPackageListActivity.class);
                      manifestedPackageResultIntent.putExtra("manifestId", manifestId);
                      manifestedPackageResultIntent.putExtra("courierName", courierName);
                      manifestedPackageResultIntent.putExtra("totalPackages", totalPackages);
                      manifestedPackageResultIntent.putExtra("is_from_summary", true);
                      manifestedPackageResultIntent.putExtra("fulfillmentMode", fulfillmentMode);
                      context.startActivity(manifestedPackageResultIntent);
                  }
              });
        }
    }

}
