// Stand-in for databinding-runtime's R.id class under its shortened name (not served): dataBinding is the
// view-tag key under which a bound root holds its binding. No linked resource declares it, so it is a
// fixed id outside the app's and the libraries' packages (View.setTag needs a resource-shaped key).
package androidx.databinding.library;

public final class a_2 {
    public static final int dataBinding = 0x7e0f0001;
}
