// Stand-in for MoEngage's activity meta (R8 name a_2): the activity name and its intent extras.
package com.moengage.core.internal.model;

import android.os.Bundle;

public final class a_2 {
    public final String a;
    public final Bundle b;

    public a_2(String activityName, Bundle extras) {
        this.a = activityName;
        this.b = extras;
    }
}
