// Stand-in for y, R8's name for firebase-sessions' event encoding (not served): a = its instance, b = the
// encoder, whose a(event) gives the event's text form.
package com.google.firebase.sessions;

public final class y {
    public static final y a = new y();
    public static final Encoder b = String::valueOf;

    public interface Encoder {
        String a(x event);
    }
}
