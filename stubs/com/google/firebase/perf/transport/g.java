// Stand-in for g, R8's name for firebase-perf's TransportManager (not served): l = its executor. No
// metric is sent anywhere.
package com.google.firebase.perf.transport;

import java.util.concurrent.Executor;

public class g {
    /**
     * Each task runs at once on the calling thread, whereas the library's transport manager hands
     * its tasks to a background executor.
     */
    public Executor l = Runnable::run;
}
