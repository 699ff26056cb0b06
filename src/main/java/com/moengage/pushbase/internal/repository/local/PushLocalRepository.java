/*
 * Declares local storage for push campaigns and payload bundles: adding, reading, updating,
 * counting and deleting campaigns by id or by limit, storing and reading payloads, and keeping an
 * enabled flag and a last sync key.
 */
package com.moengage.pushbase.internal.repository.local;

import android.os.Bundle;

import com.moengage.pushbase.model.PushCampaign;

import java.util.List;

public interface PushLocalRepository {

    long insertCampaign(PushCampaign pushCampaign);

    boolean hasCampaign(String campaignId);

    long getLastUpdateTime(String campaignId);

    long updateCampaign(PushCampaign pushCampaign, long lastUpdateTime);

    PushCampaign getCampaign(String campaignId);

    void deleteCampaign(String campaignId);

    void deleteCampaigns(int limit);

    void deleteOldCampaigns(int number);

    int getCount();

    int getPendingCount();

    List<Bundle> getAllPayloads();

    int insertPayload(Bundle bundle);

    Bundle getPayload(String id);

    void setEnabled(boolean enabled);

    boolean isEnabled();

    String getLastSyncKey();
}
