// Stand-in for firebase-jobdispatcher (com.firebase.jobdispatcher.JobService): a framework
// android.app.job.JobService that hands its start and stop calls to the jobdispatcher methods.
// The subclass is declared in the manifest with android.permission.BIND_JOB_SERVICE.
package com.firebase.jobdispatcher;

public abstract class JobService extends android.app.job.JobService {

    public abstract boolean onStartJob(JobParameters job);

    public abstract boolean onStopJob(JobParameters job);

    private static JobParameters wrap(final android.app.job.JobParameters params) {
        return new JobParameters() {
            @Override
            public String getTag() {
                // Gives the framework job id, the tag's hashCode in decimal, not the tag set on
                // the Job as in the library.
                return String.valueOf(params.getJobId());
            }
        };
    }

    @Override
    public final boolean onStartJob(android.app.job.JobParameters params) {
        return onStartJob(wrap(params));
    }

    @Override
    public final boolean onStopJob(android.app.job.JobParameters params) {
        return onStopJob(wrap(params));
    }
}
