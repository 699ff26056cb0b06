/*
 * Static wrappers that send analytics through two private gateways: track for named events and
 * attribute for user attributes. Events need both a context and h0.c, attributes need only a
 * context, and otherwise either call does nothing. Several public methods forward to others, so
 * the same event can be reached under different names.
 */
package com.alvorio.module.findastro.utilities;

import android.content.Context;

import com.moengage.core.Properties;
import com.moengage.core.internal.h0;
import com.moengage.core.internal.v;

/**
 * The module's analytics: screen and button events and the user's attributes, sent through the
 * default MoEngage instance (nothing is sent while there is none).
 */
public final class UserProfileSync {
    private UserProfileSync() {
    }

    private static void track(Context context, String event, Properties properties) {
        // Without a context or h0.c the event is dropped; nothing is queued or retried here.
        if (context != null && h0.c != null) {
            v.e(h0.c).d(context, event, properties);
        }
    }

    private static void attribute(Context context, Object value, String name) {
        // Unlike track, this does not check h0.c, and the value is passed on even when it is null.
        if (context != null) {
            com.moengage.core.analytics.d.e(context, value, name);
        }
    }

    public static void trackButtonClick(Context context, String button, String screen, String nextScreen, long userId, String utmSource) {
        Properties properties = new Properties();
        properties.a(button, "Button Name");
        properties.a(screen, "Screen Name");
        properties.a(nextScreen, "Next Screen");
        properties.a(userId, "User Id");
        properties.a(utmSource, "utm_source");
        track(context, "Button Action", properties);
    }

    public static void logEvent(Context context, String button, String screen, String nextScreen, long userId, String utmSource) {
        // Identical to trackButtonClick, so a call under either name produces the same Button
        // Action event.
        trackButtonClick(context, button, screen, nextScreen, userId, utmSource);
    }

    public static void trackScreenNavigation(Context context, String button, String screen, String nextScreen, long userId, String utmSource) {
        // Also forwards unchanged, so a navigation is recorded as a Button Action event rather
        // than under its own name.
        trackButtonClick(context, button, screen, nextScreen, userId, utmSource);
    }

    public static void trackEvent(Context context, String event, String url) {
        Properties properties = new Properties();
        properties.a(url, "Url Name");
        track(context, event, properties);
    }

    public static void trackOtpRequest(Context context, String phone, boolean success) {
        Properties properties = new Properties();
        properties.a(phone, "Mobile Number");
        // The boolean becomes the text success or failure; for example, false gives failure.
        properties.a(success ? "success" : "failure", "Status");
        track(context, "OTP Request", properties);
    }

    public static void trackRegistration(Context context) {
        track(context, "Registration", new Properties());
    }

    public static void setPhoneVerified(Context context, String phone, boolean verified) {
        attribute(context, phone, "USER_ATTRIBUTE_USER_MOBILE");
        attribute(context, verified, "Mobile Verified");
    }

    /**
     * The count arrives as a string and is passed on unchanged.
     */
    public static void setLanguageCount(Context context, String count) {
        attribute(context, count, "Language Count");
    }

    public static void pushUserProfile(Context context, UserProfile profile, String email, String token) {
        attribute(context, email, "USER_ATTRIBUTE_USER_EMAIL");
        // The email attribute is sent even when profile is null; only name, birth date and gender
        // come from the profile.
        if (profile != null) {
            attribute(context, profile.userName, "USER_ATTRIBUTE_USER_FIRST_NAME");
            attribute(context, profile.userDob, "Date of Birth");
            attribute(context, profile.userGender, "Gender");
        }
    }
}
