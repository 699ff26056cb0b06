// Stand-in for p0, a name R8 gave in io.sentry in the app's build (no class of the served sentry jar holds
// it): a span handed to an outlined span callback. Tracing is not rebuilt, so c(a, b) does nothing.
package io.sentry;

public interface p0 {
    static void c(p0 first, p0 second) {
    }
}
