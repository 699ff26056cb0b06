// Stand-in for c2, a name R8 gave in io.sentry in the app's build (not in the served sentry jar): the
// event a scope callback is handed.
package io.sentry;

public class c2 {
}
