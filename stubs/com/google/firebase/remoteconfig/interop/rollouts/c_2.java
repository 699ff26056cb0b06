// Stand-in for c_2, R8's name for firebase-config-interop's RolloutsState (not served).
package com.google.firebase.remoteconfig.interop.rollouts;

public interface c_2 {
}
