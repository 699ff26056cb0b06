// Stand-in for a0, a Dagger module R8 named in Firebase In-App Messaging (not served): a = what it provides.
package com.google.firebase.inappmessaging.internal.injection.modules;

public final class a0 {
    public final Object a;

    public a0(Object a) {
        this.a = a;
    }
}
