// Stand-in for MoEngage's Event (R8 name l): a = name, b = attributes.
package com.moengage.core.internal.model;

import org.json.JSONObject;

public final class l {
    public final String a;
    public final JSONObject b;

    public l(String name, JSONObject attributes) {
        this.a = name;
        this.b = attributes;
    }
}
