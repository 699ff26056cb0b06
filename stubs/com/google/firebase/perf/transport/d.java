// Stand-in for d, an R8-merged Runnable of firebase-perf's TransportManager (not served): kind 0 logs a
// trace metric. Firebase Performance is not rebuilt, so it does nothing.
package com.google.firebase.perf.transport;

public final class d implements Runnable {
    public d(int kind, g manager, Object metric, Object state) {
    }

    @Override
    public void run() {
    }
}
