// Stand-in for Crashlytics' internal native component a_2 (not served). No member is called.
package com.google.firebase.crashlytics.internal;

public interface a_2 {
}
