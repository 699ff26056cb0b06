// Stand-in for q, R8's name for firebase-components' OptionalProvider (not served): a = the pending
// handler, b = the provider (d, the empty provider, until one is set).
package com.google.firebase.components;

import com.google.firebase.inject.a_2;
import com.google.firebase.inject.b;

public final class q {
    public static final b d = () -> null;
    public a_2.a_3 a;
    public b b = d;
}
