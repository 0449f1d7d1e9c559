// Stand-in for the crash reporting client (reporting.CrashReporter): a reporting service that
// can't be had here, so handled exceptions go to the device log.
package reporting;

import android.util.Log;

public final class CrashReporter {
    private CrashReporter() {
    }

    public static void logException(Throwable throwable) {
        Log.e("CrashReporter", "handled exception", throwable);
    }
}
