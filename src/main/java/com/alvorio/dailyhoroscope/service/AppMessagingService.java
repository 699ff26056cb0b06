/*
 * Runs for every incoming data message. The general notification path always runs first, and a
 * JSON error there is only printed, so the purchase check still happens. A category_id equal to
 * the purchase constant also gets the purchase notification with the message's title and text,
 * which are null when absent.
 */
package com.alvorio.dailyhoroscope.service;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONException;

import java.util.Map;

/**
 * The app's push receiver: each data message is shown through NotificationUtility. A purchase
 * message (category 2), which showNotificationData only counts and logs as shown, is posted as a
 * purchase notification with its title and message, opening the orders screen.
 */
public class AppMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        NotificationUtility notificationUtility = new NotificationUtility();
        try {
            notificationUtility.showNotificationData(this, data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (NotificationUtility.PURCHASE_HISTORY_NOTIFICATION.equals(data.get("category_id"))) {
            notificationUtility.showPurchaseNotification(this, data.get("title"), data.get("message"));
        }
    }
}
