/*
 * Declares the local persistence operations that the repository exposes through its
 * localDataSource field. These cover batches, events, attributes, key-value and key-store entries,
 * stored identifiers, sync and launch state, remote config and analytics data. InitialisationTask
 * reads isLogEnabled from it to decide whether to force the log config.
 */
package com.moengage.core.internal.repository.local;

import com.moengage.core.internal.model.DeviceConfig;
import com.moengage.core.internal.model.KeyValueData;
import com.moengage.core.internal.model.RemoteConfigData;
import com.moengage.core.internal.model.SdkInstance;
import com.moengage.core.internal.model.UserDetails;
import com.moengage.core.internal.model.analytics.AnalyticsData;
import com.moengage.core.internal.model.database.entity.AttributeEntity;
import com.moengage.core.internal.model.database.entity.BatchEntity;
import com.moengage.core.internal.model.database.entity.EventEntity;
import com.moengage.core.internal.model.database.entity.KeyStoreEntity;
import com.moengage.core.internal.model.network.NetworkState;
import com.moengage.core.internal.model.reports.ReportsData;

import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public interface LocalDataSource {
    void clearAll();

    long insertBatch(BatchEntity batch);

    void deleteBatchById(int id);

    int deleteBatch(BatchEntity batch);

    KeyValueData getKeyValueData(String key);

    void insertAttribute(AttributeEntity attribute);

    long getLastSyncTime();

    /**
     * Declares JSONException, which callers must catch or pass on.
     */
    DeviceConfig getDeviceConfig() throws JSONException;

    void setLastSyncTime(long time);

    NetworkState getNetworkState();

    void saveValue(String key, String value);

    boolean isEnabled();

    AttributeEntity getAttribute(String name);

    boolean isSyncPending();

    String getPushToken();

    void updateAttribute(AttributeEntity attribute);

    ReportsData getReports();

    String getUserId();

    void setLastEventTime(long time);

    String getUniqueId();

    JSONObject getDeviceInfoJson(SdkInstance sdkInstance) throws JSONException;

    long insertEvent(EventEntity event);

    void clearEvents();

    void saveAnalytics(AnalyticsData analyticsData);

    RemoteConfigData getRemoteConfig();

    void setEnabled(boolean enabled);

    boolean isInitialised();

    UserDetails getUserDetails();

    void clearCache();

    String getPushIdentifier();

    Set<String> getRegisteredKeys();

    boolean isFirstLaunch();

    void setPushToken(String token);

    void saveKeyValue(KeyValueData keyValueData);

    int updateBatch(BatchEntity batch);

    long getFirstInstallTime();

    void setRegisteredKeys(Set<String> keys);

    /**
     * Raw List: the signature gives callers no element type, so each element must be cast.
     */
    List getPendingEvents();

    long getBatchCount();

    /**
     * InitialisationTask calls this through the repository; a true result replaces
     * initConfig.logConfig with LogConfig(5, true).
     */
    boolean isLogEnabled();

    void setSyncPending(boolean pending);

    boolean isPushEnabled();

    long insertKeyStoreEntry(KeyStoreEntity entry);

    void deleteExpiredEvents();

    long getEventCount();

    void refreshCache();

    AnalyticsData getAnalyticsData();

    androidx.room.i getDatabaseQueryBuilder();

    void deleteKey(String key);

    /**
     * Takes a query builder of the same androidx.room.i type that getDatabaseQueryBuilder returns,
     * along with the user details and SdkInstance, and may throw JSONException.
     */
    JSONObject getUserJson(UserDetails userDetails, androidx.room.i queryBuilder, SdkInstance sdkInstance) throws JSONException;

    void resetStorage();

    int getPendingEventCount();

    String getAnonymousId();

    long insertKeyStoreEntries(List<KeyStoreEntity> entries);

    void deleteEventsById(int id);

    String getAppIdentifier();

    void deleteOldData();

    void deleteEventsBefore(long time);

    void clearPreferences();

    void cleanup();

    int getRetryCount();

    /**
     * Also a raw List, like getPendingEvents.
     */
    List getAttributes();
}
