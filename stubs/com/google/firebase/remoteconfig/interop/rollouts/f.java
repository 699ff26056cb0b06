// Stand-in for f, R8's name for firebase-config-interop's RolloutsStateSubscriber (not served): a = take
// a new state.
package com.google.firebase.remoteconfig.interop.rollouts;

public interface f {
    void a(c_2 state);
}
