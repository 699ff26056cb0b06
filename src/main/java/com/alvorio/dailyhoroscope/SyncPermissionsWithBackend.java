/*
 * Runnable that brings this device's Firebase topic subscription in line with
 * UserVarients.isNotificationsActive. On each run it subscribes or unsubscribes, and it does not
 * wait for the returned Firebase tasks.
 */
package com.alvorio.dailyhoroscope;

import com.alvorio.dailyhoroscope.model.UserVarients;
import com.google.firebase.messaging.FirebaseMessaging;

/**
 * Tells the push backend whether this device may be sent notifications: it stays in the general
 * topic while notifications are on in the app's settings and allowed by the system, and leaves it
 * otherwise.
 */
public class SyncPermissionsWithBackend implements Runnable {

    /**
     * The topic name has to match the one general notifications are sent to.
     */
    private static final String GENERAL_TOPIC = "generalNotifications";

    private final MyApplication application;

    public SyncPermissionsWithBackend(MyApplication application) {
        this.application = application;
    }

    @Override
    public void run() {
        // Each run sets the subscription from the current setting alone, so running it after any
        // settings change brings the two in line.
        if (UserVarients.isNotificationsActive(application)) {
            FirebaseMessaging.getInstance().subscribeToTopic(GENERAL_TOPIC);
        } else {
            FirebaseMessaging.getInstance().unsubscribeFromTopic(GENERAL_TOPIC);
        }
    }
}
