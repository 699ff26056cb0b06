// Stand-in for MoEngage PushBase's LocalRepositoryImpl: the push store of one SDK instance.
package com.moengage.pushbase.internal.repository.local;

import android.content.Context;

import com.moengage.core.internal.model.SdkInstance;

public class LocalRepositoryImpl {
    public final Context context;
    public final SdkInstance sdkInstance;

    public LocalRepositoryImpl(Context context, SdkInstance sdkInstance) {
        this.context = context;
        this.sdkInstance = sdkInstance;
    }
}
