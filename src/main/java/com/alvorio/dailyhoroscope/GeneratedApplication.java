/*
 * Base application that owns the app-wide dependency component and checks it once at startup. The
 * component manager builds the component from its supplier when first asked, and both
 * generatedComponent() and onCreate() reach it through that manager. onCreate() does its lookup
 * before the platform's own onCreate runs.
 */
package com.alvorio.dailyhoroscope;

public abstract class GeneratedApplication extends androidx.multidex.MultiDexApplication implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    public final dagger.hilt.android.internal.managers.ApplicationComponentManager componentManager = new dagger.hilt.android.internal.managers.ApplicationComponentManager(new dagger.hilt.android.internal.managers.ComponentSupplier() {
        @Override
        public Object get() {
            // The application component is built once, on the first lookup.
            return new SingletonCImpl(new com.alvorio.dailyhoroscope.phaseII.di.module.AppModule(), new dagger.hilt.android.internal.modules.ApplicationContextModule(GeneratedApplication.this));
        }
    });

    /**
     * Set on the first onCreate() so that a repeated call skips the lookup and the casts.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        if (!injected) {
            injected = true;
            // The application component declares nothing to inject, so only the type checks are left.
            AppComponent component = (AppComponent) componentManager.generatedComponent();
            // Throws ClassCastException unless this instance is a MyApplication.
            MyApplication application = (MyApplication) this;
            // Throws NullPointerException if the manager returned null.
            component.getClass();
        }
        super.onCreate();
    }
}
