// Stand-in for k0, a name R8 gave in io.sentry in the app's build (not in the served sentry jar): a
// scope handed to an f2 callback. Scopes are not rebuilt, so o(callback) and t(event) do nothing.
package io.sentry;

public class k0 {
    public void o(Object callback) {
    }

    public void t(c2 event) {
    }
}
