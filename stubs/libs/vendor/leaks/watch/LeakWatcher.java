// Stand-in for the vendor leak watcher (vendor.leaks.watch): the handle the installer gives back.
// Heap analysis is a debugging tool outside this build; this watcher keeps only its application.
package vendor.leaks.watch;

import android.app.Application;

public final class LeakWatcher {
    private final Application application;

    LeakWatcher(Application application) {
        this.application = application;
    }

    /** Called when an activity or fragment is destroyed; this stand-in does not analyse the heap. */
    public void release(Object owner) {
    }
}
