// Stand-in for j0, R8's name for firebase-messaging's topics subscriber (not served): e = start the
// topics sync if one is pending.
package com.google.firebase.messaging;

public interface j0 {
    void e();
}
