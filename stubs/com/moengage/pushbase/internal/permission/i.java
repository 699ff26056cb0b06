// Stand-in for MoEngage's permission-state sync task (R8 name i): records the last grant result.
package com.moengage.pushbase.internal.permission;

public final class i implements Runnable {
    public static volatile Boolean lastGranted;
    public final boolean a;

    public i(boolean isGranted) {
        this.a = isGranted;
    }

    @Override
    public void run() {
        lastGranted = a;
    }
}
