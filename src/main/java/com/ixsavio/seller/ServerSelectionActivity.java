/*
 * Turns an incoming VIEW link into flags for the splash screen and forwards them once the server
 * selector allows it. A path or data string matching the ads link sets flags that open the ads
 * home as a notification; otherwise a match on a bsc link sets the bsc deep link flag. The
 * activity also adjusts the application's manual activity counter in onCreate and onDestroy, and
 * resumes or pauses lifecycle data collection in onResume and onStop.
 */
package com.ixsavio.seller;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.ixsavio.seller.login.activity.SplashActivity;
import com.ixsavio.seller.util.Logger;
import com.ixsavio.seller.utils.AppDialogs;

/**
 * Entry activity that passes deep link extras on to the splash screen.
 */
public class ServerSelectionActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Paired with the decrement in onDestroy so the application's visible count stays
        // balanced.
        SDApplication.incrementVisibleActivities();
        Bundle bundle = new Bundle();
        if (intent != null && Intent.ACTION_VIEW.equals(intent.getAction())
            && intent.getData() != null) {

            Logger.debug(" intent.getData().getPath() " + intent.getData().getPath());

            // Matches either an exact, case-insensitive path or the encoded form anywhere in the
            // data string; either one alone is enough.
            if ((!TextUtils.isEmpty(intent.getData().getPath()) && getString(R.string.ads_deep_link_path)
                .equalsIgnoreCase(intent.getData().getPath())) || !TextUtils
                .isEmpty(intent.getDataString())
                && intent.getDataString().contains(getString(R.string.ads_deep_link_path_encoded))) {

                bundle.putBoolean("adshome", true);
                bundle.putBoolean("key_is_notification", true);
                bundle.putInt("currentposition", 0);
            } else if ((!TextUtils.isEmpty(intent.getData().getPath()) && (getString(R.string.bsc_deep_link_path)
                .equalsIgnoreCase(intent.getData().getPath()) || getString(R.string.bsc_deep_link_path_sorten)
                .equalsIgnoreCase(intent.getData().getPath()) || (!TextUtils.isEmpty(intent.getDataString())
                && intent.getDataString().contains(getString(R.string.bsc_deep_link_path_encoded)))))) {
                // In this branch the encoded-form check sits inside the non-empty-path test, so it
                // cannot match a link with an empty path; a link matching neither branch leaves
                // the bundle empty.
                bundle.putBoolean("key_is_notification", false);
                bundle.putBoolean("key_is_bsc_deep_link", true);
            }
        }
        // When showServerSelector returns false the splash is not started here and this activity
        // stays open.
        if (AppDialogs
            .showServerSelector(ServerSelectionActivity.this, false, true)) {
            Intent splashIntent = new Intent(ServerSelectionActivity.this, SplashActivity.class);
            splashIntent.putExtras(bundle);
            startActivity(splashIntent);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        SDApplication.decrementVisibleActivities();
        super.onDestroy();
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
}
