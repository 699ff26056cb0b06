// Stand-in for MoEngage InApp's CampaignMeta: the campaign id.
package com.moengage.inapp.internal.model.meta;

public class CampaignMeta {
    public final String campaignId;

    public CampaignMeta(String campaignId) {
        this.campaignId = campaignId;
    }
}
