package com.alvorio.dailyhoroscope;

public abstract class GeneratedApplication extends androidx.multidex.MultiDexApplication implements dagger.hilt.internal.b {
    public final dagger.hilt.android.internal.managers.d componentManager = new dagger.hilt.android.internal.managers.d(new dagger.hilt.android.internal.managers.e() {
    });

    /**
     * Makes the component lookup in onCreate run only once, even if onCreate is called again.
     */
    public boolean injected = false;

    @Override
    public final Object n() {
        return componentManager.n();
    }

    @Override
    public void onCreate() {
        if (!injected) {
            injected = true;
            // The application component declares nothing to inject, so only the type checks are left.
            AppComponent component = (AppComponent) componentManager.n();
            // This cast throws ClassCastException unless the running application is a
            // MyApplication.
            MyApplication application = (MyApplication) this;
            component.getClass();
        }
        super.onCreate();
    }
}
