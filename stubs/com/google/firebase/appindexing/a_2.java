// Stand-in for firebase-appindexing's FirebaseUserActions under its shortened name (not served):
// b(context) = getInstance, c(action) = end.
package com.google.firebase.appindexing;

import android.content.Context;

import com.google.android.gms.tasks.Task;

public final class a_2 {
    private static final a_2 INSTANCE = new a_2();

    public static a_2 b(Context context) {
        return INSTANCE;
    }

    public Task<Void> c(Action action) {
        return FirebaseUserActions.getInstance(null).end(action);
    }
}
