/*
 * Holds two local push repositories side by side, each built from the same Context and one of the
 * two SdkInstance arguments, both created in the constructor and never reassigned.
 */
package com.moengage.pushbase.internal.repository.local;

import android.content.Context;

import com.moengage.core.internal.model.SdkInstance;
import com.moengage.core.internal.storage.database.DbAdapter;

public final class LocalRepositoryPair {

    public final LocalRepositoryImpl primaryRepository;

    public final LocalRepositoryImpl secondaryRepository;

    public LocalRepositoryPair(
        final Context context,
        final SdkInstance primaryInstance,
        final SdkInstance secondaryInstance,
        final DbAdapter primaryStorage,
        final DbAdapter secondaryStorage
    ) {
        primaryRepository = new LocalRepositoryImpl(context, primaryInstance);
        secondaryRepository = new LocalRepositoryImpl(context, secondaryInstance);
    }
}
