/*
 * Static wrappers around one private preference file for strings, booleans and ints, plus two
 * string-set helpers that take the file name from the caller. Writes use apply(), so the in-memory
 * values change at once and reach disk later; a read right after a write in the same process sees
 * the new value.
 */
package com.alvorio.dailyhoroscope.data.preference;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * App-wide preference helpers. Everything lives in "sharedPreferenceHoroscope", the file
 * StaticMethods.setLanguageCode writes "AppLanguage" to and getLanguageCode reads back from here.
 */
public class SharedPreferenceMethods {

    private static final String PREFERENCE_FILE = "sharedPreferenceHoroscope";

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCE_FILE, Context.MODE_PRIVATE);
    }

    public static String getFromSharedPreference(Context context, String key) {
        String value = getPreferences(context).getString(key, "");
        // The check means callers never see null and can test for "" alone.
        return value == null ? "" : value;
    }

    public static void setToSharedPreference(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).apply();
    }

    public static void setInputToSharedPreference(Context context, String key, String value) {
        // Delegates unchanged, so both names write the same key in the same file.
        setToSharedPreference(context, key, value);
    }

    public static void removeSharedPreference(Context context, String key) {
        getPreferences(context).edit().remove(key).apply();
    }

    public static boolean getBoolean(Context context, String key) {
        return getPreferences(context).getBoolean(key, false);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static void removeBoolean(Context context, String key) {
        // Removal is by key whatever type is stored, so this and removeIntegerSharedPreference act
        // exactly like removeSharedPreference.
        removeSharedPreference(context, key);
    }

    public static int getIntFromSharedPreference(Context context, String key) {
        // A missing key reads as 0; a key holding a non-int value makes getInt throw
        // ClassCastException.
        return getPreferences(context).getInt(key, 0);
    }

    public static void setIntToSharedPreference(Context context, String key, int value) {
        getPreferences(context).edit().putInt(key, value).apply();
    }

    public static void removeIntegerSharedPreference(Context context, String key) {
        removeSharedPreference(context, key);
    }

    /**
     * True until the flag is cleared with setBoolean(key, false) (LauncherActivity clears
     * IS_FIRST_LAUNCH once the install referrer is read).
     */
    public static boolean isFirstLaunch(Context context, String key) {
        // Reading with default true means a key that was never written, or was removed, counts as
        // a first launch.
        return getPreferences(context).getBoolean(key, true);
    }

    public static Set<String> getStringSetSharedPreference(Context context, String file, String key) {
        // A set returned by getStringSet should not be modified in place; copy it before changing
        // it and storing it again with setHashsetSharedPreference.
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getStringSet(key, new HashSet<String>());
    }

    public static void setHashsetSharedPreference(Context context, String file, Set<String> values, String key) {
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putStringSet(key, values).apply();
    }
}
