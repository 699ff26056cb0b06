/*
 * A single static flag with no synchronisation, shared by whichever screens read or write it.
 */
package app.main.core.launcher;

/** Set while the home screen still has to be started when the cart is left. */
public final class LauncherState {
    public static boolean launcherPending = false;

    private LauncherState() {
    }
}
