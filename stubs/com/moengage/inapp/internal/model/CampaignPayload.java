// Stand-in for MoEngage InApp's campaign payload base: a = campaign id, g() = template type.
package com.moengage.inapp.internal.model;

public abstract class CampaignPayload {
    public final String a;
    private final String templateType;

    protected CampaignPayload(String campaignId, String templateType) {
        this.a = campaignId;
        this.templateType = templateType;
    }

    public String g() {
        return templateType;
    }
}
