// Stand-in for the vendor leak watcher (vendor.leaks.watch): installs a watcher for the application.
package vendor.leaks.watch;

import android.app.Application;

public final class LeakWatcherInstaller {
    private LeakWatcherInstaller() {
    }

    public static LeakWatcher install(Application application) {
        return new LeakWatcher(application);
    }
}
