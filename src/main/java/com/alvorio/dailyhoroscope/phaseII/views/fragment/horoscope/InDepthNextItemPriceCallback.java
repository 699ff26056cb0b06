/*
 * One callback class whose single target field is cast differently for each entry point. onSuccess
 * stores a fetched price on an IndepthHoroscopeFragment and posts a NextItemPurchaseRunnable
 * carrying it to the fragment's web view. evaluate looks for Sentry's startup crash marker in the
 * outbox directory of a SentryAndroidOptions and removes it. then passes a String target, together
 * with "S", to a subscriber. Each instance serves only the entry point that matches its target's
 * type; any other call fails its cast.
 */
package com.alvorio.dailyhoroscope.phaseII.views.fragment.horoscope;

import com.alvorio.dailyhoroscope.databinding.WebViewBinding;
import com.alvorio.dailyhoroscope.view.helper.PriceApiResponseListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.e0;
import com.google.firebase.messaging.g0;
import com.google.firebase.messaging.j0;

import io.sentry.android.core.SentryAndroidOptions;
import io.sentry.SentryLevel;
import io.sentry.SentryOptions;

import java.io.File;

/**
 * IndepthHoroscopeFragment's price callback for the next item, R8-merged with Sentry and FCM ones.
 * target is SentryAndroidOptions for evaluate(), an IndepthHoroscopeFragment for onSuccess, and a String
 * for then().
 */
public final class InDepthNextItemPriceCallback implements PriceApiResponseListener.PriceResponseCallback, SuccessContinuation, io.sentry.util.LazyEvaluator.Evaluator {
    /**
     * Set once by the constructor; its runtime type decides which of the three methods may be
     * called.
     */
    public final Object target;

    public InDepthNextItemPriceCallback(Object obj) {
        this.target = obj;
    }

    @Override
    public final Object evaluate() {
        // The cast requires a SentryAndroidOptions target, which supplies both the outbox path and
        // the logger.
        SentryOptions options = (SentryAndroidOptions) this.target;
        int i = io.sentry.android.core.cache.a_2.m;
        String outboxPath = options.getOutboxPath();
        // Returns true only when the marker file existed. A failed delete still returns true. A
        // null outbox path or a thrown error returns false.
        boolean z = false;
        if (outboxPath == null) {
            options.getLogger().log(SentryLevel.DEBUG, "Outbox path is null, the startup crash marker file does not exist", new Object[0]);
        } else {
            // The marker is looked up as a file named startup_crash inside the outbox directory.
            File file = new File(outboxPath, "startup_crash");
            try {
                if (file.exists()) {
                    if (file.delete()) {
                        z = true;
                    } else {
                        options.getLogger().log(SentryLevel.ERROR, "Failed to delete the startup crash marker file. %s.", file.getAbsolutePath());
                        z = true;
                    }
                }
            } catch (Throwable th) {
                options.getLogger().log(SentryLevel.ERROR, "Error reading/deleting the startup crash marker file on the disk", th);
            }
        }
        return Boolean.valueOf(z);
    }

    @Override
    public final void onSuccess(String str) {
        // The cast requires an IndepthHoroscopeFragment target; str is the fetched price.
        IndepthHoroscopeFragment indepthHoroscopeFragment = (IndepthHoroscopeFragment) this.target;
        // The price is saved on the fragment first. The JavaScript call is then posted to the web
        // view, so it runs on the UI thread.
        indepthHoroscopeFragment.price = str;
        WebViewBinding webViewBinding = indepthHoroscopeFragment.binding;
        // The runnable gets the same string, so the page receives the value just stored.
        webViewBinding.webView.post(new NextItemPurchaseRunnable(indepthHoroscopeFragment, str));
    }

    @Override
    public final Task then(Object obj) {
        // Here the target must be a String, and obj, the previous task's result, must be the
        // subscriber type. The task is taken before e() runs and returned after it.
        String str = (String) this.target;
        j0 subscriber = (j0) obj;
        e0 store = FirebaseMessaging.o;
        subscriber.getClass();
        Task<Void> task = subscriber.d(new g0("S", str));
        subscriber.e();
        return task;
    }
}
