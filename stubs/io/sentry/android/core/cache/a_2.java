// Stand-in for a_2, a name R8 gave in io.sentry.android.core.cache in the app's build (not in the
// served sentry-android-core): only its static int m is read, as a class-initialisation touch.
package io.sentry.android.core.cache;

public final class a_2 {
    public static int m;
}
