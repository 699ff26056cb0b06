// Stand-in for Play Core 1.x's internal provider interface under its shortened name (not served).
package com.google.android.play.core.appupdate.internal;

public interface c_2 {
    Object zza();
}
