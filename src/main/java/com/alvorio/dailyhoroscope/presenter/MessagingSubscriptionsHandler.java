/*
 * Subscribes this install to the debug notification topic so its pushes reach the device; the call
 * is asynchronous and its result is not checked.
 */
package com.alvorio.dailyhoroscope.presenter;

import android.content.Context;

import com.google.firebase.messaging.FirebaseMessaging;

/**
 * Subscribes the running app to the debug push topic. LauncherActivity unsubscribes it again when
 * the user leaves the app from the home screen.
 */
public class MessagingSubscriptionsHandler {

    public void setSubscription(Context context) {
        FirebaseMessaging.getInstance().subscribeToTopic(StaticMethods.DEBUG_NOTIFICATION_TOPIC);
    }
}
