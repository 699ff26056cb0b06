// Stand-in for firebase-auth's FirebaseUser (not served): the local anonymous user that
// signInAnonymously makes, or the account a (test's) custom-token sign-in makes. T0()/x0() =
// isAnonymous, K0() = getUid, w0() = getEmail (shortened names).
package com.google.firebase.auth;

import android.net.Uri;

public class FirebaseUser {
    private final String uid;
    private final boolean anonymous;

    FirebaseUser(String uid) {
        this(uid, true);
    }

    FirebaseUser(String uid, boolean anonymous) {
        this.uid = uid;
        this.anonymous = anonymous;
    }

    public String getUid() {
        return uid;
    }

    public boolean isAnonymous() {
        return anonymous;
    }

    public String getDisplayName() {
        return null;
    }

    public String getEmail() {
        return null;
    }

    public String getPhoneNumber() {
        return null;
    }

    public Uri getPhotoUrl() {
        return null;
    }

    public boolean T0() {
        return isAnonymous();
    }

    public boolean x0() {
        return isAnonymous();
    }

    public String K0() {
        return getUid();
    }

    public String w0() {
        return getEmail();
    }
}
