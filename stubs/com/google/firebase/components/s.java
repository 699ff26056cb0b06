// Stand-in for s, R8's name for firebase-components' ComponentContainer (not served); the app's factories
// take it and look nothing up in it.
package com.google.firebase.components;

public interface s {
}
