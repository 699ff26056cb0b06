// Stand-in for MoEngage's SdkInstance (core): a = instance meta (a = app id), b = init config,
// c = remote config (a = SDK enabled), d = logger, e = task handler.
package com.moengage.core.internal.model;

public final class SdkInstance {
    public final Meta a;
    public final com.moengage.core.internal.initialisation.a_2 b;
    public final RemoteConfig c;
    public final com.moengage.core.internal.logger.f d;
    public final com.moengage.core.internal.executor.TaskHandler e = new com.moengage.core.internal.executor.TaskHandler();

    public SdkInstance(String appId) {
        this.a = new Meta(appId);
        this.b = new com.moengage.core.internal.initialisation.a_2(appId);
        this.c = new RemoteConfig();
        this.d = new com.moengage.core.internal.logger.f();
    }

    public static final class Meta {
        public final String a;

        Meta(String appId) {
            this.a = appId;
        }
    }

    public static final class RemoteConfig {
        public boolean a = true;
    }
}
