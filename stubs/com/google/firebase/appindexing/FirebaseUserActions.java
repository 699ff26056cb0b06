// Stand-in for firebase-appindexing's FirebaseUserActions (not served): nothing is indexed; start and
// end only log and complete their tasks.
package com.google.firebase.appindexing;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseUserActions {
    private static FirebaseUserActions instance;

    public static synchronized FirebaseUserActions getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseUserActions();
        }
        return instance;
    }

    public Task<Void> start(Action action) {
        Log.d("FirebaseUserActions", "start " + action);
        return Tasks.forResult(null);
    }

    public Task<Void> end(Action action) {
        Log.d("FirebaseUserActions", "end " + action);
        return Tasks.forResult(null);
    }
}
