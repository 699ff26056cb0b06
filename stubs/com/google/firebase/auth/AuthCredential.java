// Stand-in for firebase-auth's AuthCredential (not served): the Google id token a credential holds.
package com.google.firebase.auth;

public class AuthCredential {
    final String idToken;

    AuthCredential(String idToken) {
        this.idToken = idToken;
    }
}
