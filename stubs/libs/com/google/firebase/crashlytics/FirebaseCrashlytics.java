// Stand-in for firebase-crashlytics (com.google.firebase.crashlytics.FirebaseCrashlytics): a crash
// reporting service that can't be had here; it keeps only the collection switch.
package com.google.firebase.crashlytics;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();
    private boolean collectionEnabled;

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        // Kept in memory only; Crashlytics persists it across launches.
        collectionEnabled = enabled;
    }
}
