// Stand-in for MoEngage's core utilities (R8 name d): q = SDK enabled for the instance, r = apply the
// instance's log settings, f = the device type.
package com.moengage.core.internal.utils;

import android.content.Context;
import android.content.res.Configuration;

import com.moengage.core.internal.model.SdkInstance;

public final class d {
    public enum DeviceType { MOBILE, TABLET, TV }

    public static boolean q(Context context, SdkInstance instance) {
        return instance.c.a;
    }

    public static void r(SdkInstance instance) {
    }

    public static DeviceType f(Context context) {
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE ? DeviceType.TABLET : DeviceType.MOBILE;
    }
}
