// Stand-in for firebase-messaging's internal topics subscriber j0 (not served): d(op) queues a topic
// operation, e() runs the queue. Push is not rebuilt: a subscribe goes to FirebaseMessaging's topics.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;

public final class j0 {
    public Task<Void> d(g0 operation) {
        FirebaseMessaging messaging = FirebaseMessaging.getInstance();
        return "S".equals(operation.a) ? messaging.subscribeToTopic(operation.b) : messaging.unsubscribeFromTopic(operation.b);
    }

    /**
     * Does nothing, since d already applied each operation.
     */
    public void e() {
    }
}
