// Stand-in for firebase-perf's AppStartTrace (not served): p = the instance; i, j, k, l = the timers of
// the start, onCreate, onStart and onResume; m = the session; e = the transport manager.
package com.google.firebase.perf.metrics;

import com.google.firebase.perf.session.PerfSession;
import com.google.firebase.perf.transport.g;
import com.google.firebase.perf.util.Timer;

public class AppStartTrace {
    public static AppStartTrace p;
    public Timer i;
    public Timer j;
    public Timer k;
    public Timer l;
    public PerfSession m;
    public g e;
}
