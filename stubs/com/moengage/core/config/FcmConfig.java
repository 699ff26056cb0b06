// Stand-in for MoEngage's FcmConfig (core): whether the SDK registers for the FCM token itself.
package com.moengage.core.config;

public final class FcmConfig {
    public final boolean isRegistrationEnabled;

    public FcmConfig(boolean isRegistrationEnabled) {
        this.isRegistrationEnabled = isRegistrationEnabled;
    }
}
