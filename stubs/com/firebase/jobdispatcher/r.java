// Stand-in for firebase-jobdispatcher's JobService under the short name the app extends (not served).
package com.firebase.jobdispatcher;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class r extends Service {
    /** The job's work. */
    public abstract void a();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
