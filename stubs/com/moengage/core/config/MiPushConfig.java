// Stand-in for MoEngage's MiPushConfig (core): Xiaomi push app id, app key and registration flag.
package com.moengage.core.config;

public final class MiPushConfig {
    public final String appId;
    public final String appKey;
    public final boolean isRegistrationEnabled;

    public MiPushConfig(String appId, String appKey, boolean isRegistrationEnabled) {
        this.appId = appId;
        this.appKey = appKey;
        this.isRegistrationEnabled = isRegistrationEnabled;
    }
}
