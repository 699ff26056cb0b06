// Stand-in for w, a class R8 named in Firebase In-App Messaging (not served): e and f = the flags a
// merged Runnable combines.
package com.google.firebase.inappmessaging.internal;

public final class w {
    public boolean e;
    public boolean f;
}
