// Stand-in for an R8-merged class of the com.cyvazo session-recorder SDK (ea). The recorder is not
// part of this build: f(ea) has no recording to hand the object to, so it does nothing.
package com.cyvazo;

public final class ea {
    public static void f(ea recorder) {
    }
}
