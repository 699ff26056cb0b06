// Stand-in for b, R8's name for firebase-components' inject Provider (not served): get = the value.
package com.google.firebase.inject;

public interface b {
    Object get();
}
