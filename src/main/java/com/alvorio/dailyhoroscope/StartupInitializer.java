/*
 * One callback object serves three startup hooks: Sentry options setup, a failure listener and a
 * task continuation. The hook it is registered for decides which delegate the constructor must
 * receive, so each instance is built for a single role. configure() fills Sentry's Android options
 * from the application's resources, onFailure() hands the exception to RemoteConfigManager, and
 * then() takes two tasks from the delegate and chains a continuation after both finish.
 */
package com.alvorio.dailyhoroscope;

import android.content.Context;

import com.alvorio.horoscope.marathi.R;
import com.google.android.datatransport.runtime.scheduling.persistence.s;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.perf.config.RemoteConfigManager;

import io.sentry.Sentry;
import io.sentry.SentryOptions;
import io.sentry.android.core.SentryAndroidOptions;

// One callback object for several listeners; each method expects its own kind of delegate.
public final class StartupInitializer implements Sentry.OptionsConfiguration, OnFailureListener, SuccessContinuation {
    /**
     * The expected runtime type depends on the callback used: MyApplication for configure(),
     * RemoteConfigManager for onFailure(), and the remote config object for then(). Any other type
     * throws ClassCastException.
     */
    public final Object delegate;

    public StartupInitializer(Object delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void configure(SentryOptions sentryOptions) {
        Context context = (MyApplication) this.delegate;
        SentryAndroidOptions options = (SentryAndroidOptions) sentryOptions;
        options.setDsn(context.getString(R.string.sentry_dsn_value));
        // The callback returns every event unchanged, so nothing is dropped or altered before it
        // is sent.
        options.setBeforeSend((event, hint) -> event);
        options.enableAllAutoBreadcrumbs(true);
        options.setAttachAnrThreadDump(true);
        options.setAttachScreenshot(true);
        options.setEnableAppComponentBreadcrumbs(true);
        options.setEnableAutoSessionTracking(true);
    }

    @Override
    public final void onFailure(Exception exception) {
        RemoteConfigManager.a((RemoteConfigManager) delegate, exception);
    }

    @Override
    public final Task then(Object input) {
        Task[] tasks = new Task[2];
        com.google.firebase.remoteconfig.e remoteConfig = (com.google.firebase.remoteconfig.e) this.delegate;
        Task firstTask = tasks[0] = remoteConfig.d.b();
        Task secondTask = tasks[1] = remoteConfig.e_3.b();
        // whenAllComplete finishes only after both tasks finish, whether they succeed or fail, so
        // the continuation also runs when one of them failed.
        Task allComplete = Tasks.whenAllComplete(tasks);
        s continuation = new s(remoteConfig, firstTask, secondTask);
        return allComplete.continueWithTask(remoteConfig.c, continuation);
    }
}
