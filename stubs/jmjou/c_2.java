// Stand-in for c_2, the PhonePe intent SDK's preference store under its R8 name (not served): b() = its SharedPreferences, e(key, value) = store a value.
package jmjou;

import android.content.Context;
import android.content.SharedPreferences;

public class c_2 implements b {
    private final SharedPreferences preferences;

    public c_2(Context context) {
        this.preferences = context.getSharedPreferences("phonepe_sdk", Context.MODE_PRIVATE);
    }

    public SharedPreferences b() {
        return preferences;
    }

    public void e(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
