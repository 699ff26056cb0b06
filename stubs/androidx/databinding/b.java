// Stand-in for androidx.databinding:databinding-runtime's DataBinderMapper (not served), under the
// shortened name the app's mapper extends: a() = collectDependencies, b(..) / c(..) = getDataBinder.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class b {
    public List<b> a() {
        return Collections.emptyList();
    }

    public abstract ViewDataBinding b(c_2 bindingComponent, View view, int layoutId);

    public abstract ViewDataBinding c(c_2 bindingComponent, View[] views, int layoutId);
}
