// Stand-in for androidx.databinding:databinding-runtime's ViewDataBinding (not served by the registry).
// Both member names the app's bindings use are here: the public ones (executeBindings, hasPendingBindings,
// requestRebind, setRootTag, getRoot) and the shortened ones of the first commit (g, a; static f =
// mapBindings).
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.List;

public abstract class ViewDataBinding implements Observable {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** The root view of the bound layout. */
    private final View mRoot;
    private final Object bindingComponent;
    private final List<OnPropertyChangedCallback> callbacks = new ArrayList<>();
    private boolean pendingRebind;
    private LifecycleOwner lifecycleOwner;
    private final LifecycleEventObserver startObserver = (source, event) -> {
        if (event == Lifecycle.Event.ON_START) {
            executePendingBindings();
        }
    };
    /**
     * When the root is not attached to a window, the library's runnable waits for it to attach
     * before binding; this stub binds at once.
     */
    private final Runnable rebindRunnable = () -> {
        synchronized (this) {
            pendingRebind = false;
        }
        executePendingBindings();
    };

    protected ViewDataBinding(View root, Object bindingComponent) {
        this.mRoot = root;
        this.bindingComponent = bindingComponent;
    }

    public View getRoot() {
        return mRoot;
    }

    /** Writes the bound values into the views; the bindings override this. */
    protected void executeBindings() {
    }

    /**
     * In the library this method is abstract. Here it is false unless a binding overrides it; in
     * that case executePendingBindings never reaches executeBindings.
     */
    public boolean hasPendingBindings() {
        return false;
    }

    public void executePendingBindings() {
        if (hasPendingBindings()) {
            executeBindings();
        }
    }

    /**
     * Schedules {@link #executePendingBindings()} on the main thread, once until it has run. With a
     * lifecycle owner that is not started, the bindings wait until it starts.
     */
    protected void requestRebind() {
        LifecycleOwner owner = lifecycleOwner;
        if (owner != null && !owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            return;
        }
        synchronized (this) {
            if (pendingRebind) {
                return;
            }
            pendingRebind = true;
        }
        // The library posts a Choreographer frame callback on current API levels; this stub posts
        // to the main Handler instead.
        MAIN.post(rebindRunnable);
    }

    public final void g() {
        requestRebind();
    }

    protected void setRootTag(View view) {
        view.setTag(androidx.databinding.library.a_2.dataBinding, this);
    }

    /** Tells the property listeners that every property may have changed. */
    public final void a() {
        List<OnPropertyChangedCallback> copy;
        synchronized (callbacks) {
            copy = new ArrayList<>(callbacks);
        }
        for (OnPropertyChangedCallback cb : copy) {
            cb.onPropertyChanged(this, 0);
        }
    }

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        synchronized (callbacks) {
            callbacks.add(callback);
        }
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        synchronized (callbacks) {
            callbacks.remove(callback);
        }
    }

    public void setLifecycleOwner(LifecycleOwner owner) {
        if (lifecycleOwner == owner) {
            return;
        }
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().removeObserver(startObserver);
        }
        lifecycleOwner = owner;
        if (owner != null) {
            owner.getLifecycle().addObserver(startObserver);
        }
    }

    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    public static ViewDataBinding getBinding(View view) {
        Object tag = view == null ? null : view.getTag(androidx.databinding.library.a_2.dataBinding);
        return tag instanceof ViewDataBinding ? (ViewDataBinding) tag : null;
    }

    /**
     * Collects the views of a bound layout: the root (tag "layout/NAME_N") and the views tagged
     * "binding_N" go to slot N, views whose id {@code viewsWithIds} names go to its slot.
     */
    public static Object[] f(View root, int numBindings, SparseIntArray viewsWithIds) {
        // The library's mapBindings also takes a component and an included-layouts table. This
        // stub takes neither, so an included layout gets no binding of its own.
        Object[] bindings = new Object[numBindings];
        mapBindings(root, bindings, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(View view, Object[] bindings, SparseIntArray viewsWithIds, boolean isRoot) {
        if (getBinding(view) != null) {
            return;
        }
        Object tag = view.getTag();
        String s = tag instanceof String ? (String) tag : null;
        boolean found = false;
        if (isRoot && s != null && s.startsWith("layout")) {
            int index = parseIndex(s, s.lastIndexOf('_') + 1);
            if (index >= 0 && index < bindings.length && bindings[index] == null) {
                bindings[index] = view;
                found = true;
            }
        } else if (s != null && s.startsWith("binding_")) {
            int index = parseIndex(s, "binding_".length());
            if (index >= 0 && index < bindings.length && bindings[index] == null) {
                bindings[index] = view;
                found = true;
            }
        }
        if (!found && viewsWithIds != null) {
            int id = view.getId();
            if (id > 0) {
                int index = viewsWithIds.get(id, -1);
                if (index >= 0 && index < bindings.length && bindings[index] == null) {
                    bindings[index] = view;
                }
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapBindings(group.getChildAt(i), bindings, viewsWithIds, false);
            }
        }
    }

    private static int parseIndex(String s, int start) {
        if (start <= 0 || start >= s.length()) {
            return -1;
        }
        int n = 0;
        for (int i = start; i < s.length(); i++) {
            char ch = s.charAt(i);
            if (ch < '0' || ch > '9') {
                return -1;
            }
            n = n * 10 + (ch - '0');
        }
        return n;
    }
}
