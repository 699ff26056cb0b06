// Stand-in for MoEngage's InitConfig (R8 name a_2): e = log config, l = the authorization config
// holder (l.b.a = authorization enabled).
package com.moengage.core.internal.initialisation;

public final class a_2 {
    public final String appId;
    public com.moengage.core.config.h e = new com.moengage.core.config.h(3, false);
    public final Network l = new Network();

    public a_2(String appId) {
        this.appId = appId;
    }

    public static final class Network {
        public final Authorization b = new Authorization();
    }

    public static final class Authorization {
        public boolean a;
    }
}
