/*
 * Runs one of two jobs picked by the type code. Type 0 is posted by InitialisationTask to
 * GlobalResources.mainThreadHandler at the end of initialisation, and notifies the
 * InitialisationListener registered for the instance's app id. Other types call a on a
 * TempSensorBreadcrumbsIntegration with y3 options, guarded by the monitor of i and the flag h.
 */
package com.moengage.core.internal.initialisation;

import com.moengage.core.internal.global.GlobalCache;
import com.moengage.core.internal.logger.Logger;
import com.moengage.core.internal.model.SdkInstance;
import com.moengage.core.internal.utils.CoreUtils;
import com.moengage.core.listeners.InitialisationListener;

import io.sentry.android.core.TempSensorBreadcrumbsIntegration;
import io.sentry.y3;

public final class CallbackTask implements Runnable {
    public final Object argument;
    public final Object target;
    public final int type;

    public CallbackTask(int type, Object target, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                SdkInstance sdkInstance = (SdkInstance) this.target;
                InitialisationHandler handler = (InitialisationHandler) this.argument;
                try {
                    com.google.android.play.core.assetpacks.internal.c_2 companion = Logger.companion;
                    Logger.Global.print(0, new n(handler), 3);
                    GlobalCache globalCache = GlobalCache.INSTANCE;
                    final String appId = sdkInstance.instanceMeta.appId;
                    globalCache.getClass();
                    // The listener map is keyed by app id; with no entry the lookup gives null and
                    // no callback happens.
                    final InitialisationListener listener = (InitialisationListener) GlobalCache.initListeners.get(appId);
                    if (listener != null) {
                        // Account meta is built from the instance before onInitialised is called.
                        CoreUtils.buildAccountMeta(sdkInstance);
                        listener.onInitialised();
                    }
                    return;
                } catch (Throwable throwable) {
                    sdkInstance.logger.logThrowable(1, throwable, new o(handler));
                    return;
                }
            default:
                TempSensorBreadcrumbsIntegration integration = (TempSensorBreadcrumbsIntegration) this.target;
                y3 options = (y3) this.argument;
                // a is called only while h reads false under the monitor of i.
                synchronized (integration.i) {
                    if (!integration.h) {
                        integration.a(options);
                    }
                }
                return;
        }
    }
}
