// Stand-in for MoEngage's job meta (R8 name q): the scheduler's job parameters.
package com.moengage.core.internal.model;

public final class q {
    public final Object a;

    public q(Object jobParameters) {
        this.a = jobParameters;
    }
}
