// Stand-in for x, R8's name for firebase-sessions' session event (not served): only the type is used.
package com.google.firebase.sessions;

public interface x {
}
