// Stand-in for MoEngage InApp's trigger event (R8 name t): name, time and attributes.
package com.moengage.inapp.internal.model;

import org.json.JSONObject;

public final class t {
    public final String a;
    public final long b;
    public final JSONObject c;

    public t(String eventName, long timestamp, JSONObject attributes) {
        this.a = eventName;
        this.b = timestamp;
        this.c = attributes;
    }
}
