// Stand-in for MoEngage InApp's ViewEngine (R8 name b3): l = activity, n_2 = SDK instance,
// m = campaign view, d_3 = campaign payload.
package com.moengage.inapp.internal.engine;

import android.app.Activity;
import android.view.View;

import com.moengage.core.internal.model.SdkInstance;
import com.moengage.inapp.internal.model.CampaignPayload;

public final class b3 {
    public final Activity l;
    public final SdkInstance n_2;
    public View m;
    public final CampaignPayload d_3;

    public b3(Activity activity, SdkInstance instance, CampaignPayload payload) {
        this.l = activity;
        this.n_2 = instance;
        this.d_3 = payload;
    }
}
