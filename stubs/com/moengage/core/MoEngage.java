// Stand-in for MoEngage's MoEngage SDK entry (core): the builder the app configures and the default instance.
package com.moengage.core;

import android.content.Context;

import com.moengage.core.config.FcmConfig;
import com.moengage.core.config.MiPushConfig;
import com.moengage.core.config.NotificationConfig;

public final class MoEngage {
    private static MoEngage defaultInstance;

    public final Builder builder;

    public MoEngage(Builder builder) {
        this.builder = builder;
    }

    /** Installs the default instance; its context is the one listeners are called with. */
    public static void initialiseDefaultInstance(MoEngage moEngage) {
        // This stub only stores the instance and registers an SdkInstance for its app id in h0,
        // unlike the MoEngage SDK, which also starts its own initialisation work.
        defaultInstance = moEngage;
        com.moengage.core.internal.h0.c = new com.moengage.core.internal.model.SdkInstance(moEngage.builder.appId);
    }

    public static MoEngage getDefaultInstance() {
        return defaultInstance;
    }

    public static final class Builder {
        public final Context context;
        public final String appId;
        public NotificationConfig notificationConfig;
        public FcmConfig fcmConfig;
        public MiPushConfig miPushConfig;

        public Builder(Context context, String appId) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            this.appId = appId;
        }

        public Builder configureNotificationMetaData(NotificationConfig config) {
            this.notificationConfig = config;
            return this;
        }

        public Builder configureFcm(FcmConfig config) {
            this.fcmConfig = config;
            return this;
        }

        public Builder configureMiPush(MiPushConfig config) {
            this.miPushConfig = config;
            return this;
        }
    }
}
