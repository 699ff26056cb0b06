// Stand-in for MoEngage's SDK instance registry (R8 name h0): c = the default instance (null until
// MoEngage.initialiseDefaultInstance), b(appId) = the instance for an app id.
package com.moengage.core.internal;

import com.moengage.core.internal.model.SdkInstance;

public final class h0 {
    public static SdkInstance c;

    public static SdkInstance b(String appId) {
        SdkInstance instance = c;
        return instance != null && instance.a.a.equals(appId) ? instance : null;
    }
}
