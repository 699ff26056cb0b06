/*
 * A bean for a stored profile, built through its no-arg constructor and setters and read back
 * through getters; getUserDobDateTime joins the birth date and time into a Calendar. The statics
 * are separate from any instance. OPTED_PROFILE is a process-wide field. The notification methods
 * all read and write one boolean in the "AppSettings" preferences: setNotificationsEnabled writes
 * it, resetNotifications removes it, and isNotificationsActive combines it with the system's own
 * permission.
 */
package com.alvorio.dailyhoroscope.model;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.core.app.NotificationManagerCompat;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * One user profile as stored in User_table: name, birth data (dob "dd-MM-yyyy", tob), place, the
 * place JSON sent to the servers, and the cached horoscopes. The statics hold the profile the user
 * opted for and the notification setting.
 */
public class UserVarients implements Serializable {

    /** Id of the profile the user last added or picked; 0 when none. */
    public static long OPTED_PROFILE = 0;

    /**
     * Both constants name the single store and key that the four notification methods share.
     */
    private static final String SETTINGS = "AppSettings";
    private static final String NOTIFICATIONS_ENABLED = "notificationsEnabled";

    private long userId;
    private String userName;
    private String userDob;
    private String userTob;
    private String userPob;
    private String userGender;
    private String userLang;
    private String userPlaceJson;
    private String horoscopeStyle;
    private String userHoroscope;
    private String userDailyHoroscope;

    public UserVarients() {
    }

    /**
     * A plain static write held in memory only; static fields are never part of a serialized
     * instance.
     */
    public static void setOptedProfile(long profileId) {
        OPTED_PROFILE = profileId;
    }

    /** Notifications are on until the user turns them off. */
    public static boolean isNotificationsEnabled(Context context) {
        return context.getSharedPreferences(SETTINGS, Context.MODE_PRIVATE).getBoolean(NOTIFICATIONS_ENABLED, true);
    }

    public static void setNotificationsEnabled(Context context, boolean enabled) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a read straight after already sees the new value.
        context.getSharedPreferences(SETTINGS, Context.MODE_PRIVATE).edit().putBoolean(NOTIFICATIONS_ENABLED, enabled).apply();
    }

    /** On in the app's settings and allowed by the system. */
    public static boolean isNotificationsActive(Context context) {
        // Short-circuits: when the app setting is off, the system is never asked.
        return isNotificationsEnabled(context) && NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /** Back to the default (on). */
    public static void resetNotifications(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(SETTINGS, Context.MODE_PRIVATE).edit();
        // Removing the key rather than writing true lets the read fall back to its default.
        editor.remove(NOTIFICATIONS_ENABLED).apply();
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    /**
     * Widens into the same long field, e.g. 7 becomes 7L.
     */
    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserDob() {
        return userDob;
    }

    public void setUserDob(String userDob) {
        this.userDob = userDob;
    }

    public String getUserTob() {
        return userTob;
    }

    public void setUserTob(String userTob) {
        this.userTob = userTob;
    }

    public String getUserPob() {
        return userPob;
    }

    public void setUserPob(String userPob) {
        this.userPob = userPob;
    }

    public String getUserGender() {
        return userGender;
    }

    public void setUserGender(String userGender) {
        this.userGender = userGender;
    }

    public String getUserLang() {
        return userLang;
    }

    public void setUserLang(String userLang) {
        this.userLang = userLang;
    }

    public String getUserPlaceJson() {
        return userPlaceJson;
    }

    public void setUserPlaceJson(String userPlaceJson) {
        this.userPlaceJson = userPlaceJson;
    }

    public String getHoroscopeStyle() {
        return horoscopeStyle;
    }

    public void setHoroscopeStyle(String horoscopeStyle) {
        this.horoscopeStyle = horoscopeStyle;
    }

    public String getUserHoroscope() {
        return userHoroscope;
    }

    public void setUserHoroscope(String userHoroscope) {
        this.userHoroscope = userHoroscope;
    }

    public String getUserDailyHoroscope() {
        return userDailyHoroscope;
    }

    public void setUserDailyHoroscope(String userDailyHoroscope) {
        this.userDailyHoroscope = userDailyHoroscope;
    }

    /**
     * Date and time of birth from userDob ("dd-MM-yyyy") and userTob ("HH:mm:ss" or "HH:mm"), or
     * null when they don't parse.
     */
    public Calendar getUserDobDateTime() {
        // If either part is null, no parse is attempted at all.
        if (userDob == null || userTob == null) {
            return null;
        }
        // The seconds pattern must come first. DateFormat.parse(String) accepts a matching prefix,
        // so trying "HH:mm" first would read "14:30:15" as 14:30 and drop the seconds.
        for (String pattern : new String[]{"dd-MM-yyyy HH:mm:ss", "dd-MM-yyyy HH:mm"}) {
            try {
                Calendar calendar = Calendar.getInstance();
                // Locale.ENGLISH keeps digit parsing independent of the device locale, and
                // trimming lets stray spaces pass. For example, "05-03-1990" with "14:30" fails
                // the first pattern and parses on the second, in the device's default time zone.
                calendar.setTime(new SimpleDateFormat(pattern, Locale.ENGLISH).parse(userDob.trim() + " " + userTob.trim()));
                return calendar;
            } catch (ParseException ignored) {
            }
        }
        return null;
    }
}
