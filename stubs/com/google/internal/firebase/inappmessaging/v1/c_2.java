// Stand-in for c_2, a campaign message type R8 named in Firebase In-App Messaging's proto package (not
// served): I() = shown on app foreground, L() = the campaign's triggering conditions.
package com.google.internal.firebase.inappmessaging.v1;

public interface c_2 {
    boolean I();

    com.google.protobuf.x.e<com.google.firebase.inappmessaging.h> L();
}
