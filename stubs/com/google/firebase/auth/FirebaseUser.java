// Stand-in for firebase-auth's FirebaseUser (not served): the local anonymous user that
// signInAnonymously makes, or the account a (test's) custom-token sign-in makes; linking a Google
// credential turns it into that Google account.
package com.google.firebase.auth;

import android.net.Uri;
import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

public class FirebaseUser {
    private final String uid;
    private boolean anonymous;
    private String email;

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

    /**
     * Always null, even after a Google credential is linked.
     */
    public String getDisplayName() {
        return null;
    }

    public String getEmail() {
        return email;
    }

    /** The same user, now the Google account whose e-mail the credential's id token (a JWT) names. */
    public Task<AuthResult> linkWithCredential(AuthCredential credential) {
        try {
            // The email claim is read without checking the token's signature, which firebase-auth
            // leaves to its server.
            String claims = new String(Base64.decode(credential.idToken.split("\\.")[1], Base64.URL_SAFE));
            email = new JSONObject(claims).getString("email");
        } catch (Exception e) {
            return Tasks.forException(e);
        }
        anonymous = false;
        return Tasks.forResult(() -> this);
    }

    /** Deletes the account; as in firebase-auth, a deleted current user is signed out. */
    public Task<Void> delete() {
        if (FirebaseAuth.getInstance().getCurrentUser() == this) {
            FirebaseAuth.getInstance().signOut();
        }
        return Tasks.forResult(null);
    }

    public String getPhoneNumber() {
        return null;
    }

    public Uri getPhotoUrl() {
        return null;
    }
}
