/*
 * Wires five rows to a single click handler that picks the target by view id. Manage profile and
 * notification settings open their activities directly. Store settings first logs a tracking call,
 * then opens with two instant-delivery flags. Switch account replaces the home frame with the
 * account picker. Every other id opens the signature upload screen. The subtitle is set once the
 * activity exists.
 */
package com.ixsavio.seller.calendar;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.orm.SugarRecord;
import com.ixsavio.seller.R;
import com.ixsavio.seller.base.ToolbarFragment;
import com.ixsavio.seller.db.User;
import com.ixsavio.seller.events.LoginEvents;
import com.ixsavio.seller.home.helper.ProfileTrackingHelper;
import com.ixsavio.seller.instant.util.InstantDateUtils;
import com.ixsavio.seller.profile.activity.ManageSettingsActivity;
import com.ixsavio.seller.profile.activity.NotificationSettingsActivity;
import com.ixsavio.seller.profile.activity.StoreSettingsActivity;
import com.ixsavio.seller.profile.activity.UploadSignatureActivity;
import com.ixsavio.seller.registration.UserSelectionFragment;

/**
 * The drawer's profile and settings page: one row for each settings screen, and one to switch or
 * add an account.
 */
public class ProfileSettingsFragment extends ToolbarFragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_profile_settings, container, false);
        // All rows share this listener, so a new row needs its own case in onClick. Otherwise it
        // reaches the default case and opens the signature screen.
        rootView.findViewById(R.id.tvManageProfile).setOnClickListener(this);
        rootView.findViewById(R.id.tvStoreSettings).setOnClickListener(this);
        rootView.findViewById(R.id.tvNotificationSettings).setOnClickListener(this);
        rootView.findViewById(R.id.tvSignature).setOnClickListener(this);
        rootView.findViewById(R.id.tvSwitchAccount).setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setActionBarSubtitle(getString(R.string.nav_profiles_and_settings));
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.tvManageProfile:
                intent = new Intent(getActivity(), ManageSettingsActivity.class);
                break;
            case R.id.tvStoreSettings:
                // Only this row is tracked, and the call happens before the screen opens.
                ProfileTrackingHelper.trackStoreSettings();
                intent = new Intent(getActivity(), StoreSettingsActivity.class);
                // Both flags are read at click time, so the store settings screen gets the current
                // instant status and offer.
                intent.putExtra("sd_instant_turned_on_by_seller", InstantDateUtils.isInstantCurrentStatus());
                intent.putExtra("sd_instant_offered", InstantDateUtils.isInstantOffered());
                break;
            case R.id.tvNotificationSettings:
                intent = new Intent(getActivity(), NotificationSettingsActivity.class);
                break;
            case R.id.tvSwitchAccount:
                // The saved accounts and an add-account row, over this page (back returns here).
                LoginEvents.sendProfileAddAccountEvent(SugarRecord.count(User.class));
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.frame_home, new UserSelectionFragment()).addToBackStack(null).commit();
                // Returns early because this row swaps a fragment instead of starting an activity,
                // and the shared startActivity below would otherwise run.
                return;
            default:
                // Also reached by tvSignature, since it has no case of its own.
                intent = new Intent(getActivity(), UploadSignatureActivity.class);
                break;
        }
        startActivity(intent);
    }
}
