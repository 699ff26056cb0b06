// Stand-in for MoEngage's MoEPushHelper (pushbase): keeps the registered message listeners and hands
// them each payload given to handlePushPayload.
package com.moengage.pushbase;

import android.content.Context;
import android.os.Bundle;

import com.moengage.pushbase.push.PushMessageListener;

import java.util.ArrayList;
import java.util.List;

public final class MoEPushHelper {
    private static final MoEPushHelper INSTANCE = new MoEPushHelper();
    private final List<PushMessageListener> listeners = new ArrayList<>();

    public static MoEPushHelper getInstance() {
        return INSTANCE;
    }

    public synchronized void registerMessageListener(PushMessageListener listener) {
        listeners.add(listener);
    }

    public void handlePushPayload(Context context, Bundle payload) {
        List<PushMessageListener> current;
        synchronized (this) {
            current = new ArrayList<>(listeners);
        }
        for (PushMessageListener listener : current) {
            listener.onMessageReceived(context, payload);
        }
    }
}
