// Stand-in for e, R8's name for firebase-components' ComponentFactory (not served): e(container) makes a
// component's instance from the container it may look its dependencies up in.
package com.google.firebase.components;

public interface e {
    Object e(s container);
}
