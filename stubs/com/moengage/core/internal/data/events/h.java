// Stand-in for MoEngage's event-attribute transformer (R8 name h): a copy of the attributes JSON.
package com.moengage.core.internal.data.events;

import org.json.JSONException;
import org.json.JSONObject;

public final class h {
    public static JSONObject a(JSONObject attributes) {
        try {
            return attributes == null ? new JSONObject() : new JSONObject(attributes.toString());
        } catch (JSONException e) {
            return new JSONObject();
        }
    }
}
