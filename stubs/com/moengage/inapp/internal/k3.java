// Stand-in for MoEngage InApp's InAppController (R8 name k3): d_3 = campaign store (G = campaigns
// for an event; none without a MoEngage server), b = pick a campaign, a = build its payload,
// c(...) = hand a self-handled campaign to its listener, c = view handler holder.
package com.moengage.inapp.internal;

import android.content.Context;

import com.moengage.core.internal.model.SdkInstance;
import com.moengage.inapp.internal.model.CampaignPayload;
import com.moengage.inapp.internal.model.meta.j;

import java.util.ArrayList;
import java.util.List;

public final class k3 {
    public final Context a;
    public final SdkInstance b_2;
    public final Store d_3 = new Store();
    public final Views c = new Views();

    public k3(Context context, SdkInstance instance) {
        this.a = context;
        this.b_2 = instance;
    }

    public j b(List<j> campaigns) {
        return campaigns.isEmpty() ? null : campaigns.get(0);
    }

    public CampaignPayload a(j campaign, com.moengage.inapp.internal.model.t event) {
        return null;
    }

    public void c(com.moengage.inapp.internal.model.p campaign, com.moengage.inapp.listeners.b listener) {
        if (listener != null) {
            listener.a(campaign);
        }
    }

    public static final class Store {
        public final List<j> campaigns = new ArrayList<>();

        public List<j> G(String eventName) {
            return new ArrayList<>(campaigns);
        }
    }

    public static final class Views {
        public final ViewHandler c = new ViewHandler();
    }

    /** Would render a campaign; without a campaign server there is none to render. */
    public static final class ViewHandler {
        public void b(Context context, j campaign, CampaignPayload payload) {
        }
    }
}
