/*
 * Lists dispute reasons as radio rows with a single choice. Each reason's own checked flag drives
 * its radio button, and the chosen issue text and id are also kept in public fields for the caller
 * to read. getView preselects the first reason while no issue is stored. A tap checks only the
 * tapped reason, stores its issue and id, and redraws the list. The context passed in must be an
 * Activity.
 */
package com.ixsavio.seller.returns.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ixsavio.seller.R;
import com.ixsavio.seller.network.model.response.DisputeReasonResponse;

import java.util.List;

public class DisputeReasonAdapter extends BaseAdapter {
    LayoutInflater inflater;
    public int selectedId;
    public String selectedIssue;

    private List<DisputeReasonResponse.Payload.Reason>  reasons;


    public DisputeReasonAdapter(Context context,List<DisputeReasonResponse.Payload.Reason> reasons ) {
        this.reasons = reasons;
        // The cast fails with ClassCastException for a context that is not an Activity.
        inflater = ((Activity) context).getLayoutInflater();
    }

    @Override
    public int getCount() {
        return reasons.size();
    }

    @Override
    public DisputeReasonResponse.Payload.Reason getItem(int position) {
        return reasons.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0; the reason id is read through getSelectedId instead.
        return 0;
    }

    public int getSelectedId() {
        return selectedId;
    }

    public String getSelectedIssue() {
        return selectedIssue;
    }


    public void setSelectedId(int selectedId) {
        this.selectedId = selectedId;
    }

    public void setSelectedIssue(String selectedIssue) {
        this.selectedIssue = selectedIssue;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A new view is inflated on every call and convertView is never reused, so each click
        // listener is always bound to the current position.
        View view = inflater.inflate(R.layout.dispute_reason_item, parent, false);

        TextView reasonTextView = (TextView) view.findViewById(R.id.reasonId);
        View dividerView = view.findViewById(R.id.seller_suborder_divider_small);
        RadioButton radio = (RadioButton) view.findViewById(R.id.reasonradioid);

        reasonTextView.setText(reasons.get(position).getIssue());
        // Only the last row hides its divider.
        if(position == reasons.size()-1){
            dividerView.setVisibility(View.GONE);
        }else{
            dividerView.setVisibility(View.VISIBLE);
        }
        // Preselect the first reason when nothing has been chosen yet
        if (TextUtils.isEmpty(selectedIssue) && position == 0) {
            // This writes to the reason's flag as well, so the first row stays checked even after
            // selectedIssue is later read.
            setSelectedIssue(reasons.get(position).getIssue());
            setSelectedId(reasons.get(position).getId());
            reasons.get(position).setIsChecked(true);
        }

        if(reasons.get(position).isChecked()){
            radio.setChecked(true);
        }else{
            radio.setChecked(false);
        }

        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Tapping position 2 of four reasons checks reason 2, unchecks reasons 0, 1 and 3,
                // and stores reason 2's issue and id.
                for (int i = 0; i < reasons.size(); i++) {

                    if (position == i) {

                        reasons.get(i).setIsChecked(true);
                        setSelectedIssue(reasons.get(position).getIssue());
                        setSelectedId(reasons.get(position).getId());
                    } else {

                        reasons.get(i).setIsChecked(false);
                    }


                }
                // Redraws every row so each radio button follows its reason's updated flag.
                notifyDataSetChanged();

            }
        });

        return view;


    }
}
