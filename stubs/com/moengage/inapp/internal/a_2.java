// Stand-in for MoEngage InApp's ActionHandler (R8 name a_2): n = perform a campaign action; the
// only action this stand-in performs is dismissing the campaign view.
package com.moengage.inapp.internal;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.moengage.core.internal.model.SdkInstance;
import com.moengage.inapp.internal.model.CampaignPayload;

public final class a_2 {
    public final Activity a;
    public final SdkInstance b;

    public a_2(Activity activity, SdkInstance instance) {
        this.a = activity;
        this.b = instance;
    }

    public void n(View view, CampaignPayload payload, com.moengage.inapp.model.actions.a_2 action) {
        if ("dismiss".equals(action.a) && view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
