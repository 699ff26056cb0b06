// Stand-in for e, R8's name for firebase-components' ComponentFactory (not served): e(s) = create(ComponentContainer).
package com.google.firebase.components;

public interface e {
    Object e(s container);
}
