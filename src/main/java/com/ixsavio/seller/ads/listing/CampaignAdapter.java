/*
 * Adapts a caller-owned list of campaign data to rows showing name, status, impressions, clicks,
 * amount spent and a switch. The switch is on when the status reads active. The list is kept by
 * reference, so changes the caller makes to it appear after a notify call. A flip of the switch is
 * only reported; the adapter never changes the data. refreshItem rebinds the row, which sets the
 * switch back from the stored status, e.g. when the caller does not accept the change.
 */
package com.ixsavio.seller.ads.listing;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.ixsavio.seller.R;
import com.ixsavio.seller.network.callback.SelectionListener;
import com.ixsavio.seller.network.model.response.AdsListingResponse.Data;

import java.util.List;

/**
 * CPT campaign rows with their 7-day figures and an active switch; a flip of the switch is handed
 * to the SelectionListener with the row position and the new state.
 */
public class CampaignAdapter extends RecyclerView.Adapter<CampaignAdapter.CampaignViewHolder> {

    private final Context context;
    private final List<Data> campaigns;
    /**
     * Optional; while it is null, flips are dropped.
     */
    private SelectionListener selectionListener;

    public CampaignAdapter(Context context, SuperRecyclerView recyclerView, List<Data> campaigns) {
        this.context = context;
        this.campaigns = campaigns;
    }

    public void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    /**
     * Redraws one row from its data, so a switch the user flipped shows the stored status again.
     */
    public void refreshItem(int position) {
        // Rebinding runs onBindViewHolder again, which sets the switch from data.getStatus().
        notifyItemChanged(position);
    }

    @Override
    public CampaignViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CampaignViewHolder(LayoutInflater.from(context).inflate(R.layout.row_cpt_campaign, parent, false));
    }

    @Override
    public void onBindViewHolder(final CampaignViewHolder holder, int position) {
        Data data = campaigns.get(position);
        holder.name.setText(data.getCampaignName());
        holder.status.setText(data.getStatus());
        // Each figure goes through its own format string, e.g. cpt_impressions with the
        // impressions value.
        holder.impressions.setText(context.getString(R.string.cpt_impressions, data.getImpressions()));
        holder.clicks.setText(context.getString(R.string.cpt_clicks, data.getClicks()));
        holder.spent.setText(context.getString(R.string.cpt_spent, data.getAmountSpent()));
        // Detaches the previous listener before setChecked. Otherwise restoring the state of a
        // recycled row would report a flip the user never made.
        holder.active.setOnCheckedChangeListener(null);
        // The match ignores case, so "ACTIVE" or "Active" turn the switch on. Any other status, or
        // a null one, leaves it off.
        holder.active.setChecked("active".equalsIgnoreCase(data.getStatus()));
        holder.active.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                // Reads the position when the flip happens, not the position at bind time, because
                // rows can move after binding.
                int current = holder.getAdapterPosition();
                // NO_POSITION means the row is no longer in the adapter, so that flip is dropped.
                if (selectionListener != null && current != RecyclerView.NO_POSITION) {
                    selectionListener.onSelectionChanged(current, checked);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return campaigns == null ? 0 : campaigns.size();
    }

    static class CampaignViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView status;
        final TextView impressions;
        final TextView clicks;
        final TextView spent;
        final CompoundButton active;

        CampaignViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.cpt_campaign_name);
            status = (TextView) itemView.findViewById(R.id.cpt_campaign_status);
            impressions = (TextView) itemView.findViewById(R.id.cpt_campaign_impressions);
            clicks = (TextView) itemView.findViewById(R.id.cpt_campaign_clicks);
            spent = (TextView) itemView.findViewById(R.id.cpt_campaign_spent);
            active = (CompoundButton) itemView.findViewById(R.id.cpt_campaign_active);
        }
    }
}
