// Stand-in for firebase-perf (com.google.firebase.perf.network): the connection is handed back as
// it is, with no performance trace.
package com.google.firebase.perf.network;

public class FirebasePerfUrlConnection {
    private FirebasePerfUrlConnection() {
    }

    public static Object instrument(Object connection) {
        return connection;
    }
}
