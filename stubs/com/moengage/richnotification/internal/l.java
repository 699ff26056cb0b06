// Stand-in for MoEngage's rich-notification intent handler (R8 name l): c = context.
package com.moengage.richnotification.internal;

import android.content.Context;

public final class l {
    public final Context c;

    public l(Context context) {
        this.c = context;
    }
}
