// Stand-in for MoEngage's LogConfig (R8 name h): log level and whether logging is on in release builds.
package com.moengage.core.config;

public final class h {
    public final int a;
    public final boolean b;

    public h(int level, boolean isEnabledForReleaseBuild) {
        this.a = level;
        this.b = isEnabledForReleaseBuild;
    }
}
