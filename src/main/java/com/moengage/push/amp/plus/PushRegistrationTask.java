/*
 * Runs one Xiaomi push registration for an app id and token as a Runnable. run stores the region
 * and the application context in static fields of e and passes each input with its name to e.f. It
 * may then register a connectivity receiver, and it queues a d task built from the id and token
 * with a delay argument of 0. It returns early, queuing nothing, when l("registerPush") on the
 * object from m.b returns true. The region is written into the static field before the step that
 * reads it back, so that order matters.
 */
package com.moengage.push.amp.plus;

import android.content.Context;
import android.content.IntentFilter;

import com.xiaomi.mipush.sdk.v;
import com.xiaomi.push.s3;
import com.xiaomi.push.service.receivers.NetworkStatusReceiver;

/**
 * Registers the app with the Xiaomi push service for the given app id and app token.
 */
public final class PushRegistrationTask implements Runnable {
    public final com.xiaomi.channel.commonutils.android.a_2 region;
    public final Context context;

    public PushRegistrationTask(Context context, com.xiaomi.channel.commonutils.android.a_2 region,
        String appId, String appToken) {
        this.region = region;
        this.context = context;
        this.appId = appId;
        this.appToken = appToken;
    }

    public final String appId;
    public final String appToken;

    @Override
    public final void run() {
        com.xiaomi.channel.commonutils.android.a_2 region = this.region;
        Context context = this.context;
        String appId = this.appId;
        String appToken = this.appToken;

        Context context_ = com.xiaomi.mipush.sdk.e.a;

        // The region is stored only when f.e() is false, and the same condition guards passing the
        // stored region to e.f below, so both steps take the same branch.
        if (!com.xiaomi.channel.commonutils.android.f.e()) {
            com.xiaomi.mipush.sdk.e.b_3 = region;
        }

        Context applicationContext = context.getApplicationContext();
        com.xiaomi.mipush.sdk.g subscribePushOptions = new com.xiaomi.mipush.sdk.g();
        subscribePushOptions.a = com.xiaomi.push.service.module.a_2.Global;

        com.xiaomi.mipush.sdk.e.f(applicationContext, "context");
        com.xiaomi.mipush.sdk.e.f(appId, "appID");
        com.xiaomi.mipush.sdk.e.f(appToken, "appToken");

        if (!com.xiaomi.channel.commonutils.android.f.e()) {
            com.xiaomi.mipush.sdk.e.f(com.xiaomi.mipush.sdk.e.b_3, "region");
        }

        // If getApplicationContext yields null, the application context already obtained is kept
        // instead, so the static field read by the calls below is not left null.
        com.xiaomi.mipush.sdk.e.a = applicationContext.getApplicationContext();
        if (com.xiaomi.mipush.sdk.e.a == null) {
            com.xiaomi.mipush.sdk.e.a = applicationContext;
        }
        Context context2 = com.xiaomi.mipush.sdk.e.a;

        com.xiaomi.mipush.sdk.m pushManager = com.xiaomi.mipush.sdk.m.b(context2);

        // When this returns true the method stops here, so the receiver registration and the
        // queued task are both skipped.
        if (pushManager.l("registerPush")) {
            return;
        }


        com.xiaomi.channel.commonutils.android.h.a = context2.getApplicationContext();

        // The connectivity receiver is registered only when NetworkStatusReceiver.a() is false,
        // and a failure is logged rather than rethrown, so the task below is still queued.
        if (!NetworkStatusReceiver.a()) {
            Context contextTemp = com.xiaomi.mipush.sdk.e.a;

            try {
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                intentFilter.addCategory("android.intent.category.DEFAULT");
                com.xiaomi.channel.commonutils.android.g.b(contextTemp.getApplicationContext(),
                        new NetworkStatusReceiver(null), intentFilter);
            } catch (Throwable th) {
                com.xiaomi.channel.commonutils.logger.b.c("dynamic register network status receiver failed:" + th);
            }

        }


        v oemPushHandler = v.c(com.xiaomi.mipush.sdk.e.a);
        // The options object built above, with its field set to Global, is attached before the
        // task is queued.
        oemPushHandler.b_3 = subscribePushOptions;
        s3 singleThreadExecutor = s3.a(context2);
        com.xiaomi.mipush.sdk.d registrationTask = new com.xiaomi.mipush.sdk.d(appId, appToken);
        singleThreadExecutor.c(registrationTask, 0);
    }
}
