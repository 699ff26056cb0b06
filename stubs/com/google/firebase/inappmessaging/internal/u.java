// Stand-in for u, a class R8 named in Firebase In-App Messaging (not served): j = a flag a merged
// Action sets.
package com.google.firebase.inappmessaging.internal;

public final class u {
    public boolean j;
}
