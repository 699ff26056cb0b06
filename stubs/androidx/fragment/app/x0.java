// Stand-in for x0, an R8-merged Runnable placed in androidx.fragment.app in the app's build (no library
// holds it). Only kind 3 is called: hand the rollouts state to one firebase-config subscriber.
package androidx.fragment.app;

import com.google.firebase.remoteconfig.interop.rollouts.c_2;
import com.google.firebase.remoteconfig.interop.rollouts.f;

public final class x0 implements Runnable {
    private final int kind;
    private final Object first;
    private final Object second;

    public x0(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        if (kind == 3) {
            ((f) first).a((c_2) second);
        }
    }
}
