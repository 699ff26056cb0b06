/*
 * Turns push message data maps into system notifications and keeps related counters in shared
 * preferences and on the launcher badge. showNotificationData is the entry point: it reads
 * category_id, logs an analytics event for categories 0, 4, 6, 21 and 22, and posts a notification
 * through setNotificationType. setNotificationType picks an image or text layout, and
 * getNotificationBuilder supplies the tap intent and channel. Category 2 and any other category
 * present only raise counters, and a map without category_id does nothing.
 * showPurchaseNotification posts on its own channel, and checkReportDeliveryStatus separately
 * edits a stored JSON map of report statuses and reports it to DailyPredictionFragment.
 */
package com.alvorio.dailyhoroscope.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.RingtoneManager;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods;
import com.alvorio.dailyhoroscope.phaseII.utils.StringListMapType;
import com.alvorio.dailyhoroscope.view.LauncherActivity;
import com.alvorio.dailyhoroscope.phaseII.views.activity.YourOrdersActivity;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.dailyhoroscope.view.helper.FirebaseTracker;
import com.alvorio.dailyhoroscope.view.prediction.activity.NotificationActionActivity;
import com.alvorio.dailyhoroscope.view.prediction.fragment.DailyPredictionFragment;
import com.alvorio.horoscope.marathi.R;
import com.google.common.reflect.d;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.json.JSONException;

public class NotificationUtility {

    /**
     * The action codes reuse the same strings as the category codes below (both groups start at
     * "0"), so a value is only meaningful alongside the key it was read from.
     */
    public static final String ACTION_SHARE = "0";
    public static final String ACTION_START_PAYMENT = "1";
    public static final String ACTION_GOOGLE_PLAY_PAYMENT = "2";
    public static final String ACTION_OPEN_CONTENT = "3";
    public static final String ACTION_SCROLL_TO_POSITION = "4";
    /**
     * These category codes are matched against the category_id entry, but the methods below test
     * literal strings instead of these constants; for example, "0", "3" and "21" match
     * REPORTS_NOTIFICATION, EXTERNAL_LINK_NOTIFICATION and COMBO_NOTIFICATION.
     */
    public static final String REPORTS_NOTIFICATION = "0";
    public static final String DAILY_HOROSCOPE_NOTIFICATION = "1";
    public static final String PURCHASE_HISTORY_NOTIFICATION = "2";
    public static final String EXTERNAL_LINK_NOTIFICATION = "3";
    public static final String DAILY_PREDICTION_NOTIFICATION = "4";
    public static final String GENERAL_NOTIFICATION = "6";
    public static final String CONSULTANCY_NOTIFICATION = "7";
    public static final String LANGUAGE_SELECTION = "8";
    public static final String CONSULTANCY_START_PAYMENT = "11";
    public static final String CONFIRM_PAYMENT_PROFILE = "12";
    public static final String PAYMENT_SCREEN = "13";
    public static final String SHOW_PRODUCT_DETAILS = "14";
    public static final String DOWNLOAD_SAMPLE_REPORT = "15";
    public static final String REDEEM_COUPON = "16";
    public static final String HOROSCOPE_NOTIFICATION = "17";
    public static final String COUPLES_HOROSCOPE_NOTIFICATION = "18";
    public static final String CAREER_NOTIFICATION = "19";
    public static final String WEALTH_NOTIFICATION = "20";
    public static final String COMBO_NOTIFICATION = "21";
    public static final String TRANSIT_NOTIFICATION = "22";
    public static final String MUHURTHA = "23";
    public static final String CART_NOTIFICATION = "24";
    public static final String COUPON_NOTIFICATION = "25";
    public static final String FINDASTRO_NOTIFICATION = "27";
    public static final String CALL_CENTER_NOTIFICATION = "30";
    public static final String MY_PROFILES = "9";
    public static final String CONSULT_ASTROLOGER = "10";
    public static final String REWARD_NOTIFICATION = "32";
    /**
     * This code has two characters, so "01" never equals DAILY_HOROSCOPE_NOTIFICATION's "1" in a
     * string comparison.
     */
    public static final String DEFAULT_NOTIFICATION = "01";
    public static final String GAMES_NOTIFICATION = "28";
    public static final String ACTION_SUBSCRIPTION = "31";
    /**
     * Integer scroll targets numbered 1 to 7, separate from the string codes above.
     */
    public static final int SCROLL_SOOKSHMAPREDICTION = 1;
    public static final int SCROLL_SUNSIGNPREDICTION = 2;
    public static final int SCROLL_MOONSIGNPREDICTION = 3;
    public static final int SCROLL_NUMEROLOGYPREDICTION = 4;
    public static final int SCROLL_MANTRAPREDICTION = 5;
    public static final int SCROLL_MUHURTHAPREDICTION = 6;
    public static final int SCROLL_PANCHANGAPREDICTION = 7;
    /**
     * Filled lazily by getNotificationManager and then reused for every call on this object.
     */
    private NotificationManager notificationManager = null;
    /**
     * An instance field, not static, so getInstance caches a second object per NotificationUtility
     * rather than one for the whole app.
     */
    private NotificationUtility notificationUtility;
    FirebaseTracker firebaseTracker = new FirebaseTracker();

    /**
     * Raises the stored notification_count by one and shows the new total on the launcher badge:
     * from 4 both become 5, and with no stored count both become 1. apply writes the preference
     * asynchronously.
     */
    private void setNotificationCount(Context context) {
        SharedPreferences setting = context.getSharedPreferences("AppSettings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = setting.edit();
        if (setting.contains("notification_count")) {
            ShortcutBadger.applyCount(context, setting.getInt("notification_count", 0) + 1);
            editor.putInt("notification_count", setting.getInt("notification_count", 0) + 1);
        } else {
            editor.putInt("notification_count", 1);
            ShortcutBadger.applyCount(context, 1);
        }
        editor.apply();
    }

    private void setNotificationType(Context context, Map<String, String> data) {
        // A missing key and an empty string both fall back to a text-only notification.
        if (!data.containsKey("image_url") || Objects.equals(data.get("image_url"), "")) {
            showTextOnlyNotification(context, data);
        } else {
            showNotificationWithImage(context, data);
        }
    }

    private void showNotificationWithImage(Context context, Map<String, String> data) {
        Bitmap image;
        String channel_id = context.getString(R.string.default_channel_id);
        NotificationManager manager = getNotificationManager(context);
        // The bitmap is fetched before the builder is made and is used both as the large icon and
        // as the expanded picture.
        image = StaticMethods.getBitmapFromUrl(data.get("image_url"));
        NotificationCompat.Builder builder = getNotificationBuilder(context, channel_id, data);
        builder.setLargeIcon(image);
        NotificationCompat.BigPictureStyle style = new NotificationCompat.BigPictureStyle();
        style.bigPicture(image);
        // In the expanded picture view, the message appears as summary text under the image.
        style.setSummaryText(data.get("message"));
        builder.setStyle(style);
        // The id is the current time truncated to int, so each post normally gets a new id and
        // does not replace an earlier notification.
        manager.notify((int) System.currentTimeMillis(), builder.build());
    }

    private void showTextOnlyNotification(Context context, Map<String, String> data) {
        String channel_id = context.getString(R.string.default_channel_id);
        NotificationManager manager = getNotificationManager(context);
        NotificationCompat.Builder builder = getNotificationBuilder(context, channel_id, data);
        manager.notify((int) System.currentTimeMillis(), builder.build());
    }

    /**
     * Removes delivery_status from the stored list for report_id, then reports the stored count
     * and JSON to DailyPredictionFragment whether or not anything changed.
     */
    public void checkReportDeliveryStatus(Context context, String report_id, String delivery_status) {
        String jsonSaved = SharedPreferenceMethods.getFromSharedPreference(context, "purchase_report_status");
        int reportStatusCount = SharedPreferenceMethods.getIntFromSharedPreference(context, "purchase_report_status_count");
        // type of the stored map: report id -> pending delivery statuses
        d reportStatusType = new StringListMapType();
        // The JSON is parsed before the empty check: Gson returns null for an empty string, and
        // the check below keeps that null map from being used.
        HashMap<String, ArrayList<String>> updatedHashMap = (HashMap<String, ArrayList<String>>) new Gson().fromJson(jsonSaved, TypeToken.get(reportStatusType.d));
        if (!jsonSaved.equals("")) {
            for (Map.Entry<String, ArrayList<String>> entry : updatedHashMap.entrySet()) {
                if (entry.getKey().equals(report_id)) {
                    ArrayList<String> list = entry.getValue();
                    for (int i = 0; i < list.size(); i++) {
                        // An LI status clears a pending PCOL first, or PPOL if no PCOL is left,
                        // instead of looking for LI itself. This test does not use i, so it can
                        // fire on several passes: [PCOL, X, PPOL] loses PCOL at i = 0 and PPOL at
                        // i = 1, leaving [X].
                        if (delivery_status.equals("LI") && (list.contains("PCOL") || list.contains("PPOL"))) {
                            // A one-element list means the report has nothing left pending, so the
                            // whole key is dropped.
                            if (list.size() == 1) {
                                updatedHashMap.remove(entry.getKey());
                            } else {
                                if (list.contains("PCOL")) {
                                    list.remove(list.indexOf("PCOL"));
                                } else if (list.contains("PPOL")) {
                                    list.remove(list.indexOf("PPOL"));
                                }
                            }
                            // reportStatusCount was read once at the top, so every write stores
                            // the same value, and the count rises by one per call however many
                            // removals happen.
                            SharedPreferenceMethods.setIntToSharedPreference(context, "purchase_report_status_count", reportStatusCount + 1);
                            SharedPreferenceMethods.setToSharedPreference(context, "purchase_report_status", new Gson().toJson(updatedHashMap));
                        } else if (list.get(i).equals(delivery_status)) {
                            if (list.size() == 1) {
                                updatedHashMap.remove(entry.getKey());
                            } else {
                                list.remove(i);
                            }
                            SharedPreferenceMethods.setIntToSharedPreference(context, "purchase_report_status_count", reportStatusCount + 1);
                            SharedPreferenceMethods.setToSharedPreference(context, "purchase_report_status", new Gson().toJson(updatedHashMap));
                        }
                    }
                    // keys are unique, so stop here; the entry may have been removed from the map
                    break;
                }
            }
        }
        // The values are re-read from storage, so what is reported below is what was saved, or the
        // old values if no branch matched.
        jsonSaved = SharedPreferenceMethods.getFromSharedPreference(context, "purchase_report_status");
        reportStatusCount = SharedPreferenceMethods.getIntFromSharedPreference(context, "purchase_report_status_count");
        // An emptied map serialises to {}, which is removed from storage; the fragment still
        // receives the {} string.
        if (jsonSaved.equals("{}")) {
            SharedPreferenceMethods.removeSharedPreference(context, "purchase_report_status");
        }
        DailyPredictionFragment.updatePurchaseStatus(reportStatusCount, jsonSaved);
    }

    /**
     * Returns a NotificationUtility created on the first call and cached in this object's field.
     */
    public NotificationUtility getInstance() {
        if (notificationUtility == null) {
            notificationUtility = new NotificationUtility();
        }
        return notificationUtility;
    }

    public NotificationCompat.Builder getNotificationBuilder(Context context, String channel_id, Map<String, String> data) {
        String timing;
        NotificationChannel channel;

        Intent intent = null;
        // category_id must be present. showNotificationData checks the key and routes only 0, 4,
        // 21, 22 and 6 here, so intent is set on that path.
        if (data.get("category_id").equals("0") ||
                data.get("category_id").equals("4") ||
                data.get("category_id").equals("21") ||
                data.get("category_id").equals("22") ||
                data.get("category_id").equals("6")) {
            intent = new Intent(context, LauncherActivity.class);
            // Only category 0 carries list_position to the launcher.
            if (data.get("category_id").equals("0")) {
                intent.putExtra("list_position", data.get("list_position"));
            }
        } else if (data.get("category_id").equals("3")) {
            // Category 3 opens NotificationActionActivity; no other category is mapped here.
            intent = new Intent(context, NotificationActionActivity.class);
        }
        intent.putExtra("category_id", data.get("category_id"));
        if (data.containsKey("info")) {
            intent.putExtra("info", data.get("info"));
        }

        if (data.containsKey("external_url")) {
            // The external URL is passed under the extra name intent, not external_url.
            intent.putExtra("intent", data.get("external_url"));
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Request code 0 is shared by every notification built here; FLAG_IMMUTABLE is required
        // for PendingIntents in apps targeting Android 12 and later.
        PendingIntent mainActivity = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        NotificationManager manager = getNotificationManager(context);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channel_id)
                .setSmallIcon(R.drawable.alvorio_app_tray_icon)
                .setContentTitle(context.getResources().getString(R.string.app_name))
                .setContentText(data.get("message"))
                .setAutoCancel(true)
                .setColor(ContextCompat.getColor(context, R.color.colorAccent))
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setContentIntent(mainActivity)
                .setChannelId(channel_id);
        // This string is the channel's user-visible name.
        timing = "NOTIFICATION_CHANNEL_NAME";
        int importance = NotificationManager.IMPORTANCE_HIGH;
        channel = new NotificationChannel(channel_id, timing, importance);

        channel.enableLights(true);
        channel.setLightColor(Color.RED);
        builder.setChannelId(channel_id);
        // The channel is created on every build. Creating a channel whose id already exists does
        // not change its importance or light settings, so edits to those above only take effect
        // with a new channel id or a fresh install.
        manager.createNotificationChannel(channel);
        return builder;
    }

    /**
     * The first Context passed fixes the cached manager; later contexts are ignored.
     */
    public NotificationManager getNotificationManager(Context context) {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return notificationManager;
    }

    public void showNotificationData(Context context, Map<String, String> data) throws JSONException {
        // Without category_id, nothing is tracked or shown.
        if (data.containsKey("category_id")) {
            // Category 2 posts no notification here. It only logs the event and raises
            // notification_count and purchase_push_count; for example, 2 and 7 become 3 and 8.
            if (data.get("category_id").equals("2")) {
                // The first element is app for the purchase and daily categories and fcm for the
                // promotion and general ones.
                String[] params = {"app", "show", "", "purchase"};
                firebaseTracker.track(context, FirebaseTracker.MCA_NOTIFICATION, params);
                SharedPreferences setting = context.getSharedPreferences("AppSettings", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = setting.edit();
                if (setting.contains("notification_count")) {
                    ShortcutBadger.applyCount(context, setting.getInt("notification_count", 0) + 1);
                    editor.putInt("notification_count", setting.getInt("notification_count", 0) + 1);
                } else {
                    editor.putInt("notification_count", 1);
                    ShortcutBadger.applyCount(context, 1);
                }
                if (setting.contains("purchase_push_count")) {
                    int push_count = setting.getInt("purchase_push_count", 0) + 1;
                    editor.putInt("purchase_push_count", push_count);
                } else {
                    editor.putInt("purchase_push_count", 1);
                }
                // One apply covers both counters, so they are saved together.
                editor.apply();
            } else if (data.get("category_id").equals("4")) {
                String[] params = {"app", "show", "", "daily_notification"};
                firebaseTracker.track(context, FirebaseTracker.MCA_NOTIFICATION, params);
                setNotificationType(context, data);
            } else if (data.get("category_id").equals("0")) {
                String[] params = {"fcm", "show", "", "promotion"};
                firebaseTracker.track(context, FirebaseTracker.MCA_NOTIFICATION, params);
                setNotificationType(context, data);
            } else if (data.get("category_id").equals("21")) {
                String[] params = {"fcm", "show", "", "combopromotion"};
                firebaseTracker.track(context, FirebaseTracker.MCA_NOTIFICATION, params);
                setNotificationType(context, data);
            } else if (data.get("category_id").equals("22")) {
                String[] params = {"fcm", "show", "", "transitpromotion"};
                firebaseTracker.track(context, FirebaseTracker.MCA_NOTIFICATION, params);
                setNotificationType(context, data);
            } else if (data.get("category_id").equals("6")) {
                String[] params = {"fcm", "show", "", "general"};
                firebaseTracker.track(context, FirebaseTracker.MCA_NOTIFICATION, params);
                setNotificationType(context, data);
            } else {
                // Any other category only raises the badge count; no notification is posted.
                setNotificationCount(context);
            }
        }
    }

    /**
     * Posts a standalone purchase notification on channel 1002 that opens YourOrdersActivity; it
     * does not touch the badge or preferences.
     */
    public void showPurchaseNotification(Context context, String title, String message) {
        int importance;
        NotificationChannel channel;
        String CHANNEL_ID1 = "1002";
        String CHANNEL_NAME = "NOTIFICATION_CHANNEL_NAME";
        Intent intent = new Intent(context, YourOrdersActivity.class);
        NotificationManager manager = getNotificationManager(context);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // addFlags keeps the two flags set on the line above and adds NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent mainActivity = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        // BigTextStyle shows the full message when the notification is expanded instead of a
        // single truncated line.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID1)
                .setSmallIcon(R.drawable.alvorio_app_tray_icon)
                .setContentTitle(title)
                .setContentText(message)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setAutoCancel(true)
                .setColor(ContextCompat.getColor(context, R.color.colorAccent))
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setContentIntent(mainActivity)
                .setChannelId(CHANNEL_ID1);
        importance = NotificationManager.IMPORTANCE_HIGH;
        channel = new NotificationChannel(CHANNEL_ID1, CHANNEL_NAME, importance);

        channel.enableLights(true);
        channel.setLightColor(Color.RED);
        builder.setChannelId(CHANNEL_ID1);
        manager.createNotificationChannel(channel);
        // This uses the same time-based id as the other posts, so purchase notifications stack
        // rather than replace each other.
        manager.notify((int) System.currentTimeMillis(), builder.build());
    }
}
