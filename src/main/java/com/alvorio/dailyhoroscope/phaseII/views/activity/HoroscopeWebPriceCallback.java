/*
 * One final target is fixed at construction, and each interface method casts it to the type that
 * method needs. The types are HoroscopeWebFragment for onSuccess(String),
 * com.google.firebase.remoteconfig.e for then, FirebaseMessaging for onSuccess(Object), and the
 * in-app messaging c_2 type for apply. A call through an interface whose type does not match the
 * target throws ClassCastException.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity;

import android.util.Log;

import com.alvorio.dailyhoroscope.phaseII.views.fragment.horoscope.DispatchRunnable2;
import com.alvorio.dailyhoroscope.phaseII.views.fragment.horoscope.HoroscopeWebFragment;
import com.alvorio.dailyhoroscope.view.helper.PriceApiResponseListener;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.abt.AbtException;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.Iterator;

/**
 * HoroscopeWebFragment's price callback, R8-merged with in-app messaging, Remote Config and FCM.
 * One class serving four callback interfaces. Each method casts target to its own type, so an
 * instance works only through the interface that matches its target.
 */
public final class HoroscopeWebPriceCallback implements PriceApiResponseListener.PriceResponseCallback, io.reactivex.functions.Function, OnSuccessListener, Continuation {
    /**
     * Set only by the constructor and never reassigned.
     */
    public final Object target;

    @Override
    public Object apply(Object obj) {
        com.google.internal.firebase.inappmessaging.v1.c_2 value = (com.google.internal.firebase.inappmessaging.v1.c_2) this.target;
        // The cast still throws ClassCastException when obj is not a Boolean.
        Boolean bool = (Boolean) obj;
        // The Boolean input is ignored, and the target is returned unchanged.
        return value;
    }

    @Override
    public Object then(Task task) {
        com.google.firebase.remoteconfig.e remoteConfig = (com.google.firebase.remoteconfig.e) this.target;
        // getClass() acts only as a null check, throwing NullPointerException on a null target.
        remoteConfig.getClass();
        // A failed task returns false and leaves the cache and the stored file untouched.
        if (!task.isSuccessful()) {
            return Boolean.FALSE;
        }
        com.google.firebase.remoteconfig.internal.f fetchedCache = remoteConfig.d;
        // The cache reset and the file deletion each happen under their own object's lock, in that
        // order.
        synchronized (fetchedCache) {
            // Tasks.forResult(null) is an already completed, successful task with a null result.
            fetchedCache.c = Tasks.forResult(null);
        }
        com.google.firebase.remoteconfig.internal.s storage = fetchedCache.b;
        synchronized (storage) {
            storage.a.deleteFile(storage.b);
        }
        // The result is read only after the cache field has been reset and the file deleted.
        com.google.firebase.remoteconfig.internal.g config = (com.google.firebase.remoteconfig.internal.g) task.getResult();
        // A null result still reports true. The ABT and rollout steps are skipped.
        if (config == null) {
            Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.");
            return Boolean.TRUE;
        }
        JSONArray jSONArray = config.d;
        com.google.firebase.abt.b abt = remoteConfig.b;
        if (abt != null) {
            // A JSON parse error or an ABT update error is logged, and the rollout step still
            // runs.
            try {
                // config.d passes through the static e.h before abt.c receives it; a null abt
                // skips this step entirely.
                abt.c(com.google.firebase.remoteconfig.e.h(jSONArray));
            } catch (JSONException e2) {
                Log.e("FirebaseRemoteConfig", "Could not parse ABT experiments from the JSON response.", e2);
            } catch (AbtException e3) {
                Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", e3);
            }
        }
        com.google.firebase.remoteconfig.internal.rollouts.c_2 rollouts = remoteConfig.l_2;
        rollouts.getClass();
        try {
            // If a FirebaseRemoteConfigException stops this block, subscribers not yet reached get
            // no task, and the result is still true.
            com.google.firebase.remoteconfig.interop.rollouts.c_2 rolloutsState = rollouts.b.a(config);
            Iterator it = rollouts.d.iterator();
            // One task is submitted per subscriber, each carrying the same rolloutsState.
            while (it.hasNext()) {
                rollouts.c.execute(new androidx.fragment.app.x0(3, (com.google.firebase.remoteconfig.interop.rollouts.f) it.next(), rolloutsState));
            }
            // Once the task has succeeded, every path returns true; only a failed task gives
            // false.
            return Boolean.TRUE;
        } catch (FirebaseRemoteConfigException e4) {
            Log.w("FirebaseRemoteConfig", "Exception publishing RolloutsState to subscribers. Continuing to listen for changes.", e4);
            return Boolean.TRUE;
        }
    }

    @Override
    public void onSuccess(Object obj) {
        FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.target;
        // The cast happens before the check, so an obj of another type throws even when j0Var.e()
        // would not run.
        com.google.firebase.messaging.j0 j0Var = (com.google.firebase.messaging.j0) obj;
        // j0Var.e() runs only when firebaseMessaging.g.b() returns true.
        if (firebaseMessaging.g.b()) {
            j0Var.e();
        }
    }

    @Override
    public void onSuccess(String str) {
        HoroscopeWebFragment horoscopeWebFragment = (HoroscopeWebFragment) this.target;
        // The price is stored on the fragment before the web view update is posted. View.post runs
        // that update on the UI thread.
        horoscopeWebFragment.price = str;
        // DispatchRunnable2 receives selector 0, the fragment and the same price string.
        horoscopeWebFragment.binding.webView.post(new DispatchRunnable2(0, horoscopeWebFragment, str));
    }

    public HoroscopeWebPriceCallback(Object obj) {
        this.target = obj;
    }
}
