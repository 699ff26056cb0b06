// Stand-in for g0, R8's name for firebase-messaging's topic operation (not served): an operation ("S"
// subscribe) on a topic.
package com.google.firebase.messaging;

public final class g0 {
    public final String operation;
    public final String topic;

    public g0(String operation, String topic) {
        this.operation = operation;
        this.topic = topic;
    }
}
