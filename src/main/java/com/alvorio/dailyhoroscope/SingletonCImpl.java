/*
 * Holds the four repositories for the whole application. Each provider field is a
 * SwitchingProvider for one id, wrapped in DoubleCheck.provider, so the first get builds the
 * repository and later calls from any activity component return that same instance. Building a
 * repository reads the application context from applicationContextModule and null-checks it first.
 * retainedComponentBuilder starts the next component level with this object as its parent.
 */
package com.alvorio.dailyhoroscope;

import android.content.Context;

import com.alvorio.dailyhoroscope.phaseII.di.module.AppModule;
import com.alvorio.dailyhoroscope.phaseII.di.repository.AuthRepository;
import com.alvorio.dailyhoroscope.phaseII.di.repository.AuthRepositoryImpl;
import com.alvorio.dailyhoroscope.phaseII.di.repository.ReportsRepository;
import com.alvorio.dailyhoroscope.phaseII.di.repository.ReportsRepositoryImpl;
import com.alvorio.dailyhoroscope.phaseII.di.repository.payment.CheckoutRepository;
import com.alvorio.dailyhoroscope.phaseII.di.repository.payment.CheckoutRepositoryImpl;
import com.alvorio.dailyhoroscope.phaseII.di.repository.payment.PaymentRepository;
import com.alvorio.dailyhoroscope.phaseII.di.repository.payment.PaymentRepositoryImpl;
import java.util.Collections;
import java.util.Set;

public final class SingletonCImpl extends AppEntryPointBase {
    /**
     * If this module is null, every build in SwitchingProvider.get throws NullPointerException at
     * appModule.getClass(), after the repository has already been constructed, so nothing is
     * returned.
     */
    public final AppModule appModule;
    public final dagger.hilt.android.internal.modules.ApplicationContextModule applicationContextModule;
    public final javax.inject.Provider<AuthRepository> authRepositoryProvider;
    public final javax.inject.Provider<CheckoutRepository> checkoutRepositoryProvider;
    public final javax.inject.Provider<PaymentRepository> paymentRepositoryProvider;
    public final javax.inject.Provider<ReportsRepository> reportsRepositoryProvider;
    public final SingletonCImpl singletonCImpl;

    // Builds the repository selected by id: 0 payment, 1 checkout, 2 auth, 3 reports.
    public static final class SwitchingProvider<T> implements javax.inject.Provider<T> {
        /**
         * The id must match the field the provider is stored in. The cast to T is unchecked, so id
         * 1 in a field typed for PaymentRepository would fail only with a ClassCastException where
         * the caller uses the value.
         */
        public final int id;
        public final SingletonCImpl singletonCImpl;

        public SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
            this.singletonCImpl = singletonCImpl;
            this.id = id;
        }

        @Override
        public final T get() {
            // Each branch takes the application context from applicationContextModule and passes
            // it to the null check before building. AuthRepositoryImpl is then built without the context.
            SingletonCImpl singletonCImpl = this.singletonCImpl;
            // The nested ifs test the ids in the order 0, 1, 2, 3, with the branch for 3 innermost
            // and the branch for 0 last. For example, id 1 passes i != 0, fails i != 1, and builds
            // a CheckoutRepositoryImpl.
            int i = this.id;
            if (i != 0) {
                if (i != 1) {
                    if (i != 2) {
                        if (i == 3) {
                            AppModule appModule = singletonCImpl.appModule;
                            Context context = dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule);
                            // Here and in the other three branches, a null context throws
                            // NullPointerException before any repository object is made.
                            dagger.internal.Preconditions.checkNotNullFromProvides(context);
                            ReportsRepositoryImpl reportsRepositoryImpl = new ReportsRepositoryImpl(context);
                            appModule.getClass();
                            return (T) reportsRepositoryImpl;
                        }
                        // Any id outside 0 to 3 throws an AssertionError carrying the id; for
                        // example, new SwitchingProvider(this, 4).get() fails with
                        // AssertionError(4).
                        throw new AssertionError(i);
                    }
                    AppModule appModule = singletonCImpl.appModule;
                    Context context = dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule);
                    dagger.internal.Preconditions.checkNotNullFromProvides(context);
                    AuthRepositoryImpl authRepositoryImpl = new AuthRepositoryImpl();
                    appModule.getClass();
                    return (T) authRepositoryImpl;
                }
                AppModule appModule = singletonCImpl.appModule;
                Context context = dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule);
                dagger.internal.Preconditions.checkNotNullFromProvides(context);
                CheckoutRepositoryImpl checkoutRepositoryImpl = new CheckoutRepositoryImpl(context);
                appModule.getClass();
                return (T) checkoutRepositoryImpl;
            }
            AppModule appModule = singletonCImpl.appModule;
            Context context = dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule);
            dagger.internal.Preconditions.checkNotNullFromProvides(context);
            PaymentRepositoryImpl paymentRepositoryImpl = new PaymentRepositoryImpl(context);
            appModule.getClass();
            return (T) paymentRepositoryImpl;
        }
    }

    public SingletonCImpl(AppModule appModule, dagger.hilt.android.internal.modules.ApplicationContextModule applicationContextModule) {
        // Self-reference, handed to ActivityRetainedComponentBuilder by retainedComponentBuilder.
        this.singletonCImpl = this;
        this.appModule = appModule;
        this.applicationContextModule = applicationContextModule;
        // Each SwitchingProvider is wrapped by DoubleCheck.provider before it is stored.
        this.paymentRepositoryProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(this, 0));
        this.checkoutRepositoryProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(this, 1));
        this.authRepositoryProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(this, 2));
        this.reportsRepositoryProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(this, 3));
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // Creates a new builder on each call.
        return new ActivityRetainedComponentBuilder(this.singletonCImpl);
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
        // No flag is bound, so the fragment getContext fix keeps its default.
        return Collections.emptySet();
    }
}
