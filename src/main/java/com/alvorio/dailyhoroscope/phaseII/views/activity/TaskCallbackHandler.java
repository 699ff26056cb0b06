/*
 * Serves three callback roles in one class, each casting owner to the type its role needs. As a
 * transport transformer it passes a session event to a string-returning call, logs that string and
 * returns its UTF-8 bytes. As a sync callback it clears the chooser's profiles, then reloads and
 * observes them. As a task continuation it counts down a latch once the task finishes. Only the
 * method matching the owner's type may run, since the other casts would throw.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity;

import android.util.Log;

import androidx.lifecycle.LiveData;

import com.alvorio.dailyhoroscope.data.network.GoogleSync;
import com.google.android.datatransport.Transformer;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;

import kotlin.text.Charsets;

public final class TaskCallbackHandler implements GoogleSync.SyncCallback, Continuation, Transformer {
    public final Object owner;

    public TaskCallbackHandler(Object obj) {
        this.owner = obj;
    }

    @Override // com.google.android.datatransport.Transformer
    public final Object apply(Object obj) {
        com.google.firebase.sessions.k logger = (com.google.firebase.sessions.k) this.owner;
        com.google.firebase.sessions.x event = (com.google.firebase.sessions.x) obj;
        logger.getClass();
        com.google.firebase.sessions.y.a.getClass();
        String encoded = com.google.firebase.sessions.y.b.a(event);
        Log.d("EventGDTLogger", "Session Event: ".concat(encoded));
        // The charset is set explicitly, so the bytes do not depend on the platform default
        // charset.
        return encoded.getBytes(Charsets.UTF_8);
    }

    @Override // com.alvorio.dailyhoroscope.data.network.GoogleSync.SyncCallback
    public final void onSyncDone(String folderId) {
        ChooseCompatabilityProfileActivity activity = (ChooseCompatabilityProfileActivity) this.owner;
        activity.getProfiles().clear();
        LiveData profileData = activity.getViewModel().loadProfiles();
        CompatibilityProfilesHandler callback = new CompatibilityProfilesHandler(activity);
        // The activity is the lifecycle owner, so delivery to this observer stops once the
        // activity is destroyed.
        profileData.observe(activity, new ChooseCompatabilityProfileHolder.FunctionObserverAdapter(callback));
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        CountDownLatch latch = (CountDownLatch) this.owner;
        ExecutorService executor = com.google.firebase.crashlytics.internal.common.a1.a;
        // A continuation runs on any completion, so the latch is released whether the task
        // succeeded, failed or was cancelled; the continuation's own result is null.
        latch.countDown();
        return null;
    }
}
