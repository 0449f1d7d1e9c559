/*
 * Lists the seller's CPT campaigns and lets each be switched between active and inactive. Once the
 * view exists it requests all CPT campaigns for the account id stored in preferences, sorts them
 * and hands them to CampaignAdapter, which reports toggles back through onSelectionChanged.
 * Activating sends the status change at once, while deactivating opens a reason dialog and keeps
 * the row in pendingPosition until onActivityResult receives the reason. A successful status
 * change reloads the whole list, and that reload also clears pendingPosition.
 */
package com.ixsavio.seller.cptads.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.android.volley.VolleyError;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.ixsavio.seller.R;
import com.ixsavio.seller.ads.fragment.PauseReasonDialogFragment;
import com.ixsavio.seller.ads.listing.CampaignAdapter;
import com.ixsavio.seller.base.ToolbarFragment;
import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.api.GetCptAdsApi;
import com.ixsavio.seller.network.api.PauseCptAdsApi;
import com.ixsavio.seller.network.callback.SelectionListener;
import com.ixsavio.seller.network.model.response.AdsListingResponse.Data;
import com.ixsavio.seller.network.model.response.GetCPTAdsResponse;
import com.ixsavio.seller.network.model.response.PauseCPTResponse;

import java.util.ArrayList;
import java.util.Collections;

public class ManageCPTFragment extends ToolbarFragment implements SelectionListener {


    private SuperRecyclerView campaignList;

    /**
     * Replaced on each load; adapter positions index this same list, so they are valid only until
     * the next reload.
     */
    private ArrayList<Data> campaigns;
    private CampaignAdapter campaignAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_manage_cpt, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        campaignList=(SuperRecyclerView) view.findViewById(R.id.recycler_view);
        setupToolbar();
        bindProgressBar(view);
        setActionBarSubtitle("CPT Campaigns last 7 days summary");
        loadCampaigns();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupBackNavigation();
    }

    /*
    * Data methods
    * */

    private void loadCampaigns() {
        // Cleared on every reload, since a position held for a pending pause may not match the
        // rows of the new list.
        pendingPosition = -1;
        GetCptAdsApi.Builder builder = new GetCptAdsApi.Builder();
        // The account id comes from the preferences, and 0 is sent when none is stored.
        builder.setAccountId(PrefManager.getLong("adsCPTAccountId", 0L) + "");
        // Asks for campaigns of every status, so paused ones stay in the list and can be switched
        // back on.
        builder.setStatus("all");
        builder.setType("cpt");
        builder.setTag(this);
        builder.setListener(campaignsListener);
        builder.build().execute();
        showProgress();
    }
    /**
     * Uses the same stored account id as the list request; pauseListener reloads the list once the
     * server reports success.
     */
    private void updateCampaignStatus(String campaignId, String status, String reason) {
        PauseCptAdsApi.Builder builder = new PauseCptAdsApi.Builder();
        builder.setAccountId(PrefManager.getLong("adsCPTAccountId", 0L) + "");
        builder.setCampaignId(campaignId);
        builder.setTag(this);
        builder.setListener(pauseListener);
        builder.setReason(reason);
        builder.setStatus(status);
        builder.build().execute();
        showProgress();
    }


    /*
    * ApiListeners
    * */

    ResponseCallback<GetCPTAdsResponse> campaignsListener = new ResponseCallback<GetCPTAdsResponse>() {
        @Override
        public void onResponse(GetCPTAdsResponse response) {
            hideProgress();
            // Only a non-null list counts as success, so an empty list still builds an adapter
            // with no rows.
            if ( response != null && response.getPayload() != null && response.getPayload().getCampaignsList() != null){
                campaigns = response.getPayload().getCampaignsList();
                // Sorting relies on Data being Comparable, and it happens before the adapter is
                // built so rows appear in that order.
                Collections.sort(campaigns);
                campaignAdapter = new CampaignAdapter(getActivity(), campaignList, campaigns);
                campaignAdapter.setSelectionListener(ManageCPTFragment.this);
                campaignList.setAdapter(campaignAdapter);
                campaignList.attachAdapter(campaignAdapter, getActivity());
            } else {
                // The server's own error text is preferred, with the generic message when it is
                // absent or the response itself is null.
                if(response != null && !TextUtils.isEmpty(response.getErrorMessage())) {
                    showToast(response.getErrorMessage());
                } else {
                    showToast(getString(R.string.oops));
                }
            }
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            showErrorDetailed(error);
            hideProgress();
        }
    };

    ResponseCallback<PauseCPTResponse> pauseListener = new ResponseCallback<PauseCPTResponse>() {
        @Override
        public void onResponse(PauseCPTResponse response) {
            hideProgress();
            if ( response != null && response.getPayload() != null ){
                // The comparison ignores case, and a null status simply fails it; on any other
                // status the list is not reloaded, so the rows keep their current state.
                if("Success".equalsIgnoreCase(response.getPayload().getStatus())) {
                    if(!TextUtils.isEmpty(response.getPayload().getMsg())) {
                        showToast(response.getPayload().getMsg());
                    }
                    loadCampaigns();
                } else {
                    if(!TextUtils.isEmpty(response.getPayload().getMsg())) {
                        showToast(response.getPayload().getMsg());
                    } else {
                        showToast(getString(R.string.oops));
                    }
                }
            }  else {
                if(response != null && !TextUtils.isEmpty(response.getErrorMessage())) {
                    showToast(response.getErrorMessage());
                } else {
                    showToast(getString(R.string.oops));
                }
            }
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            showErrorDetailed(error);
            hideProgress();
        }
    };

    /*
    * Pause and activation management
    * */

    int pendingPosition = -1;

    @Override
    public void onSelectionChanged(int position, boolean checked) {
        Data data = campaigns.get(position);
        if(checked) {
            // Inside this branch the status is always "active", and it is sent with the reason
            // "NA" without any dialog.
            updateCampaignStatus(String.valueOf(data.getCampaignId()), checked ? "active" : "inactive", "NA");
        } else {
            // pausing asks for a reason first; the result arrives in onActivityResult
            pendingPosition = position;
            PauseReasonDialogFragment dialog = new PauseReasonDialogFragment();
            // onActivityResult below does not compare this request code, so any RESULT_OK reaching
            // it while pendingPosition is set is taken as the pause reason.
            dialog.setTargetFragment(this, 100);
            dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogFragmentTheme);
            dialog.show(getFragmentManager(), "PAUSE");
        }
    }


    @Override
    public void onActivityResult(int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Turning row 2 off sets pendingPosition to 2; an OK result then sends "inactive" with the
        // dialog's "reason" extra for campaigns.get(2), refreshes that row and resets
        // pendingPosition to -1, while any other result code leaves it set.
        if(pendingPosition != -1 && resultCode == Activity.RESULT_OK) {
            updateCampaignStatus(String.valueOf(campaigns.get(pendingPosition).getCampaignId()), "inactive", data.getStringExtra("reason"));
            campaignAdapter.refreshItem(pendingPosition);
            pendingPosition = -1;
        }
    }
}
