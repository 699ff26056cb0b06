// Stand-in for androidx.databinding:databinding-runtime's DataBindingComponent (not served). The app
// declares no binding adapters of its own instance kind, so it holds no getters.
package androidx.databinding;

public interface DataBindingComponent {
}
