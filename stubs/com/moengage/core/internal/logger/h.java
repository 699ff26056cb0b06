// Stand-in for MoEngage's remote log handler (R8 name h): a = context, b_3 = SDK instance.
package com.moengage.core.internal.logger;

import android.content.Context;

import com.moengage.core.internal.model.SdkInstance;

public final class h {
    public final Context a;
    public final SdkInstance b_3;

    public h(Context context, SdkInstance instance) {
        this.a = context;
        this.b_3 = instance;
    }
}
