// Stand-in for MoEngage's activity lifecycle handler (R8 name d): a = SDK instance.
package com.moengage.core.internal.lifecycle;

import com.moengage.core.internal.model.SdkInstance;

public final class d {
    public final SdkInstance a;

    public d(SdkInstance instance) {
        this.a = instance;
    }
}
