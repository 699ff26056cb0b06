// Stand-in for e0, R8's name for firebase-messaging's token store (not served): only the type is used.
package com.google.firebase.messaging;

public final class e0 {
}
