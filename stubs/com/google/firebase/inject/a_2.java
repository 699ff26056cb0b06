// Stand-in for a_2, R8's name for firebase-components' Deferred (not served): a_3 = its handler, a = told
// the provider once it is there.
package com.google.firebase.inject;

public interface a_2 {
    interface a_3 {
        void a(b provider);
    }
}
