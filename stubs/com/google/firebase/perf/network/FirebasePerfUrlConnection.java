// Stand-in for firebase-perf's FirebasePerfUrlConnection (not served): no traces are kept, the
// connection is handed back as it is.
package com.google.firebase.perf.network;

public class FirebasePerfUrlConnection {
    public static Object instrument(Object connection) {
        return connection;
    }
}
