// Stand-in for n, an R8 helper placed in androidx.core.splashscreen in the app's build (no class of the
// served library holds it): d(context) is called on MoEngage's rich-push branch before the push
// instance is looked up. MoEngage is not rebuilt, so it does nothing.
package androidx.core.splashscreen;

public final class n {
    public static void d(Object context) {
    }
}
