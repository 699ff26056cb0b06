/*
 * Builds one object from three supplier fields, each cast to the c_2 interface that this class
 * also implements, so instances can be nested as suppliers of each other. zza calls zza on the
 * first two suppliers, reads a Context from the third, and passes all three values to the h
 * constructor.
 */
package com.alvorio.dailyhoroscope.databinding;

import android.content.Context;

public final class AppUpdateManagerProvider implements com.google.android.play.core.appupdate.internal.c_2 {

    public final Object firstProvider;

    public final Object secondProvider;

    public final Object contextProvider;

    public AppUpdateManagerProvider(final Object firstProvider, final Object secondProvider,
            final Object contextProvider) {
        super();
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object zza() {
        // The fields are typed Object, so these casts run on every call; a field holding anything
        // of another type fails here with ClassCastException.
        final Object first = ((com.google.android.play.core.appupdate.internal.c_2) this.firstProvider).zza();
        final com.google.android.play.core.appupdate.f second = (com.google.android.play.core.appupdate.f)
                ((com.google.android.play.core.appupdate.internal.c_2) this.secondProvider).zza();
        final Context context = (Context) ((com.google.android.play.core.appupdate.j)
                (com.google.android.play.core.appupdate.internal.c_2) this.contextProvider).d.a;
        // A null Context is rejected here rather than passed on, so no object is returned without
        // one.
        if (context != null) {
            return new com.google.android.play.core.appupdate.h((com.google.android.play.core.appupdate.p) first,
                    second, context);
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
}
