// Stand-in for MoEngage's authorization set-up step (R8 name x): nothing to register without a server.
package com.moengage.core.internal;

import android.content.Context;

import com.moengage.core.internal.model.SdkInstance;

public final class x {
    public static void b(Context context, SdkInstance instance) {
    }
}
