// Stand-in for an R8-merged class of the com.cyvazo session-recorder SDK (x4, nested b). The recorder
// is not part of this build: b.b(b, exception) reports the exception to the log only.
package com.cyvazo;

import android.util.Log;

public final class x4 {
    public static final class b {
        public static void b(b recorder, Exception exception) {
            Log.w("Recorder", "Recording failed", exception);
        }
    }
}
