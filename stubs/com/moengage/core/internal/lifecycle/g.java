// Stand-in for MoEngage's application lifecycle handler (R8 name g): a = SDK instance; the app-open
// steps e, a, d and c are counted, since there is no MoEngage server to report to.
package com.moengage.core.internal.lifecycle;

import android.content.Context;

import com.moengage.core.internal.model.SdkInstance;

public final class g {
    public final SdkInstance a;
    public int appOpens;

    public g(SdkInstance instance) {
        this.a = instance;
    }

    public void e(Context context) {
        appOpens++;
    }

    public void a(Context context) {
    }

    public void d(Context context) {
    }

    public void c(Context context) {
    }
}
