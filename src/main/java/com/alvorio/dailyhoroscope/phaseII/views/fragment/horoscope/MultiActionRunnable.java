package com.alvorio.dailyhoroscope.phaseII.views.fragment.horoscope;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;

import com.alvorio.dailyhoroscope.databinding.WealthWebBinding;
import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;

/**
 * Runs one of three actions chosen by the int. Value 0 pushes a HoroscopeWebFragment's price into
 * its web page. Value 1 reads the notification delegation setting for FirebaseMessaging and runs a
 * further step unless a stored preference flag is already set. Any other value logs and passes a
 * Context on. info is cast to the type the chosen branch needs, so a wrong pairing throws
 * ClassCastException.
 */
public final class MultiActionRunnable implements Runnable {
    public final int multiActionRunnable;
    public final Object info;

    public MultiActionRunnable(Object obj, int i) {
        this.multiActionRunnable = i;
        this.info = obj;
    }

    @Override
    public final void run() {
        int i = this.multiActionRunnable;
        Object obj = this.info;
        switch (i) {
            case 0:
                HoroscopeWebFragment horoscopeWebFragment = (HoroscopeWebFragment) obj;
                WealthWebBinding wealthWebBinding = horoscopeWebFragment.binding;
                // The price is spliced in unquoted: a price of 4.99 gives
                // javascript:nextItemPurchaseListener(4.99).
                String str = "javascript:nextItemPurchaseListener(" + horoscopeWebFragment.price + ')';
                wealthWebBinding.webView.loadUrl(str);
                return;
            case 1:
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) obj;
                Context context = firebaseMessaging.d;
                Context applicationContext = context.getApplicationContext();
                // A true proxy_notification_initialized preference ends the branch here. The
                // application context is used when one exists, otherwise the held context.
                if ((applicationContext == null ? context : applicationContext).getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE).getBoolean("proxy_notification_initialized", false)) {
                    return;
                }
                // Delegation defaults to true. Manifest metadata overrides it only when the key is
                // present, and a missing package leaves the default.
                boolean z = true;
                try {
                    Context applicationContext2 = context.getApplicationContext();
                    PackageManager packageManager = applicationContext2.getPackageManager();
                    if (packageManager != null) {
                        // Without GET_META_DATA, metaData is not filled in.
                        ApplicationInfo applicationInfo = packageManager.getApplicationInfo(applicationContext2.getPackageName(), PackageManager.GET_META_DATA);
                        if (applicationInfo != null) {
                            BaseBundle bundle = applicationInfo.metaData;
                            if (bundle != null) {
                                if (bundle.containsKey("firebase_messaging_notification_delegation_enabled")) {
                                    z = applicationInfo.metaData.getBoolean("firebase_messaging_notification_delegation_enabled");
                                }
                            }
                        }
                    }
                } catch (PackageManager.NameNotFoundException unused) {
                }
                // The step runs only on Android Q or later, synchronously on this thread. Older
                // versions get an already completed task and nothing else.
                if (PlatformVersion.isAtLeastQ()) {
                    TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
                    new com.google.firebase.messaging.z(context, z, taskCompletionSource).run();
                    taskCompletionSource.getTask();
                } else {
                    Tasks.forResult(null);
                }
                return;
            default:
                // Other selector values expect info to be a Context.
                Context targetContext = (Context) obj;
                com.moengage.core.internal.logger.f.a_2 loggerInstance = com.moengage.core.internal.logger.f.d;
                com.moengage.core.internal.logger.f.a_2.b(0, com.moengage.firebase.internal.r.j, 3);
                com.moengage.firebase.internal.p.b(targetContext);
                return;
        }
    }
}
