/*
 * Sets up storage, preferences, notifications, crash reporting, networking and analytics when the
 * process starts, and holds process-wide static state read elsewhere: the app context, an activity
 * counter that activities adjust themselves, and a resumed counter fed by lifecycle callbacks
 * registered at the end of onCreate. On each launch the stored version code is compared with 66 to
 * decide whether cached tokens and sync flags are reset, and then 66 is stored. NetworkManager
 * receives a listener that logs the user out and routes to home or, after wiping app data, to
 * login.
 */
package com.ixsavio.seller;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDexApplication;

import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;

import com.adobe.mobile.Config;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.orm.SugarContext;
import com.ixsavio.seller.dao.ContentContract;
import com.ixsavio.seller.ApiListener;
import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.home.activity.HomeActivity;
import com.ixsavio.seller.login.activity.LoginActivity;
import com.ixsavio.seller.network.ActivityLauncher;
import com.ixsavio.seller.network.NetworkManager;
import com.ixsavio.seller.network.ServerConfig;
import com.ixsavio.seller.util.InstanceIdHolder;
import com.ixsavio.seller.util.Logger;
import com.ixsavio.seller.utils.AnalyticsTracker;
import com.ixsavio.seller.utils.AppPreferences;
import com.ixsavio.seller.utils.UserRepository;
import analytics.logger.DataLogger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class SDApplication extends MultiDexApplication implements ApiListener, Application.ActivityLifecycleCallbacks,
    Logger.ErrorListener {
    /**
     * Assigned in onCreate after PrefManager is initialized; getAppContext returns null before
     * then.
     */
    private static Context appContext = null;
    public static RefWatcher refWatcher;
    /**
     * Changed only through incrementVisibleActivities and decrementVisibleActivities, which
     * activities call from their own onCreate and onDestroy; the lifecycle callbacks below leave
     * it alone, so an activity that skips those calls is not counted.
     */
    public static int activeActivityCount = 0;
    /**
     * Moved up in onActivityResumed and down in onActivityPaused once the callbacks are
     * registered.
     */
    private static int resumedActivityCount = 0;
    public static List<Long> pendingIds = new ArrayList<Long>();
    int minVersion = 32;

    static {
        // Runs at class load, before any activity inflates layouts, so vector drawables from
        // resources work through the compat layer.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * called when an activity is created
     */
    public static void incrementVisibleActivities() {
        activeActivityCount++;
        Logger.debug("activityVisible in activityCreated = " + activeActivityCount);
    }

    /**
     * called when an activity is destroyed
     */
    public static void decrementVisibleActivities() {
        activeActivityCount--;
        Logger.debug("activityVisible in stop= " + activeActivityCount);
    }

    /**
     * call to pause the app collection flow
     */
    public static void pauseLifecycleCollection() {
        Config.pauseCollectingLifecycleData();
    }

    /**
     * call to resume the app collection flow
     */
    public static void resumeLifecycleCollection() {
        Config.collectLifecycleData();
    }

    /**
     * clear the data of database and preference
     *
     * @param context
     */
    public static void clearAppData(Context context) {
        // The steps run in order inside one try; if one throws, the later ones are skipped and the
        // exception is only logged, so for example a failure in PrefManager.clearAll leaves
        // notifications showing and stored notification rows in place.
        NotificationManager nm = (NotificationManager) context
            .getSystemService(Context.NOTIFICATION_SERVICE);
        try {
            PrefManager.clearAll(context);
            NetworkManager.reset();
            nm.cancelAll();
            context.getContentResolver().delete(ContentContract.NOTIFICATIONS_URI, null, null);
        } catch (Exception e) {
            Logger.error("clearData :" + e.getMessage(), e);
        }
    }

    /**
     * creates the default notification channel on Oreo and above
     */
    private void createNotificationChannel() {
        // Create channel to show notifications.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist only from API 26, so on older versions this does nothing; it runs on
            // every launch with the same id, and the platform keeps the existing channel instead
            // of adding a second one.
            NotificationManager mNotificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            NotificationChannel groupChannel =
                new NotificationChannel(getString(R.string.default_notification_channel_id),
                    getString(R.string.default_notification_channel_name),
                    NotificationManager.IMPORTANCE_HIGH);

            groupChannel.setShowBadge(false);

            if (mNotificationManager != null) {
                mNotificationManager.createNotificationChannel(groupChannel);
            }
        }
    }

    /**
     * deletes the given file or directory recursively
     *
     * @param dir
     * @return true if the deletion succeeded
     */
    public static boolean deleteRecursively(File dir) {
        // Depth-first: each child is removed before its parent, and the first child that fails
        // makes the call return false at once, leaving the rest of the tree; a plain file skips
        // the loop and is deleted directly.
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                if (children[i].equalsIgnoreCase("snapdealPref")
                        || children[i].equalsIgnoreCase("snapdealDb")) {
                    (new File(children[i])).delete();
                }
                boolean success = deleteRecursively(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }

        }
        // The directory is now empty so delete it
        return dir.delete();
    }

    /**
     * generate the random unique id stored in pref
     */
    private void initInstanceId() {

        // A missing or empty value gets a new random UUID that is persisted, so later launches
        // reuse it until preferences are cleared, for example by clearAppData.
        String instanceId = PrefManager.getString("instanceId", null);

        // Save the UUID to preferences if
        // not done already
        if (TextUtils.isEmpty(instanceId)) {
            instanceId = UUID.randomUUID().toString();
            PrefManager.putString("instanceId", instanceId);
        }

        InstanceIdHolder.instanceId = instanceId;
    }

    /**
     * @return get the context
     */
    public static Context getAppContext() {
        return appContext;
    }

    /**
     * @return whether any activity is currently visible
     */
    public static Boolean isActivityVisible() {
        Logger.debug("activityVisible in check activityVisible = " + activeActivityCount);
        // Depends only on the manual counter: after one increment and one decrement it is 0 and
        // this returns false.
        if (activeActivityCount > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * @return check the version of the app is latest /outdated
     */
    private boolean isVersionOutdated() {
        // With a stored code of 65 this returns true and onCreate resets cached data; onCreate
        // then stores 66, so the next launch sees 66 > 66 and gets false.
        int currentVersion = 66;
        int savedVersion = AppPreferences.getSavedVersionCode(this);
        return currentVersion > savedVersion;
    }

    /**
     * handle the updated version
     */
    private void handleVersionChange() {
        // Reads the code stored by the previous launch, so it must run before onCreate overwrites
        // it with 66; a value below minVersion (32) saves user details.
        int savedVersion = AppPreferences.getSavedVersionCode(this);
        if (savedVersion < minVersion) {
            UserRepository.saveUserDetails(this);
        }
    }

    /**
     * show the credentials changed message and go to home
     *
     * @param sellerEmail
     */
    private void showCredentialsChangedAndGoHome(String sellerEmail) {
        // Errors while showing the toast or starting HomeActivity are printed and swallowed;
        // NEW_TASK is needed because the application, not an activity, starts it, and the clear
        // flags leave home as the only activity.
        try {
            Toast.makeText(SDApplication.getAppContext(),
                getString(R.string.credentials_change_message, sellerEmail), Toast.LENGTH_LONG)
                .show();
            Intent homeIntent = new Intent(this, HomeActivity.class);
            homeIntent.setFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(homeIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passed to NetworkManager.init in onCreate; launch is called from the network layer.
     */
    private ActivityLauncher authListener = new ActivityLauncher() {
        @Override
        public void launch() {

            // Read before logoutCurrentUser runs; this is the address the toast shows.
            String userName = PrefManager.getString("sellerEmail", "");

            UserRepository.logoutCurrentUser();

            // A non-empty list from restoreUserSession leads home with the credentials-changed
            // toast; an empty list wipes app data and opens login in a fresh task.
            if (UserRepository.restoreUserSession(SDApplication.this).size() > 0) {
                showCredentialsChangedAndGoHome(userName);
            } else {
                SDApplication.clearAppData(SDApplication.this);
                Intent loginIntent = new Intent(SDApplication.this, LoginActivity.class);
                loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(loginIntent);
            }
        }
    };

    public SDApplication() {
    }

    /**
     * clear the database and prefs
     */
    public void clearDatabasesAndPrefs() {
        String version = "6.0.6";
        if (Double.parseDouble(version) <= 3.7) {
            File cacheDir = getCacheDir();
            File appDir = new File(cacheDir.getParent());
            if (appDir.exists()) {
                // Only children whose names contain databases or shared_prefs are deleted
                // recursively; other entries in the app data directory stay.
                String[] children = appDir.list();
                for (String s : children) {
                    if (s.contains("databases") || s
                        .contains("shared_prefs")) {
                        deleteRecursively(new File(appDir, s));
                    }
                }
            }
        }
    }

    /**
     * initiate leak canary for release builds
     */
    public void initLeakCanary() {
        refWatcher = LeakCanary.install(this);
        Logger.debug("initing leak canary for release app");
    }

    @Override
    public void onCreate() {
        // Most setup shares one try, so a failure skips the remaining steps up to
        // setSavedVersionCode, while initInstanceId, DataLogger and callback registration after
        // the try still run.
        try {
            super.onCreate();
            // Initialized first because the token reset below and initInstanceId read and write
            // through PrefManager.
            SugarContext.init(this);
            PrefManager.initialize(this);
            appContext = this;
            try {
                clearDatabasesAndPrefs();
            } catch (Exception e) {

            }
            createNotificationChannel();
            Logger.setEnabled(false);
            FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);

            initLeakCanary();
            androidx.multidex.MultiDex.install(this);

            // initialize the network manager
            NetworkManager.init(this, authListener);
            AnalyticsTracker.initialize(this);
            com.google.zxing.client.android.omniture.SDOmniture.onAppStarted(this);
            try {
                // Must come before setSavedVersionCode, since it reads the previously stored
                // version.
                handleVersionChange();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // On an upgrade, cached server checksums are dropped, refresh, resync and relogin are
            // flagged, and the stored gateway tokens and expiry are blanked.
            if (isVersionOutdated()) {
                ServerConfig.clearCachedChecksumsAndData();
                AppPreferences.setFirstLaunch(this, false);
                AppPreferences.setRefreshRequired(this, true);
                AppPreferences.clearChatFlags(this);
                AppPreferences.setResyncRequired(this, true);
                AppPreferences.setReloginRequired(this, true);
                PrefManager.getString("sellerCode", null);
                PrefManager.putString("pref_gateway_refresh_token", "");
                PrefManager.putString("pref_gateway_access_token", "");
                PrefManager.putString("pref_gateway_token", "");
                PrefManager.putLong("pref_gateway_expires", 0l);
            }

            // Written after both version checks so they compare against the previous launch's
            // value.
            AppPreferences.setSavedVersionCode(this, 66);
        } catch (Exception e) {
            e.printStackTrace();
        }
        initInstanceId();
        PrefManager.getString("sellerCode", "dummy_seller_code");
        String email = PrefManager.getString("sellerEmail", "dummy_seller_email");
        DataLogger.init(this, "1001_1", email);
        // From here on every activity's resume and pause updates resumedActivityCount.
        registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        SugarContext.terminate();
    }

    @Override
    public void onError(String tag, Throwable e) {

    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        ++resumedActivityCount;

    }

    @Override
    public void onActivityPaused(Activity activity) {
        --resumedActivityCount;
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
