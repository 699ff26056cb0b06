// Stand-in for firebase-components' provider interface b (not served): get() gives the provided object.
package com.google.firebase.inject;

public interface b {
    Object get();
}
