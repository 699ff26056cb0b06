// Stand-in for firebase-components' deferred handler a_2.a_3 (not served): a(provider) is called once
// the deferred component is available. Components are not rebuilt, so nothing calls it.
package com.google.firebase.inject.a_2;

public interface a_3 {
    void a(com.google.firebase.inject.b provider);
}
