// Stand-in for Firebase In-App Messaging's internal class m and its nested a_2 and b (R8 names; not served):
// only the type is used, in a cast.
package com.google.firebase.inappmessaging.internal;

public final class m {
    public static final class a_2 {
    }

    public static final class b {
    }
}
