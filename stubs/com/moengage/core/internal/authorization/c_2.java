// Stand-in for MoEngage's authorization handler (R8 name c_2): b_3 = SDK instance.
package com.moengage.core.internal.authorization;

import com.moengage.core.internal.model.SdkInstance;

public final class c_2 {
    public final SdkInstance b_3;

    public c_2(SdkInstance instance) {
        this.b_3 = instance;
    }
}
