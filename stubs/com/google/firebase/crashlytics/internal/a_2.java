// Stand-in for a_2, R8's name for Crashlytics' native component (not served): only the type is used.
package com.google.firebase.crashlytics.internal;

public interface a_2 {
}
