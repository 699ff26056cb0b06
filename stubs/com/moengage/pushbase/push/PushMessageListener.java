// Stand-in for MoEngage's PushMessageListener (pushbase): the app's hook for received and clicked pushes.
package com.moengage.pushbase.push;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class PushMessageListener {
    /** Called with each push payload handed to MoEPushHelper. */
    public void onMessageReceived(Context context, Bundle payload) {
    }

    /** Called when the user opens a push notification. */
    public void onNotificationClick(Activity activity, Bundle payload) {
    }
}
