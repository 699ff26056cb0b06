// Stand-in for firebase-messaging's internal store e0 (not served): only read as FirebaseMessaging.o.
package com.google.firebase.messaging;

public final class e0 {
}
