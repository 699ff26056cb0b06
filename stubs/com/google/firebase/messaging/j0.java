// Stand-in for j0, R8's name for firebase-messaging's topics subscriber (not served): d = queue a topic
// operation, e = start the topics sync if one is pending.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;

public interface j0 {
    Task<Void> d(g0 operation);

    void e();
}
