/*
 * Success continuation that receives a token string, saves it in the FirebaseInstanceId store
 * under a key built from the app, sender id and scope, and returns a completed task wrapping the
 * token. The four constructor arguments are held as Object fields and cast to their real types
 * only in then(), so a wrong argument type fails there with ClassCastException.
 */
package com.alvorio.dailyhoroscope.databinding;

import android.content.SharedPreferences;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.iid.FirebaseInstanceId;

public final class TokenSuccessContinuation implements SuccessContinuation {
    public final Object instanceId;
    public final Object senderId;
    public final Object scope;
    public final Object extra;

    @Override
    public final Task then(Object o) {
        FirebaseInstanceId firebaseInstanceId = (FirebaseInstanceId) instanceId;
        String sender = (String) senderId;
        String tokenScope = (String) scope;
        String token = (String) o;
        com.google.firebase.iid.q store = FirebaseInstanceId.j_3;
        com.google.firebase.e app = firebaseInstanceId.b;
        app.a();
        // The default app contributes an empty string to the key; any other app contributes the
        // value of app.f().
        String appKey = "[DEFAULT]".equals(app.b_3) ? "" : app.f();
        String clientInfo = firebaseInstanceId.c.a();
        // Locking on the store serializes this write with any other code that synchronizes on the
        // same object.
        synchronized (store) {
            String entry = com.google.firebase.iid.q.a_2.a(System.currentTimeMillis(), token, clientInfo);
            // When the formatted entry is null nothing is written, yet the token is still returned
            // below.
            if (entry != null) {
                SharedPreferences.Editor editor = store.a.edit();
                editor.putString(com.google.firebase.iid.q.b(appKey, sender, tokenScope), entry);
                // commit() writes synchronously while the lock is held, so the value is stored
                // before the returned task is created.
                editor.commit();
            }
        }
        return Tasks.forResult(new com.google.firebase.iid.i(token));
    }

    public TokenSuccessContinuation(Object instanceId, Object senderId, Object scope, Object extra) {
        this.instanceId = instanceId;
        this.senderId = senderId;
        this.scope = scope;
        this.extra = extra;
    }
}
