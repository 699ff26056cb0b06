// Stand-in for firebase-auth's FirebaseUser (not served): the local anonymous user that
// signInAnonymously makes. T0()/x0() = isAnonymous, K0() = getUid, w0() = getEmail (shortened names).
package com.google.firebase.auth;

import android.net.Uri;

public class FirebaseUser {
    private final String uid;

    FirebaseUser(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }

    public boolean isAnonymous() {
        return true;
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
