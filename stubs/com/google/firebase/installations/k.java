// Stand-in for k, R8's name for firebase-installations' InstallationTokenResult (not served): a() = the token.
package com.google.firebase.installations;

public abstract class k {
    public abstract String a();
}
