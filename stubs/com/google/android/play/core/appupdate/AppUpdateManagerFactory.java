// Stand-in for Play Core 1.x's AppUpdateManagerFactory (not served).
package com.google.android.play.core.appupdate;

import android.content.Context;

public class AppUpdateManagerFactory {
    public static AppUpdateManager create(Context context) {
        return new h(new p(), new f(), context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }
}
