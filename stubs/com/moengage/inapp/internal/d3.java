// Stand-in for MoEngage InApp's utilities (R8 name d3): b = in-app enabled for the instance,
// k = refresh the in-app state (nothing to fetch), c = event attributes merged with device
// attributes, g = campaign is a nudge.
package com.moengage.inapp.internal;

import android.content.Context;

import com.moengage.core.internal.model.SdkInstance;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

public final class d3 {
    public static boolean b(Context context, SdkInstance instance) {
        return instance.c.a;
    }

    public static void k(Context context, SdkInstance instance) {
    }

    public static JSONObject c(JSONObject eventAttributes, JSONObject deviceAttributes) {
        JSONObject merged = new JSONObject();
        try {
            for (JSONObject source : new JSONObject[] {eventAttributes, deviceAttributes}) {
                for (Iterator<String> keys = source.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    merged.put(key, source.get(key));
                }
            }
        } catch (JSONException ignored) {
        }
        return merged;
    }

    public static boolean g(com.moengage.inapp.internal.model.meta.j campaign) {
        return false;
    }
}
