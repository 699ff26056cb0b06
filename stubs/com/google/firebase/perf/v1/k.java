// Stand-in for k, R8's name for firebase-perf's PerfSession proto (not served).
package com.google.firebase.perf.v1;

public final class k {
}
