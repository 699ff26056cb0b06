// Stand-in for d, R8's name for firebase-perf's ApplicationProcessState (not served).
package com.google.firebase.perf.v1;

public enum d {
    APPLICATION_PROCESS_STATE_UNKNOWN,
    FOREGROUND,
    BACKGROUND,
    FOREGROUND_BACKGROUND
}
