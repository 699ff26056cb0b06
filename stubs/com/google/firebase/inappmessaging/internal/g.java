// Stand-in for g, a class R8 named in Firebase In-App Messaging (not served): d = the campaigns
// response a merged Action stores in it.
package com.google.firebase.inappmessaging.internal;

public final class g {
    public com.google.internal.firebase.inappmessaging.v1.sdkserving.e d;
}
