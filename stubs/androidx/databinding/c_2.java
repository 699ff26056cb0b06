// Stand-in for androidx.databinding:databinding-runtime's DataBindingComponent under the shortened name
// the app's mapper passes (not served).
package androidx.databinding;

public interface c_2 extends DataBindingComponent {
}
