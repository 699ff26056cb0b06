// Stand-in for MoEngage's FCM token registration (R8 name p): no FCM here, so no token is fetched.
package com.moengage.firebase.internal;

import android.content.Context;

public final class p {
    public static void b(Context context) {
    }
}
