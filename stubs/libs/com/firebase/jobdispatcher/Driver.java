// Stand-in for firebase-jobdispatcher (com.firebase.jobdispatcher): the scheduler a dispatcher uses.
package com.firebase.jobdispatcher;

public interface Driver {
    int schedule(Job job);

    int cancel(String tag);
}
