// Stand-in for firebase-messaging's internal topic operation g0 (not served): an operation code
// ("S" = subscribe) and a topic.
package com.google.firebase.messaging;

public final class g0 {
    public final String a;
    public final String b;

    public g0(String operation, String topic) {
        this.a = operation;
        this.b = topic;
    }
}
