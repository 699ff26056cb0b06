// Stand-in for e2, a name R8 gave in io.sentry in the app's build (not in the served sentry jar);
// its nested a is the callback that receives a c2 event.
package io.sentry;

public class e2 {
    public interface a {
        void a(c2 event);
    }
}
