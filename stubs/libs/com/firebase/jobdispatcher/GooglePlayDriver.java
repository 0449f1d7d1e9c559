// Stand-in for firebase-jobdispatcher (com.firebase.jobdispatcher.GooglePlayDriver): schedules
// jobs on the framework JobScheduler instead of Google Play services.
package com.firebase.jobdispatcher;

import android.Manifest;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

public final class GooglePlayDriver implements Driver {
    private final Context context;

    public GooglePlayDriver(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    private JobScheduler scheduler() {
        return (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
    }

    static int jobId(String tag) {
        // Jobs are keyed by the tag's hashCode here, while the library keys them by the tag string
        // itself.
        return tag.hashCode();
    }

    @Override
    public int schedule(Job job) {
        JobScheduler scheduler = scheduler();
        int id = jobId(job.getTag());
        if (!job.shouldReplaceCurrent() && scheduler.getPendingJob(id) != null) {
            return FirebaseJobDispatcher.SCHEDULE_RESULT_SUCCESS;
        }
        JobInfo.Builder info = new JobInfo.Builder(id, new ComponentName(context, job.getService()));
        job.getTrigger().applyTo(info, job.isRecurring());
        if (job.getLifetime() == Lifetime.FOREVER && context.checkSelfPermission(
                Manifest.permission.RECEIVE_BOOT_COMPLETED) == PackageManager.PERMISSION_GRANTED) {
            info.setPersisted(true);
        }
        return scheduler.schedule(info.build()) == JobScheduler.RESULT_SUCCESS
                ? FirebaseJobDispatcher.SCHEDULE_RESULT_SUCCESS
                : FirebaseJobDispatcher.SCHEDULE_RESULT_UNKNOWN_ERROR;
    }

    @Override
    public int cancel(String tag) {
        scheduler().cancel(jobId(tag));
        return FirebaseJobDispatcher.CANCEL_RESULT_SUCCESS;
    }
}
