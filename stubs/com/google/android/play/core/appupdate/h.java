// Stand-in for Play Core 1.x's AppUpdateManager implementation under its shortened name (not served).
// The Play Store is not rebuilt: it always says there is no update, so no update flow starts and no
// install state ever comes.
package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.content.IntentSender;
import android.content.Context;

import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.tasks.Task;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Always reports no update available, built from the package name, where Play Core asks the Play
 * Store; listeners are kept but never called.
 */
public class h implements AppUpdateManager {
    private final Context context;
    private final Set<InstallStateUpdatedListener> listeners = new LinkedHashSet<>();

    public h(p service, f fallback, Context context) {
        this.context = context;
    }

    @Override
    public Task<AppUpdateInfo> getAppUpdateInfo() {
        return Task.forResult(new AppUpdateInfo(context.getPackageName(), 0, AppUpdateInfo.UPDATE_NOT_AVAILABLE, 0));
    }

    @Override
    public synchronized void registerListener(InstallStateUpdatedListener listener) {
        listeners.add(listener);
    }

    @Override
    public synchronized void unregisterListener(InstallStateUpdatedListener listener) {
        listeners.remove(listener);
    }

    @Override
    public Task<Void> completeUpdate() {
        Task<Void> task = new Task<>();
        task.setException(new IllegalStateException("No update is downloaded."));
        return task;
    }

    @Override
    public boolean startUpdateFlowForResult(AppUpdateInfo info, int appUpdateType, Activity activity, int requestCode)
            throws IntentSender.SendIntentException {
        return false;
    }
}
