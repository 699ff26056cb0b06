// Stand-in for MoEngage's global device-attribute source (R8 name a_2): a = the device attributes
// in-app campaigns are matched against.
package com.moengage.core.internal.global;

import android.content.Context;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

public final class a_2 {
    public static JSONObject a(Context context) {
        JSONObject json = new JSONObject();
        try {
            json.put("os", "ANDROID");
            json.put("os_version", Build.VERSION.SDK_INT);
            json.put("manufacturer", Build.MANUFACTURER);
        } catch (JSONException ignored) {
        }
        return json;
    }
}
