// Stand-in for MoEngage's report batch meta (R8 name c_2).
package com.moengage.core.internal.model.reports;

public final class c_2 {
    public final String a;

    public c_2(String batchId) {
        this.a = batchId;
    }
}
