// Stand-in for t, an R8-merged runnable placed in com.google.firebase.perf.config in the app's build
// (firebase-perf is not served): kind 1 is MoEngage's rich-push intent task for an SDK instance and a
// handler. MoEngage is not rebuilt, so running it does nothing.
package com.google.firebase.perf.config;

public final class t implements Runnable {
    public t(int kind, Object instance, Object handler) {
    }

    @Override
    public void run() {
    }
}
