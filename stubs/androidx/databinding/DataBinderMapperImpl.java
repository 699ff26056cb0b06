// Stand-in for the mapper the data-binding compiler writes into androidx.databinding for an app (not
// served): it asks the app's mapper, com.alvorio.dailyhoroscope.DataBinderMapperImpl, and the mappers
// that one depends on. The app's mapper is found by name, as the merged mapper of the library does.
package androidx.databinding;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends b {
    private final List<b> mappers = new ArrayList<>();
    private boolean loaded;

    private synchronized List<b> mappers() {
        if (!loaded) {
            loaded = true;
            try {
                add((b) Class.forName("com.alvorio.dailyhoroscope.DataBinderMapperImpl").getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException | LinkageError e) {
                // the app's mapper is not in this build: no binding can be made
            }
        }
        return mappers;
    }

    private void add(b mapper) {
        for (b m : mappers) {
            if (m.getClass() == mapper.getClass()) {
                return;
            }
        }
        mappers.add(mapper);
        for (b dep : mapper.a()) {
            add(dep);
        }
    }

    @Override
    public ViewDataBinding b(c_2 bindingComponent, View view, int layoutId) {
        for (b m : mappers()) {
            ViewDataBinding binding = m.b(bindingComponent, view, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding c(c_2 bindingComponent, View[] views, int layoutId) {
        for (b m : mappers()) {
            ViewDataBinding binding = m.c(bindingComponent, views, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }
}
