// Stands in for androidx.databinding:viewbinding (not served): the interface the Balloon library's generated layout bindings implement.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
