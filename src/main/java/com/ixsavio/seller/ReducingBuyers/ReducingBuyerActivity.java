/*
 * Landing screen where the user chooses between selling and buying. Choosing sell logs an event
 * and records that this is not a buyer visit. It then opens the app tour on the first run, marking
 * the tour as seen and storing an NPS version, or otherwise opens login, and finally closes this
 * screen. Choosing buy logs an event and launches a separate app by package name, falling back to
 * its store listing when that launch fails. onResume and onStop switch the application-level
 * lifecycle collection on and off.
 */
package com.ixsavio.seller.ReducingBuyers;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import com.ixsavio.seller.R;
import com.ixsavio.seller.SDApplication;
import com.ixsavio.seller.events.LoginEvents;
import com.ixsavio.seller.apptour.activity.SDAppTourActivity;
import com.ixsavio.seller.base.activity.BaseActivity;
import com.ixsavio.seller.login.activity.LoginActivity;
import com.ixsavio.seller.util.AppUtils;
import com.ixsavio.seller.utils.AppPreferences;
import com.ixsavio.uimodule.views.AppFontTextView;

public class ReducingBuyerActivity extends BaseActivity implements View.OnClickListener {
    AppFontTextView buyOnSdView;
    AppFontTextView sellOnSdView;
    /**
     * Assigned in initViews and saved to preferences together with the tour flag.
     */
    private int npsVersion;

    /**
     * The tour flag is read before markTourSeenAndSetNpsVersion clears it, so the tour opens only
     * on the first sell choice and later choices go straight to login.
     */
    private void onSellSelected() {
        AppPreferences.setBuyerVisit(this, false);
        if (AppPreferences.isShowAppTourOnStart(this)) {
            openAppTour();
            markTourSeenAndSetNpsVersion();
        } else {
            openLogin();
        }
    }

    private void initViews() {
        buyOnSdView = findViewById(R.id.buy_on_sd);
        sellOnSdView = findViewById(R.id.sell_on_sd);
        sellOnSdView.setOnClickListener(this);
        buyOnSdView.setOnClickListener(this);
        npsVersion = 66;
    }

    private void markTourSeenAndSetNpsVersion() {
        AppPreferences.setShowAppTourOnStart(this, false);
        AppPreferences.setAppNpsVersion(this, npsVersion);
    }

    private void openAppTour() {
        startActivity(new Intent(this, SDAppTourActivity.class));
    }

    private void openLogin() {
        startActivity(new Intent(this, LoginActivity.class));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sell_on_sd:
                LoginEvents.sendSellerButtonEvent();
                onSellSelected();
                // Only the sell path finishes this screen, so back does not return here. The buy
                // path leaves the screen in place for when the user comes back.
                finish();
                break;
            case R.id.buy_on_sd:
                LoginEvents.sendBuyerButtonEvent();
                // The same package name is used to try a direct launch and, failing that, to open
                // the store page.
                if (!launchAppIfInstalled(this, "com.ixsavio.main")) {
                    AppUtils.openPlayStore(this, "com.ixsavio.main");
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reducing_buyer);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SDApplication.resumeLifecycleCollection();
    }

    @Override
    protected void onStop() {
        super.onStop();
        SDApplication.pauseLifecycleCollection();
    }

    /**
     * Returns false when the package has no launch intent, such as when it is not installed or has
     * no launcher activity, or when starting the activity throws. The caller treats false as a
     * signal to open the store.
     */
    public boolean launchAppIfInstalled(Context context, String packageName) {
        PackageManager manager = context.getPackageManager();
        try {
            Intent intent = manager.getLaunchIntentForPackage(packageName);
            if (intent == null) {
                return false;
            }
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

}
