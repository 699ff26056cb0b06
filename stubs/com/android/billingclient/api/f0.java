// Stand-in for Play Billing's logged billing event (R8 name f0): reason, operation and result.
package com.android.billingclient.api;

public final class f0 {
    public final int reason;
    public final int operation;
    public final g result;

    private f0(int reason, int operation, g result) {
        this.reason = reason;
        this.operation = operation;
        this.result = result;
    }

    public static f0 a(int reason, int operation, g result) {
        return new f0(reason, operation, result);
    }
}
