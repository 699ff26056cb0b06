// Stand-in for MoEngage's device-add handler (R8 name u): there is no MoEngage server to register
// the device with, so a(context) only notes that it ran.
package com.moengage.core.internal.data;

import android.content.Context;

import com.moengage.core.internal.model.SdkInstance;

public final class u {
    public static boolean deviceAddRequested;
    public final SdkInstance a;

    public u(SdkInstance instance) {
        this.a = instance;
    }

    public void a(Context context) {
        deviceAddRequested = true;
    }
}
