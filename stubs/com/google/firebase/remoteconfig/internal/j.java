// Stand-in for firebase-config's internal class j (not served): a scope callback built from a sentry
// hub and scope by an R8-merged helper. Nothing in the app runs it.
package com.google.firebase.remoteconfig.internal;

public final class j {
    public j(io.sentry.d4 hub, io.sentry.k0 scope) {
    }
}
