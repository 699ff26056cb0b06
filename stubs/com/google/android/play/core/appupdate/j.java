// Stand-in for Play Core 1.x's context provider under its shortened name (not served): d.a is the context.
package com.google.android.play.core.appupdate;

import android.content.Context;

public class j implements com.google.android.play.core.appupdate.internal.c_2 {
    public final Holder d;

    public j(Context context) {
        d = new Holder(context);
    }

    @Override
    public Object zza() {
        return d.a;
    }

    public static final class Holder {
        public final Context a;

        Holder(Context a) {
            this.a = a;
        }
    }
}
