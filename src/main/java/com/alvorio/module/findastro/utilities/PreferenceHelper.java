/*
 * Static access to SharedPreferences in private mode, keyed by file name and key. Writes use
 * apply, so the in-memory value changes at once and the disk write happens later. getUserProfile
 * reads the JSON string under "user" in "FindAstroModule" through getString and parses it with
 * Gson.
 */
package com.alvorio.module.findastro.utilities;

import android.content.Context;

import com.google.gson.Gson;

/**
 * The module's preference files: the "FindAstroModule" file its entry fragment fills, and the parent
 * app's file named there. save and put are the same writes under the names the screens call.
 */
public final class PreferenceHelper {
    private PreferenceHelper() {
    }

    public static void saveString(Context context, String file, String key, String value) {
        // A null context skips the write silently.
        if (context != null) {
            context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).apply();
        }
    }

    public static void putString(Context context, String file, String key, String value) {
        saveString(context, file, key, value);
    }

    public static void saveBoolean(Context context, String file, String key, boolean value) {
        if (context != null) {
            context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
        }
    }

    public static void putBoolean(Context context, String file, String key, boolean value) {
        saveBoolean(context, file, key, value);
    }

    /** The stored string, or "" when there is none. */
    public static String getString(Context context, String file, String key) {
        if (context == null) {
            return "";
        }
        // The "" default also covers a missing key, so callers cannot tell an absent value from an
        // empty one.
        String value = context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, "");
        return value == null ? "" : value;
    }

    /** The profile the entry fragment stored as JSON under "user", or an empty profile. */
    public static UserProfile getUserProfile(Context context) {
        UserProfile profile = null;
        String json = getString(context, "FindAstroModule", "user");
        if (!json.isEmpty()) {
            // Malformed JSON is not caught here, so Gson's parse exception reaches the caller.
            profile = new Gson().fromJson(json, UserProfile.class);
        }
        // Example: with nothing stored, getString gives "", parsing is skipped, and a new
        // UserProfile with null strings and userId 0 is returned.
        return profile == null ? new UserProfile() : profile;
    }
}
