// Stand-in for c_2, R8's name for firebase-config's rollouts state subscription (not served): b = the
// state factory (a = state of a config), d = the subscribers, c = the executor that notifies them.
package com.google.firebase.remoteconfig.internal.rollouts;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;
import com.google.firebase.remoteconfig.interop.rollouts.f;

import java.util.Set;
import java.util.concurrent.Executor;

public class c_2 {
    public Factory b;
    public Set<f> d;
    public Executor c;

    public interface Factory {
        com.google.firebase.remoteconfig.interop.rollouts.c_2 a(com.google.firebase.remoteconfig.internal.g config) throws FirebaseRemoteConfigException;
    }
}
