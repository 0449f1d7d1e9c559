// Stand-in for firebase-jobdispatcher (com.firebase.jobdispatcher.Trigger): when a job may run,
// written onto a framework JobInfo.
package com.firebase.jobdispatcher;

import android.app.job.JobInfo;

public final class Trigger {

    /** Run as soon as possible. */
    public static final JobTrigger NOW = new JobTrigger(0, 0);

    private Trigger() {
    }

    public static final class JobTrigger {
        final long windowStartMs;
        final long windowEndMs;

        JobTrigger(long windowStartMs, long windowEndMs) {
            this.windowStartMs = windowStartMs;
            this.windowEndMs = windowEndMs;
        }

        void applyTo(JobInfo.Builder info, boolean recurring) {
            if (recurring) {
                info.setPeriodic(Math.max(windowEndMs, JobInfo.getMinPeriodMillis()));
            } else {
                info.setMinimumLatency(windowStartMs);
                info.setOverrideDeadline(windowEndMs);
            }
        }
    }
}
