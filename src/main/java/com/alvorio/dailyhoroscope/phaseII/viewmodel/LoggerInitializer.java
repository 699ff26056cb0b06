/*
 * Installs a combined logger into the static field b.e. It records the caller's logger in a static
 * field that every call overwrites, then checks whether the app's manifest requests external
 * storage write permission. Only when it does is a lazily created shared com.xiaomi.push.p
 * instance added as the second half of the combination; otherwise that half stays null.
 */
package com.alvorio.dailyhoroscope.phaseII.viewmodel;

import android.content.Context;

public final class LoggerInitializer {
    public static Thread workerThread;
    public static com.xiaomi.channel.commonutils.logger.a_2 logger;

    public static void initLogger(Context context, com.xiaomi.channel.commonutils.logger.a_2 newLogger) {
        logger = newLogger;
        boolean hasLogger = newLogger != null;
        boolean canWriteStorage = false;
        try {
            // Flag 4096 is PackageManager.GET_PERMISSIONS, which fills requestedPermissions; any
            // lookup failure is swallowed and leaves canWriteStorage false.
            String[] permissions = context.getPackageManager().getPackageInfo(context.getPackageName(), 4096).requestedPermissions;
            if (permissions != null) {
                int length = permissions.length;
                int i = 0;
                while (true) {
                    if (i >= length) {
                        break;
                    }
                    if ("android.permission.WRITE_EXTERNAL_STORAGE".equals(permissions[i])) {
                        canWriteStorage = true;
                        break;
                    }
                    i++;
                }
            }
        } catch (Exception ignored) {
        }
        com.xiaomi.push.p fileLogger = null;
        // A null newLogger leaves field a of the combination null.
        com.xiaomi.channel.commonutils.logger.a_2 activeLogger = hasLogger ? logger : null;
        if (canWriteStorage) {
            if (com.xiaomi.push.p.h == null) {
                synchronized (com.xiaomi.push.p.class) {
                    // Checked again inside the class lock so a caller that waited does not replace
                    // the instance another caller already stored in p.h.
                    if (com.xiaomi.push.p.h == null) {
                        com.xiaomi.push.p.h = new com.xiaomi.push.p(context);
                    }
                }
            }
            fileLogger = com.xiaomi.push.p.h;
        }
        com.xiaomi.push.o combined = new com.xiaomi.push.o();
        combined.a = activeLogger;
        combined.b = fileLogger;
        com.xiaomi.channel.commonutils.logger.b.e = combined;
    }
}
