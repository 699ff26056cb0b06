// Stand-in for MoEngage's permission-result notifier (R8 name n): b = granted, a = denied; the
// extras of the request are kept with the outcome.
package com.moengage.pushbase.internal.permission;

import android.content.Context;
import android.os.Bundle;

public final class n {
    public static volatile Boolean lastResult;
    public static volatile Bundle lastExtras;

    public static void b(Context context, Bundle extras) {
        lastResult = true;
        lastExtras = extras;
    }

    public static void a(Context context, Bundle extras) {
        lastResult = false;
        lastExtras = extras;
    }
}
