// Stand-in for firebase-perf's Timer (not served): d = its wall-clock start in microseconds, b(end)
// = the microseconds from this timer to end.
package com.google.firebase.perf.util;

/**
 * A Timer made here holds zero for both times, so b gives 0 unless the fields are set by hand; the
 * library's no-argument Timer records the moment it is built.
 */
public class Timer {
    public long d;
    public long e;

    public long b(Timer end) {
        return end.e - e;
    }
}
