// Stand-in for MoEngage InApp's trigger Evaluator (R8 name u0): a campaign triggers when its trigger
// names the tracked event.
package com.moengage.inapp.internal;

import com.moengage.core.internal.model.SdkInstance;

import org.json.JSONObject;

public final class u0 {
    public final SdkInstance a;

    public u0(SdkInstance instance) {
        this.a = instance;
    }

    public boolean a(com.moengage.inapp.internal.model.meta.m trigger, com.moengage.core.internal.model.l event, JSONObject attributes) {
        return trigger.a != null && trigger.a.contains(event.a);
    }
}
