package com.alvorio.dailyhoroscope.service;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONException;

/**
 * The app's push receiver: each data message is shown through NotificationUtility.
 */
public class AppMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        try {
            new NotificationUtility().showNotificationData(this, remoteMessage.getData());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
