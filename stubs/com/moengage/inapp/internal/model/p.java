// Stand-in for MoEngage InApp's self-handled campaign payload (R8 name p): b = the campaign's content.
package com.moengage.inapp.internal.model;

public final class p extends CampaignPayload {
    public final String b;

    public p(String campaignId, String content) {
        super(campaignId, "SELF_HANDLED");
        this.b = content;
    }
}
