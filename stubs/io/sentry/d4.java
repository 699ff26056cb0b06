// Stand-in for d4, a name R8 gave in io.sentry in the app's build (not in the served sentry jar): the
// hub an outlined scope callback is cast to. No caller in the app uses any member of it.
package io.sentry;

public class d4 {
}
