// Stand-in for an R8-merged Xiaomi MiPush utility class (c0) used with MoEngage: j() = the current
// time in milliseconds.
package com.xiaomi.push;

public final class c0 {
    public static long j() {
        return System.currentTimeMillis();
    }
}
