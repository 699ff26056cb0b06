// Stand-in for MoEngage InApp's stored campaign (R8 name j): b = campaign id, d = its meta
// (d.h = trigger, null when the campaign has none).
package com.moengage.inapp.internal.model.meta;

public final class j {
    public final String b;
    public final Meta d;

    public j(String campaignId, m trigger) {
        this.b = campaignId;
        this.d = new Meta(trigger);
    }

    public static final class Meta {
        public final m h;

        Meta(m trigger) {
            this.h = trigger;
        }
    }
}
