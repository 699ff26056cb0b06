// Stand-in for MoEngage's report batch data (R8 name b).
package com.moengage.core.internal.model.reports;

import org.json.JSONObject;

public final class b {
    public final JSONObject a;

    public b(JSONObject data) {
        this.a = data;
    }
}
