// Stand-in for MoEngage's PushHelper singleton (R8 name l, instance b_3): b(context) = the SDK instance
// pushes are handled by (the default one).
package com.moengage.pushbase.internal;

import android.content.Context;

import com.moengage.core.internal.model.SdkInstance;

public final class l {
    public static l b_3;

    public static SdkInstance b(Context context) {
        return com.moengage.core.internal.h0.c;
    }
}
