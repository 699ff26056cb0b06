// Stand-in for the PhonePe UPI SDK's preference store (R8 name jmjou.c; not served): b() its
// SharedPreferences, e(key, value) writes a string.
package jmjou;

import android.content.SharedPreferences;

public class c_2 extends b {
    private final SharedPreferences preferences;

    public c_2(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public SharedPreferences b() {
        return preferences;
    }

    public void e(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
