// Stand-in for firebase-appindexing's Action (not served).
package com.google.firebase.appindexing;

public interface Action {
}
