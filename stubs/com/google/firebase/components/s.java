// Stand-in for s, R8's name for firebase-components' ComponentContainer (not served); no member is called.
package com.google.firebase.components;

public interface s {
}
