// Stand-in for the mapper the data-binding compiler writes into androidx.databinding for an app (not
// served): it asks the app's mapper, com.alvorio.dailyhoroscope.DataBinderMapperImpl, and the mappers
// that one depends on. The app's mapper is found by name, as the merged mapper of the library does.
package androidx.databinding;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    private final List<DataBinderMapper> mappers = new ArrayList<>();
    private boolean loaded;

    private synchronized List<DataBinderMapper> mappers() {
        if (!loaded) {
            loaded = true;
            try {
                // The generated class adds the app's mapper directly in its constructor. This stub
                // finds it by name on first use, and if loading fails it keeps no mapper, so
                // getDataBinder gives null.
                add((DataBinderMapper) Class.forName("com.alvorio.dailyhoroscope.DataBinderMapperImpl").getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException | LinkageError e) {
                // the app's mapper is not in this build: no binding can be made
            }
        }
        return mappers;
    }

    private void add(DataBinderMapper mapper) {
        for (DataBinderMapper m : mappers) {
            if (m.getClass() == mapper.getClass()) {
                return;
            }
        }
        mappers.add(mapper);
        for (DataBinderMapper dep : mapper.collectDependencies()) {
            add(dep);
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        for (DataBinderMapper m : mappers()) {
            ViewDataBinding binding = m.getDataBinder(bindingComponent, view, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        for (DataBinderMapper m : mappers()) {
            ViewDataBinding binding = m.getDataBinder(bindingComponent, views, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }
}
