// Stand-in for firebase-auth's FirebaseAuth (not served): nobody is signed in until the app signs in
// anonymously, which makes a local anonymous user (a test may sign in an account with a custom
// token). getCurrentUser() returns that user.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseAuth {
    private static FirebaseAuth instance;

    private FirebaseUser f;

    /**
     * Needs no FirebaseApp, where firebase-auth's getInstance throws unless the default app is
     * initialized.
     */
    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return f;
    }

    public Task<AuthResult> signInAnonymously() {
        if (f == null || !f.isAnonymous()) {
            setUser(new FirebaseUser(UUID.randomUUID().toString().replace("-", "")));
        }
        final FirebaseUser user = f;
        return Tasks.forResult(() -> user);
    }

    /** Only a test calls this: a signed-in (not anonymous) user whose uid is the token. */
    public Task<AuthResult> signInWithCustomToken(String token) {
        setUser(new FirebaseUser(token, false));
        final FirebaseUser user = f;
        return Tasks.forResult(() -> user);
    }

    public void signOut() {
        setUser(null);
    }

    private void setUser(FirebaseUser user) {
        f = user;
    }
}
