// Stand-in for MoEngage PushBase's PushCampaign: a stored push campaign.
package com.moengage.pushbase.model;

public class PushCampaign {
}
