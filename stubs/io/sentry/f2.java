// Stand-in for f2, a name R8 gave in io.sentry in the app's build (no class of the served sentry jar
// holds it): a scope callback, d(scope) run on a k0 scope. Only the app's merged helper implements it.
package io.sentry;

public interface f2 {
    void d(k0 scope);
}
