// Stand-in for a MoEngage InApp handler (R8 name a2) whose h(context) refreshes in-app state; there is
// no campaign server, so nothing is fetched.
package com.moengage.inapp.internal;

import android.content.Context;

public final class a2 {
    public void h(Context context) {
    }
}
