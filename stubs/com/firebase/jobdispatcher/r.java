// Stand-in for r, R8's name for Firebase JobDispatcher's job service (firebase-jobdispatcher is not
// served): a Service that the dispatcher starts with com.firebase.jobdispatcher.ACTION_EXECUTE, running
// its job through a() on each start and then stopping.
package com.firebase.jobdispatcher;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class r extends Service {

    public abstract void a();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        a();
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
