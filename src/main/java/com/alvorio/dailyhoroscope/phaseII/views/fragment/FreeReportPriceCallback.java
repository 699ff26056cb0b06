/*
 * Holds five untyped values and forwards them on one of two paths. onSuccess treats owner as the
 * fragment and the other four as Strings, then hands them with the price to onPriceReceived. then
 * treats owner as an l, installTask and tokenTask as Tasks, fetchDate as a Date and configMap as a
 * Map, and turns them into one fetch Task. Whoever constructs the object decides which path its
 * values fit, and a mismatch throws ClassCastException at the first cast.
 */
package com.alvorio.dailyhoroscope.phaseII.views.fragment;

import com.alvorio.dailyhoroscope.view.helper.PriceApiResponseListener;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;

import java.util.Date;
import java.util.Map;

/**
 * Serves two roles: price callback for InDepthFreeReportFragment, and fetch continuation for l.
 * The field names fit the second role, and each field's real type depends on which method runs.
 */
public final class FreeReportPriceCallback implements PriceApiResponseListener.PriceResponseCallback, Continuation {
    /**
     * The fields are final and set only by the constructor, so both paths read exactly the values
     * it was given.
     */
    public final Object owner;
    public final Object installTask;
    public final Object tokenTask;
    public final Object fetchDate;
    public final Object configMap;

    public FreeReportPriceCallback(Object owner, Object installTask, Object tokenTask, Object fetchDate, Object configMap) {
        this.owner = owner;
        this.installTask = installTask;
        this.tokenTask = tokenTask;
        this.fetchDate = fetchDate;
        this.configMap = configMap;
    }

    @Override
    public final void onSuccess(String localizedPrice) {
        InDepthFreeReportFragment fragment = (InDepthFreeReportFragment) owner;
        // In the price role the four other fields must be Strings. They are passed through in
        // constructor order.
        fragment.onPriceReceived(localizedPrice, (String) installTask, (String) tokenTask, (String) fetchDate, (String) configMap);
    }

    @Override
    public final Object then(Task task) {
        com.google.firebase.remoteconfig.internal.l handler = (com.google.firebase.remoteconfig.internal.l) owner;
        // Both stored Tasks must already be complete: isSuccessful is false for a pending Task,
        // and getResult on a pending Task throws.
        Task idTask = (Task) installTask;
        Task authTask = (Task) tokenTask;
        Date date = (Date) fetchDate;
        Map map = (Map) configMap;
        Task result;
        // The installation ID is checked before the auth token, so when both fail only the ID
        // error is reported.
        if (!idTask.isSuccessful()) {
            result = Tasks.forException(new FirebaseRemoteConfigClientException("Firebase Installations failed to get installation ID for fetch.",
                    idTask.getException()));
        } else if (!authTask.isSuccessful()) {
            result = Tasks.forException(new FirebaseRemoteConfigClientException("Firebase Installations failed to get installation auth token for fetch.",
                    authTask.getException()));
        } else {
            // This is reached only when both Tasks succeeded, so the String cast and the a() call
            // act on finished results.
            String installationId = (String) idTask.getResult();
            String token = ((com.google.firebase.installations.k) authTask.getResult()).a();
            try {
                com.google.firebase.remoteconfig.internal.l.a_2 response = handler.b(installationId, token, date, map);
                // A nonzero a returns the response unchanged. Only a zero a goes on through f.d(b)
                // and continues on executor c.
                result = response.a != 0 ? Tasks.forResult(response)
                        : handler.f.d(response.b).onSuccessTask(handler.c, new com.google.firebase.remoteconfig.internal.k(response));
            } catch (FirebaseRemoteConfigException e) {
                // Fetch errors become a failed Task instead of being thrown out of then().
                result = Tasks.forException(e);
            }
        }
        // Every branch sets result, so the caller always gets a Task back unless a cast, or a call
        // throwing something other than FirebaseRemoteConfigException, fails first.
        return result;
    }
}
