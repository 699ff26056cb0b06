// Stand-in for MoEngage's Logger (R8 name f): an instance logger a(level, throwable, message) and
// b(message) (debug), the
// default-argument form c(logger, level, message, mask), and the global logger a_2 (held in d).
// Levels: 0 info, 1 error, 2 warning, 3+ debug. Messages are lambdas, built only when written.
package com.moengage.core.internal.logger;

import android.util.Log;

import kotlin.jvm.functions.Function0;

public final class f {
    private static final String TAG = "MoEngage";
    public static final a_2 d = new a_2();

    public final void a(int level, Throwable throwable, Function0<String> message) {
        write(level, throwable, message);
    }

    public final void b(Function0<String> message) {
        write(3, null, message);
    }

    public static void c(f logger, int level, Function0<String> message, int mask) {
        logger.a(level, null, message);
    }

    /**
     * Prints every message whatever its level, whereas MoEngage's logger prints only up to the
     * configured log level and, by default, not in release builds.
     */
    static void write(int level, Throwable throwable, Function0<String> message) {
        String text = String.valueOf(message.invoke());
        switch (level) {
            case 1: Log.e(TAG, text, throwable); break;
            case 2: Log.w(TAG, text, throwable); break;
            case 0: Log.i(TAG, text, throwable); break;
            default: Log.d(TAG, text, throwable);
        }
    }

    /** The SDK-wide logger, used where no SDK instance is at hand. */
    public static final class a_2 {
        public static void a(int level, Throwable throwable, Function0<String> message) {
            write(level, throwable, message);
        }

        public static void b(int level, Function0<String> message, int mask) {
            write(level, null, message);
        }
    }
}
