// Stand-in for MoEngage's track-attribute task (R8 name a_2): stores the attribute on the handler.
package com.moengage.core.internal.data;

import android.content.Context;

public final class a_2 implements Runnable {
    public final b a;
    public final Context b;
    public final com.moengage.core.internal.model.b c;
    public final boolean d;

    public a_2(b handler, Context context, com.moengage.core.internal.model.b attribute, boolean isUniqueId) {
        this.a = handler;
        this.b = context;
        this.c = attribute;
        this.d = isUniqueId;
    }

    @Override
    public void run() {
        a.attributes.put(c.a, c.b);
    }
}
