// Stand-in for MoEngage's core instance provider (R8 name v): one controller, repository,
// authorization handler and analytics handler per SDK instance. a = the provider itself.
package com.moengage.core.internal;

import android.content.Context;

import com.moengage.core.internal.model.SdkInstance;

import java.util.HashMap;
import java.util.Map;

public final class v {
    public static final v a = new v();
    private static final Map<String, h> controllers = new HashMap<>();
    private static final Map<String, com.moengage.core.internal.repository.b> repositories = new HashMap<>();
    private static final Map<String, com.moengage.core.internal.authorization.c_2> authorizations = new HashMap<>();
    private static final Map<String, com.moengage.core.internal.analytics.a_2> analytics = new HashMap<>();

    public static synchronized h e(SdkInstance instance) {
        h controller = controllers.get(instance.a.a);
        if (controller == null) {
            controller = new h(instance);
            controllers.put(instance.a.a, controller);
        }
        return controller;
    }

    public static synchronized com.moengage.core.internal.repository.b h(Context context, SdkInstance instance) {
        com.moengage.core.internal.repository.b repository = repositories.get(instance.a.a);
        if (repository == null) {
            repository = new com.moengage.core.internal.repository.b(context, instance);
            repositories.put(instance.a.a, repository);
        }
        return repository;
    }

    public static synchronized com.moengage.core.internal.authorization.c_2 b(Context context, SdkInstance instance) {
        com.moengage.core.internal.authorization.c_2 handler = authorizations.get(instance.a.a);
        if (handler == null) {
            handler = new com.moengage.core.internal.authorization.c_2(instance);
            authorizations.put(instance.a.a, handler);
        }
        return handler;
    }

    public static synchronized com.moengage.core.internal.analytics.a_2 a(Context context, SdkInstance instance) {
        com.moengage.core.internal.analytics.a_2 handler = analytics.get(instance.a.a);
        if (handler == null) {
            handler = new com.moengage.core.internal.analytics.a_2(instance);
            analytics.put(instance.a.a, handler);
        }
        return handler;
    }
}
