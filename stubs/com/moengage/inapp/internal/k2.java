// Stand-in for MoEngage InApp's nudge display handler (R8 name k2): b(instance) = the handler,
// g = show a nudge campaign (none are served here).
package com.moengage.inapp.internal;

import android.content.Context;

import com.moengage.core.internal.model.SdkInstance;
import com.moengage.inapp.internal.model.CampaignPayload;

public final class k2 {
    private static final k2 INSTANCE = new k2();

    public static k2 b(SdkInstance instance) {
        return INSTANCE;
    }

    public void g(Context context, com.moengage.inapp.internal.model.meta.j campaign, CampaignPayload payload, com.moengage.inapp.listeners.b listener) {
    }
}
