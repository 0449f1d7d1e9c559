/*
 * Fetches the notification preferences for this app version and device id, turns each one into an
 * InstantSlot row in NotificationSettingsAdapter, and posts a single-preference update whenever
 * the adapter reports a change through onSettingChanged. The slot carries the data both ways: what
 * is stored in it on load is what the update reads back. Nothing is reloaded after an update, so
 * the rows keep showing what the adapter holds locally.
 */
package com.ixsavio.seller.profile.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.balysv.materialmenu.MaterialMenuDrawable;
import com.ixsavio.seller.R;
import com.ixsavio.seller.base.activity.BaseActivity;
import com.ixsavio.seller.instant.model.InstantSlot;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.api.NotificationSettingsApi;
import com.ixsavio.seller.network.api.UpdateNotificationPreference;
import com.ixsavio.seller.network.model.request.UpdateNotificationPreferenceRequest;
import com.ixsavio.seller.network.model.response.GetNotificationSettingsResponse;
import com.ixsavio.seller.network.model.response.UpdateNotificationPreferenceResponse;
import com.ixsavio.seller.settings.adapter.NotificationSettingsAdapter;
import com.ixsavio.seller.util.AppUtils;

import java.util.ArrayList;

/**
 * The seller's notification preferences for this device: read from the server, one row each, and
 * every change the seller makes sent back at once.
 */
public class NotificationSettingsActivity extends BaseActivity implements NotificationSettingsAdapter.SettingChangeListener {

    /**
     * Created once in onCreate and reused; each successful load hands it a new item list.
     */
    private NotificationSettingsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_settings);
        setupActionBar();
        initMenuDrawable();
        setMenuIconState(MaterialMenuDrawable.IconState.ARROW);
        setActionBarTitle(getString(R.string.notification_settings_title));
        initProgressBar();

        RecyclerView list = (RecyclerView) findViewById(R.id.rvNotificationSettings);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NotificationSettingsAdapter(this);
        // Registered before the first load, so a change made on any row reaches onSettingChanged.
        adapter.setListener(this);
        list.setAdapter(adapter);
        loadSettings();
    }

    private void loadSettings() {
        showProgress();
        NotificationSettingsApi.Builder builder = new NotificationSettingsApi.Builder();
        builder.setTag(this);
        builder.setAppVersion(getAppVersion());
        builder.setDeviceId(AppUtils.getDeviceId(this));
        builder.setListener(new ResponseCallback<GetNotificationSettingsResponse>() {
            @Override
            public void onResponse(GetNotificationSettingsResponse response) {
                hideProgress();
                // A null preference list is treated as a failure and leaves the list as it was; an
                // empty list passes and an empty list goes to the adapter.
                if (response == null || !response.isSuccessful() || response.getPayload() == null
                        || response.getPayload().getPreferences() == null) {
                    showMessage(getString(R.string.oops));
                    return;
                }
                ArrayList<InstantSlot> slots = new ArrayList<InstantSlot>();
                for (GetNotificationSettingsResponse.Payload.Preference preference : response.getPayload().getPreferences()) {
                    // The stored value must be a plain non-negative decimal: "1" becomes 1, while
                    // an empty, signed or non-numeric value such as "-1" or "on" stays 0, because
                    // isDigitsOnly rejects anything but digits.
                    int value = 0;
                    if (!TextUtils.isEmpty(preference.getPrefValue()) && TextUtils.isDigitsOnly(preference.getPrefValue())) {
                        value = Integer.parseInt(preference.getPrefValue());
                    }
                    // Help text, preference type and notification system go into the slot with the
                    // parsed value, for onSettingChanged to send back.
                    slots.add(new InstantSlot(preference.getHelpText(), preference.getPrefType(),
                            preference.getNotificationSystem(), value));
                }
                adapter.setItems(slots);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                hideProgress();
                showVolleyError(error);
            }
        });
        builder.build().execute();
    }

    @Override
    public void onSettingChanged(InstantSlot instantSlot) {
        // Each change is sent on its own as a one-element list. The system and type are taken back
        // from the slot, and the value goes out as its decimal string, so 0 becomes "0".
        UpdateNotificationPreferenceRequest.Preference preference = new UpdateNotificationPreferenceRequest.Preference();
        preference.setNotificationSystem(instantSlot.getSystem());
        preference.setPrefType(instantSlot.getLabel());
        preference.setPrefValue(String.valueOf(instantSlot.getQuantity()));
        ArrayList<UpdateNotificationPreferenceRequest.Preference> preferences = new ArrayList<>();
        preferences.add(preference);

        // Progress is shown for each change, and both callback paths hide it again.
        showProgress();
        new UpdateNotificationPreference.UpdateNotificationPreferenceBuilder()
                .withTag(this)
                .withDeviceId(AppUtils.getDeviceId(this))
                .withPreferences(preferences)
                .withListener(new ResponseCallback<UpdateNotificationPreferenceResponse>() {
                    @Override
                    public void onResponse(UpdateNotificationPreferenceResponse response) {
                        hideProgress();
                        if (response != null && response.isSuccessful()) {
                            showMessage(getString(R.string.str_settings_updated_successfully));
                        } else {
                            showMessage(getString(R.string.oops));
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        hideProgress();
                        showVolleyError(error);
                    }
                })
                .build().execute();
    }

    /**
     * Falls back to null if the package lookup fails; the load then goes out with a null version.
     */
    private String getAppVersion() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
