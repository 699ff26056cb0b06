/*
 * Builds two m0 objects from the same context at construction, one bound to the primary
 * SdkInstance and one to the secondary, and keeps both in final fields alongside a fixed tag.
 */
package com.moengage.core.internal.repository.local;

import android.content.Context;

import com.android.billingclient.api.m0;
import com.moengage.core.internal.model.SdkInstance;
import com.moengage.core.internal.storage.database.DbAdapter;

public final class LocalStorageHolder {
    /** Log tag of the table migrations (read by the Migrate*Log messages). */
    public final String tag = "Core_MigrationHelper";
    public final m0 primaryStorage;
    public final m0 secondaryStorage;

    public LocalStorageHolder(Context context, SdkInstance primaryInstance, SdkInstance secondaryInstance,
            DbAdapter primaryAdapter, DbAdapter secondaryAdapter) {
        this.primaryStorage = new m0(context, primaryInstance);
        this.secondaryStorage = new m0(context, secondaryInstance);
    }
}
