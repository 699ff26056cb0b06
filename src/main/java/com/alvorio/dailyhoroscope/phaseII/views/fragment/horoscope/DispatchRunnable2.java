/*
 * Runs one of three unrelated deferred actions, chosen by the kind code fixed at construction,
 * against a target and an argument whose expected types depend on that code. Kind 0 calls a
 * JavaScript function inside the fragment's web view. Kind 1 installs a provider once into a q
 * holder and hands it to the waiting handler. Any other kind runs a long, ordered sequence of
 * steps on an SdkInstance for a Context, with every failure caught and logged. A target or
 * argument of the wrong type fails with ClassCastException only when run executes.
 */
package com.alvorio.dailyhoroscope.phaseII.views.fragment.horoscope;

import android.content.Context;

import com.alvorio.dailyhoroscope.databinding.WealthWebBinding;
import com.moengage.core.internal.h0;
import com.moengage.core.internal.model.SdkInstance;

public final class DispatchRunnable2 implements Runnable {
    /**
     * 0 and 1 select their own branches; every other value, negative ones included, falls to the
     * default branch.
     */
    public final int kind;
    /**
     * Cast in run to HoroscopeWebFragment, q or h depending on kind, so a wrong type is not
     * detected at construction.
     */
    public final Object target;
    /**
     * Cast to String, b or Context to match the target of the same kind.
     */
    public final Object argument;

    public DispatchRunnable2(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                HoroscopeWebFragment horoscopeWebFragment = (HoroscopeWebFragment) target;
                String string = (String) argument;
                // The binding is read when run executes, not when the runnable is built, so it
                // reflects the fragment's state at that moment.
                WealthWebBinding binding = horoscopeWebFragment.binding;
                // The argument is inserted verbatim as JavaScript source, so it must already be a
                // valid expression: "42" yields javascript:nextItemPurchaseListener(42), while a
                // text value needs its own quotes.
                StringBuilder sb = new StringBuilder("javascript:nextItemPurchaseListener(");
                sb.append(string);
                sb.append(")");
                binding.webView.loadUrl(sb.toString());
                return;
            }
            case 1: {
                com.google.firebase.components.q optionalProvider = (com.google.firebase.components.q) this.target;
                com.google.firebase.inject.b provider = (com.google.firebase.inject.b) this.argument;
                // Any value of b other than q.d means a provider was already installed, so a
                // second call fails before anything is changed.
                if (optionalProvider.b != com.google.firebase.components.q.d) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                // the pending handler is taken and cleared under the lock, then notified outside it
                com.google.firebase.inject.a_2.a_3 handler;
                synchronized (optionalProvider) {
                    handler = optionalProvider.a;
                    optionalProvider.a = null;
                    optionalProvider.b = provider;
                }
                // Because this call is outside the synchronized block, the handler's code cannot
                // hold up other threads that synchronize on the holder.
                handler.a(provider);
                return;
            }
            default: {
                com.moengage.core.internal.h coreController = (com.moengage.core.internal.h) this.target;
                Context context = (Context) this.argument;
                // Every step below uses the SdkInstance taken from the controller's lifecycle
                // handler, including its logger d.
                com.moengage.core.internal.lifecycle.g lifecycleHandler = coreController.g;
                SdkInstance sdkInstance = lifecycleHandler.a;
                // The try spans the whole sequence, so a failure at any step stops the remaining
                // steps and is logged rather than thrown.
                try {
                    com.moengage.core.internal.initialisation.a_2 initConfig = sdkInstance.b;
                    com.moengage.core.internal.logger.f.c(sdkInstance.d, 0,
                            new com.moengage.core.internal.lifecycle.j(lifecycleHandler), 3);
                    lifecycleHandler.e(context);
                    // The sequence continues only when d.q approves this context and instance;
                    // otherwise only the k log entry at the bottom is written.
                    if (com.moengage.core.internal.utils.d.q(context, sdkInstance)) {
                        com.moengage.core.internal.utils.d.r(sdkInstance);
                        // This block runs only when the l.b.a flag of the instance's init config
                        // is set.
                        if (initConfig.l.b.a) {
                            com.moengage.core.internal.x.b(context, sdkInstance);
                            com.moengage.core.internal.authorization.c_2 authorizationHandler =
                                    com.moengage.core.internal.v.b(context, sdkInstance);
                            SdkInstance authorizationInstance = authorizationHandler.b_3;
                            // The same flag is re-read through the authorization handler's own
                            // instance: when set, the handler joins the static collection p.a_5;
                            // otherwise only a log entry is written.
                            if (!authorizationInstance.b.l.b.a) {
                                com.moengage.core.internal.logger.f.c(authorizationInstance.d, 2,
                                        new com.moengage.core.internal.authorization.g(authorizationHandler), 2);
                            } else {
                                com.moengage.core.internal.lifecycle.p.a_5.add(authorizationHandler);
                            }
                        }
                        // 3600000 ms is one hour.
                        com.moengage.core.internal.v.e(sdkInstance).c(context, 3600000L);
                        // When c.a is false the branch logs and returns here, skipping the start
                        // event, the repository steps and lifecycle calls a, d and c.
                        if (!sdkInstance.c.a) {
                            com.moengage.core.internal.logger.f.c(sdkInstance.d, 0,
                                    new com.moengage.core.internal.lifecycle.l(lifecycleHandler), 3);
                            return;
                        }
                        com.moengage.core.d properties = new com.moengage.core.d();
                        // The instance is looked up again by sdkInstance.a.a; if none is found,
                        // only the start event is skipped and the rest still runs.
                        SdkInstance instance = h0.b(sdkInstance.a.a);
                        if (instance != null) {
                            com.moengage.core.internal.v.e(instance).d(context, "EVENT_ACTION_ACTIVITY_START", properties);
                        }
                        lifecycleHandler.a(context);
                        com.moengage.core.internal.repository.b repository = com.moengage.core.internal.v.h(context, sdkInstance);
                        // Repository step k0 runs between lifecycle steps a and d.
                        repository.k0();
                        lifecycleHandler.d(context);
                        // When i0 is true, the shared init config's e field is replaced in place
                        // with h(5, true), so later readers of initConfig see the new value.
                        if (repository.b.i0()) {
                            initConfig.e = new com.moengage.core.config.h(5, true);
                        }
                        com.moengage.core.internal.repository.b syncRepository = com.moengage.core.internal.v.h(context, sdkInstance);
                        // The threshold is H() plus one hour: with H() = 1,000,000 the limit is
                        // 4,600,000, so o() runs only once the current time exceeds it.
                        if (60L * 60 * 1000 + syncRepository.b.H() < System.currentTimeMillis()) {
                            syncRepository.o();
                        }
                        // deviceType is the enum constant name returned by d.f, stored as a
                        // DEVICE-type attribute.
                        String deviceType = com.moengage.core.internal.utils.d.f(context).name();
                        com.moengage.core.internal.h controller = com.moengage.core.internal.v.e(sdkInstance);
                        com.moengage.core.internal.model.b attribute = new com.moengage.core.internal.model.b("deviceType",
                                deviceType, com.moengage.core.internal.model.c_2.DEVICE);
                        com.moengage.core.internal.data.b dataHandler = controller.b_3;
                        // The attribute is not written here; it is wrapped in a TaskEntry named
                        // TRACK_DEVICE_ATTRIBUTE and handed to dataHandler.a.e.
                        dataHandler.a.e.b(new com.moengage.core.internal.executor.TaskEntry("TRACK_DEVICE_ATTRIBUTE", false,
                                new com.moengage.core.internal.data.a_2(dataHandler, context, attribute, false)));
                        new com.moengage.core.internal.data.u(sdkInstance).a(context);
                        // Lifecycle step c is the last step of the successful path.
                        lifecycleHandler.c(context);
                        return;
                    }
                    com.moengage.core.internal.logger.f.c(sdkInstance.d, 0,
                            new com.moengage.core.internal.lifecycle.k(lifecycleHandler), 3);
                    return;
                } catch (Throwable th) {
                    // Any Throwable, errors included, is handed to the instance's logger and
                    // swallowed, so run returns normally from this branch.
                    sdkInstance.d.a(1, th, new com.moengage.core.internal.lifecycle.m(lifecycleHandler));
                    return;
                }
            }
        }
    }
}
