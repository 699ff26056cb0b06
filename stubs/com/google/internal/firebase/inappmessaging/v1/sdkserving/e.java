// Stand-in for e, a campaigns response type R8 named in Firebase In-App Messaging's proto package (not
// served): only the type is used, in a cast.
package com.google.internal.firebase.inappmessaging.v1.sdkserving;

public interface e {
}
