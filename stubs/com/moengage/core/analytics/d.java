// Stand-in for MoEngage's MoEAnalyticsHelper (R8 name d): user attributes set by the app are kept in
// userAttributes (no MoEngage server). e = one attribute, g = several, b = gender, c = unique id,
// a = a changed unique id (alias).
package com.moengage.core.analytics;

import android.content.Context;

import com.moengage.core.internal.model.SdkInstance;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class d {
    public static final Map<String, Object> userAttributes = new ConcurrentHashMap<>();

    public static void e(Context context, Object value, String name) {
        if (name != null && value != null) {
            userAttributes.put(name, value);
        }
    }

    public static void g(Context context, Map<String, ?> attributes) {
        for (Map.Entry<String, ?> entry : attributes.entrySet()) {
            e(context, entry.getValue(), entry.getKey());
        }
    }

    public static void b(Context context, com.moengage.core.model.f gender) {
        e(context, gender.name().toLowerCase(), "USER_ATTRIBUTE_USER_GENDER");
    }

    public static void c(Context context, String uniqueId, SdkInstance instance) {
        e(context, uniqueId, "USER_ATTRIBUTE_UNIQUE_ID");
    }

    public static void a(Context context, String uniqueId, SdkInstance instance) {
        e(context, uniqueId, "USER_ATTRIBUTE_UNIQUE_ID");
    }
}
