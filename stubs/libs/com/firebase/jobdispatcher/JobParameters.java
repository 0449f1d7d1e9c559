// Stand-in for firebase-jobdispatcher (com.firebase.jobdispatcher.JobParameters): the job a
// JobService is asked to run.
package com.firebase.jobdispatcher;

public interface JobParameters {
    String getTag();
}
