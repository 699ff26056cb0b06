// Stand-in for firebase-auth's GoogleAuthProvider (not served): a credential for the picked Google account.
package com.google.firebase.auth;

public class GoogleAuthProvider {
    /**
     * The access token is dropped.
     */
    public static AuthCredential getCredential(String idToken, String accessToken) {
        return new AuthCredential(idToken);
    }
}
