/*
 * Shows a single-choice radio list of dispute issues, taking rows from primaryIssues when
 * issueType is 2 and from secondaryIssues otherwise. The constructor fixes the lists, the callback
 * and the mode, and both getItemCount and onBindViewHolder read the same list by that mode.
 * Tapping a row or its radio button does four things in order: it records selectedPosition and
 * that row's text, reports the text to the callback (showError for primary, showMessage for
 * secondary), rebinds every row so only the chosen one stays checked, and calls setLoading(true).
 * Until a match is found, binding checks the first bound row whose title equals initialIssue and
 * records it as selectedPosition.
 */
package com.ixsavio.seller.order.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsavio.seller.R;
import com.ixsavio.seller.order.helper.ActionCallback;
import com.ixsavio.seller.order.helper.StringHolder;
import com.ixsavio.seller.order.helper.StringWrapper;
import com.ixsavio.uimodule.views.AppFontRadioButton;
import com.ixsavio.uimodule.views.AppFontTextView;

import java.util.List;

public class DisputeIssueAdapter extends RecyclerView.Adapter<DisputeIssueAdapter.IssueViewHolder> {
    private Integer issueType;
    /**
     * Index of the checked row. It is NO_POSITION until a tap or an initialIssue match sets it, so
     * at first no row is checked.
     */
    private int selectedPosition = RecyclerView.NO_POSITION;
    private String selectedIssueText = "";
    private String selectedReason = "";
    private ActionCallback listener;
    private String initialIssue = "";
    /**
     * Becomes true only when a bound row matches initialIssue and is never reset, so that match is
     * applied at most once.
     */
    private boolean initialSelectionDone = false;
    List<StringWrapper> primaryIssues;
    private List<StringHolder> secondaryIssues;


    public DisputeIssueAdapter(List<StringWrapper> primaryIssues,ActionCallback listener,List<StringHolder> secondaryIssues, Integer issueType, String initialIssue) {
        this.listener = listener;
        this.primaryIssues = primaryIssues;
        this.secondaryIssues = secondaryIssues;
        this.issueType = issueType;
        this.initialIssue = initialIssue;
    }

    @Override
    public void onBindViewHolder(@NonNull IssueViewHolder holder, int position) {
        // The value 2 picks the primary list and every other value picks the secondary list, the
        // same test getItemCount uses.
        if(issueType == 2) {
            StringWrapper _item = primaryIssues.get(position);
            holder.titleView.setText(_item.getValue());
            // Checked state is recomputed on each bind because recycled views keep whatever state
            // they last showed.
            holder.radioButton.setChecked(position == selectedPosition);
            // pre-select the first row matching the initial issue, only once
            if(!initialSelectionDone){
                // For example, if initialIssue equals the title at position 3, binding position 3
                // checks it and sets selectedPosition to 3.
                if(holder.titleView.getText().equals(initialIssue)){
                    holder.radioButton.setChecked(true);
                    selectedPosition = position;
                    initialSelectionDone = true;
                }
            }
        }
        else {
            StringHolder _reason = secondaryIssues.get(position);
            holder.titleView.setText(_reason.getValue());
            holder.radioButton.setChecked(position == selectedPosition);
            if(!initialSelectionDone){
                if(holder.titleView.getText().equals(initialIssue)){
                    holder.radioButton.setChecked(true);
                    selectedPosition = position;
                    initialSelectionDone = true;
                }
            }
        }
    }

    @NonNull
    @Override
    public IssueViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dispute_issue_item,parent,false);
        return new IssueViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // The mode test must match onBindViewHolder's so that each position indexes the list
        // actually being bound.
        return issueType == 2 ? primaryIssues.size() : secondaryIssues.size();
    }

    public class IssueViewHolder extends RecyclerView.ViewHolder{
        private AppFontTextView titleView;
        private AppFontRadioButton radioButton;
        private LinearLayout layoutView;
        public IssueViewHolder(@NonNull View itemView) {
            super(itemView);

            titleView = (AppFontTextView) itemView.findViewById(R.id.issueTitle);
            radioButton = (AppFontRadioButton) itemView.findViewById(R.id.radBtn);
            layoutView = itemView.findViewById(R.id.layIssue);
            layoutView.setVisibility(View.VISIBLE);

            // One listener serves both the whole row and the radio button, so either tap selects
            // in the same way.
            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(issueType == 2){
                        selectedPosition = getAdapterPosition();
                        selectedIssueText = primaryIssues.get(selectedPosition).getValue();
                        listener.showError(selectedIssueText);
                        // Rebinding the full range lets onBindViewHolder uncheck the old row. For
                        // example, if row 1 was selected and row 4 is tapped, every row rebinds
                        // and only row 4 has position equal to selectedPosition.
                        notifyItemRangeChanged(0,primaryIssues.size());
                        listener.setLoading(true);
                    }
                    else{
                        selectedPosition = getAdapterPosition();
                        selectedReason = secondaryIssues.get(selectedPosition).getValue();
                        listener.showMessage(selectedReason);
                        notifyItemRangeChanged(0,secondaryIssues.size());
                        listener.setLoading(true);
                    }
                }
            };
            itemView.setOnClickListener(clickListener);
            // The radio button handles its own clicks instead of passing them to the row, so it
            // needs the same listener.
            radioButton.setOnClickListener(clickListener);
        }
    }

}
