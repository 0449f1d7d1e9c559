// Stand-in for firebase-jobdispatcher (com.firebase.jobdispatcher.FirebaseJobDispatcher): hands
// jobs to its Driver (GooglePlayDriver: the framework JobScheduler).
package com.firebase.jobdispatcher;

public final class FirebaseJobDispatcher {
    public static final int SCHEDULE_RESULT_SUCCESS = 0;
    public static final int SCHEDULE_RESULT_UNKNOWN_ERROR = 1;
    public static final int CANCEL_RESULT_SUCCESS = 0;

    private final Driver driver;

    public FirebaseJobDispatcher(Driver driver) {
        this.driver = driver;
    }

    public int cancel(String tag) {
        return driver.cancel(tag);
    }

    public Job.Builder newJobBuilder() {
        // The builder here has no validator, unlike the library's dispatcher, whose builder
        // validates the job.
        return new Job.Builder();
    }

    public void mustSchedule(Job job) {
        int result = driver.schedule(job);
        if (result != SCHEDULE_RESULT_SUCCESS) {
            throw new ScheduleFailedException(result);
        }
    }

    public static final class ScheduleFailedException extends RuntimeException {
        public ScheduleFailedException(int result) {
            super("Job could not be scheduled: result " + result);
        }
    }
}
