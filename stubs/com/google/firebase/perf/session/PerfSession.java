// Stand-in for firebase-perf's PerfSession (not served): a() = its proto.
package com.google.firebase.perf.session;

public class PerfSession {
    public com.google.firebase.perf.v1.k a() {
        return new com.google.firebase.perf.v1.k();
    }
}
