/*
 * Caches the toolbar and progress bar in fields on first lookup, and the getters repeat the lookup
 * while a field is still null, so subclasses call these helpers after setContentView. The toast
 * and error helpers drop empty messages, and onDestroy passes the activity to
 * SDApplication.refWatcher and to NetworkManager.cancelRequests.
 */
package com.ixsavio.seller.base.activity;

import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.balysv.materialmenu.MaterialMenuDrawable;
import com.ixsavio.seller.R;
import com.ixsavio.seller.SDApplication;
import com.ixsavio.seller.network.NetworkManager;
import com.ixsavio.seller.notification.NotificationHelper;
import com.ixsavio.seller.push.model.NotificationModel;

import java.io.Serializable;

import app.ui.util.TextHelper;

/**
 * Base for the app's activities: the toolbar as action bar with its menu icon, a progress bar,
 * toasts and the handling of Volley errors and notification launches.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /** Whether the store is on holiday today, as the dashboard last found it. */
    private static boolean storeHoliday;

    private Toolbar toolbar;
    private MaterialMenuDrawable materialMenu;
    private ProgressBar progressBar;

    /**
     * Static, so one value is shared by every activity in the process.
     */
    public static void setStoreHoliday(Context context, boolean holiday) {
        storeHoliday = holiday;
    }

    public void setupActionBar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
    }

    public Toolbar getToolbar() {
        // Found lazily, so callers that skip setupActionBar still get the toolbar; returns null if
        // the layout has none.
        if (toolbar == null) {
            toolbar = (Toolbar) findViewById(R.id.toolbar);
        }
        return toolbar;
    }

    /** Puts the menu icon on the toolbar; a tap on it goes back. */
    public void initMenuDrawable() {
        if (getToolbar() == null) {
            return;
        }
        // Makes the toolbar the action bar only when none is set yet, so the title helpers below
        // work after this call alone.
        if (getSupportActionBar() == null) {
            setSupportActionBar(toolbar);
        }
        materialMenu = new MaterialMenuDrawable(this, Color.WHITE, MaterialMenuDrawable.Stroke.THIN);
        toolbar.setNavigationIcon(materialMenu);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    public void setMenuIconState(MaterialMenuDrawable.IconState state) {
        // Does nothing until initMenuDrawable has made the drawable.
        if (materialMenu != null) {
            materialMenu.setIconState(state);
        }
    }

    public void setActionBarTitle(String title) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // A null title clears it; any other title is passed through
            // TextHelper.applyRegularFont before it is shown.
            actionBar.setTitle(title == null ? null : TextHelper.applyRegularFont(title, this));
        }
    }

    public void setActionBarSubtitle(String subtitle) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setSubtitle(subtitle == null ? null : TextHelper.applyRegularFont(subtitle, this));
        }
    }

    public FirebaseAnalytics getAnalytics() {
        return FirebaseAnalytics.getInstance(this);
    }

    public void initProgressBar() {
        progressBar = (ProgressBar) findViewById(R.id.materialLoader);
    }

    public ProgressBar getProgressBar() {
        if (progressBar == null) {
            initProgressBar();
        }
        return progressBar;
    }

    public void showProgress() {
        // getProgressBar fills the field on first use, so the field is set whenever this check
        // passes; a layout without materialLoader makes both show and hide do nothing.
        if (getProgressBar() != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    public void hideProgress() {
        if (getProgressBar() != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    public void showShortToast(String message) {
        // Null and empty messages show no toast.
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }

    public void showLongToast(String message) {
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        }
    }

    public void showMessage(String message) {
        showLongToast(message);
    }

    /** No network, the server's own message, or the generic one. */
    public void showVolleyError(VolleyError error) {
        // The order of checks matters: NoConnectionError gives no_network, a ServerError with a
        // non-empty message shows that message, and anything else, including a ServerError with no
        // message, shows oops.
        if (error instanceof NoConnectionError) {
            showShortToast(getString(R.string.no_network));
        } else if (error instanceof ServerError && !TextUtils.isEmpty(error.getMessage())) {
            showShortToast(error.getMessage());
        } else {
            showShortToast(getString(R.string.oops));
        }
    }

    /**
     * For a screen opened from a notification: marks the stored notification read and removes it
     * from the status bar.
     */
    public void handleNotification(Bundle bundle) {
        // Screens opened any other way carry no "key_is_notification" flag and return here.
        if (bundle == null || !bundle.getBoolean("key_is_notification", false)) {
            return;
        }
        Serializable model = bundle.getSerializable("key_notification");
        // instanceof also covers a missing extra or one of another type, and both are skipped.
        if (model instanceof NotificationModel) {
            NotificationHelper.markAsRead(this, (NotificationModel) model);
        }
        // -1 is both the default and the marker for no id, so only a real id cancels the
        // status-bar notification.
        int notificationId = bundle.getInt("key_notification_id", -1);
        if (notificationId != -1) {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                manager.cancel(notificationId);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, handing the departing activity to SDApplication.refWatcher
        // and then to NetworkManager.cancelRequests.
        SDApplication.refWatcher.watch(this);
        NetworkManager.cancelRequests(this);
    }
}
