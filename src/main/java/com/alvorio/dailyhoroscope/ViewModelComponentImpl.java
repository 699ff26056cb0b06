/*
 * Supplies the app's view models, keyed by class name, using the singleton component's application
 * context and repositories. The constructor gives each of the thirteen view models its own
 * SwitchingProvider with a fixed index. getHiltViewModelMap() publishes those providers under
 * fully qualified class names, and a provider's get() switches on its index to build the matching
 * view model. The saved state handle passed at construction stays on this instance, and providers
 * reach it through their back-reference. Indexes, map entries and switch cases must stay aligned,
 * or a name resolves to the wrong type or throws an AssertionError.
 */
package com.alvorio.dailyhoroscope;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.alvorio.dailyhoroscope.phaseII.viewmodel.CheckoutViewModel;
import com.alvorio.dailyhoroscope.phaseII.viewmodel.CompatibilityViewModel;
import com.alvorio.dailyhoroscope.phaseII.viewmodel.CouponViewModel;
import com.alvorio.dailyhoroscope.phaseII.viewmodel.HoroscopeViewModel;
import com.alvorio.dailyhoroscope.phaseII.viewmodel.LauncherViewModel;
import com.alvorio.dailyhoroscope.phaseII.viewmodel.PaytmViewModel;
import com.alvorio.dailyhoroscope.phaseII.viewmodel.ProductCartViewModel;
import com.alvorio.dailyhoroscope.phaseII.viewmodel.ProductDetailsViewModel;
import com.alvorio.dailyhoroscope.phaseII.viewmodel.ReportChildViewModel;
import com.alvorio.dailyhoroscope.phaseII.viewmodel.ReportViewModel;
import com.alvorio.dailyhoroscope.phaseII.viewmodel.SplashViewModel;
import com.alvorio.dailyhoroscope.phaseII.viewmodel.UserViewModel;
import com.alvorio.dailyhoroscope.phaseII.viewmodel.YourOrdersViewModel;
import androidx.lifecycle.ViewModel;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

/**
 * Creates its providers once per component instance, but each provider builds a new view model on
 * every get().
 */
public final class ViewModelComponentImpl extends ViewModelComponentBase {
    /**
     * Set once per component instance; within this class only case 7, ProductDetailsViewModel,
     * receives it.
     */
    public final SavedStateHandle savedStateHandle;
    /**
     * Index 0; the other provider fields follow in the same order as the map entries and end with
     * index 12 for YourOrdersViewModel.
     */
    public final SwitchingProvider checkoutViewModelProvider;
    public final SwitchingProvider compatibilityViewModelProvider;
    public final SwitchingProvider couponViewModelProvider;
    public final SwitchingProvider horoscopeViewModelProvider;
    public final SwitchingProvider launcherViewModelProvider;
    public final SwitchingProvider paytmViewModelProvider;
    public final SwitchingProvider productCartViewModelProvider;
    public final SwitchingProvider productDetailsViewModelProvider;
    public final SwitchingProvider reportChildViewModelProvider;
    public final SwitchingProvider reportViewModelProvider;
    public final SwitchingProvider splashViewModelProvider;
    public final SwitchingProvider userViewModelProvider;
    public final SwitchingProvider yourOrdersViewModelProvider;

    /**
     * Every provider shares the same singleton component and this instance, so the index is the
     * only thing that differs between them.
     */
    public ViewModelComponentImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandle) {

        this.savedStateHandle = savedStateHandle;
        // SwitchingProvider only stores this reference during construction; savedStateHandle is
        // read later, when get() runs for index 7.
        checkoutViewModelProvider = new SwitchingProvider<>(singletonCImpl, this, 0);
        compatibilityViewModelProvider = new SwitchingProvider<>(singletonCImpl, this, 1);
        couponViewModelProvider = new SwitchingProvider<>(singletonCImpl, this, 2);
        horoscopeViewModelProvider = new SwitchingProvider<>(singletonCImpl, this, 3);
        launcherViewModelProvider = new SwitchingProvider<>(singletonCImpl, this, 4);
        paytmViewModelProvider = new SwitchingProvider<>(singletonCImpl, this, 5);
        productCartViewModelProvider = new SwitchingProvider<>(singletonCImpl, this, 6);
        productDetailsViewModelProvider = new SwitchingProvider<>(singletonCImpl, this, 7);
        reportChildViewModelProvider = new SwitchingProvider<>(singletonCImpl, this, 8);
        reportViewModelProvider = new SwitchingProvider<>(singletonCImpl, this, 9);
        splashViewModelProvider = new SwitchingProvider<>(singletonCImpl, this, 10);
        userViewModelProvider = new SwitchingProvider<>(singletonCImpl, this, 11);
        yourOrdersViewModelProvider = new SwitchingProvider<>(singletonCImpl, this, 12);
    }

    // Maps each view model's class name to the provider that builds it.
    @Override
    public final Map<String, Provider<ViewModel>> getHiltViewModelMap() {
        // Builds a new map on each call. Keys are fully qualified class names, so if a view model
        // class is renamed or moved without updating its key, a lookup by the new name finds no
        // entry.
        Map<String, Provider<ViewModel>> builder = new HashMap<>();
        // Example: asking for CheckoutViewModel returns checkoutViewModelProvider, whose index 0
        // selects the first switch case.
        builder.put("com.alvorio.dailyhoroscope.phaseII.viewmodel.CheckoutViewModel", checkoutViewModelProvider);
        builder.put("com.alvorio.dailyhoroscope.phaseII.viewmodel.CompatibilityViewModel", compatibilityViewModelProvider);
        builder.put("com.alvorio.dailyhoroscope.phaseII.viewmodel.CouponViewModel", couponViewModelProvider);
        builder.put("com.alvorio.dailyhoroscope.phaseII.viewmodel.HoroscopeViewModel", horoscopeViewModelProvider);
        builder.put("com.alvorio.dailyhoroscope.phaseII.viewmodel.LauncherViewModel", launcherViewModelProvider);
        builder.put("com.alvorio.dailyhoroscope.phaseII.viewmodel.PaytmViewModel", paytmViewModelProvider);
        builder.put("com.alvorio.dailyhoroscope.phaseII.viewmodel.ProductCartViewModel", productCartViewModelProvider);
        builder.put("com.alvorio.dailyhoroscope.phaseII.viewmodel.ProductDetailsViewModel", productDetailsViewModelProvider);
        builder.put("com.alvorio.dailyhoroscope.phaseII.viewmodel.ReportChildViewModel", reportChildViewModelProvider);
        builder.put("com.alvorio.dailyhoroscope.phaseII.viewmodel.ReportViewModel", reportViewModelProvider);
        builder.put("com.alvorio.dailyhoroscope.phaseII.viewmodel.SplashViewModel", splashViewModelProvider);
        builder.put("com.alvorio.dailyhoroscope.phaseII.viewmodel.UserViewModel", userViewModelProvider);
        builder.put("com.alvorio.dailyhoroscope.phaseII.viewmodel.YourOrdersViewModel", yourOrdersViewModelProvider);
        // The wrapper makes put and remove throw UnsupportedOperationException, so callers cannot
        // change the providers registered here.
        return Collections.unmodifiableMap(builder);
    }

    /**
     * Defers construction until get() is called; one class covers all thirteen view models by
     * switching on providerIndex, so no separate class per type is needed.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
        /**
         * Source of the application context module and of the repository providers that every case
         * draws on.
         */
        public final SingletonCImpl singletonComponent;

        /**
         * Holds the owning ViewModelComponentImpl, from which case 7 reads savedStateHandle.
         */
        public final ViewModelComponentImpl activityRetainedComponent;

        /**
         * Fixed at construction and selects the switch case in get(); valid values are 0 through
         * 12.
         */
        public final int providerIndex;

        /**
         * Stores the three values without validation, so an out-of-range index shows up only when
         * get() is called.
         */
        public SwitchingProvider( SingletonCImpl singletonCImpl,
                         ViewModelComponentImpl activityRetainedCImpl, int viewModelCImpl) {
            this.singletonComponent = singletonCImpl;
            this.activityRetainedComponent = activityRetainedCImpl;
            this.providerIndex = viewModelCImpl;
        }

        // Each index builds one view model, in the same order as the map above.
        @Override
        public final T get() {
            // The cast to T is unchecked because of erasure, so a provider declared for the wrong
            // type fails with ClassCastException at the caller rather than here.
            switch (providerIndex) {
                case 0: {
                    // Every case starts by fetching the context from the singleton's application
                    // context module, so view models receive the application-level context rather
                    // than an activity's.
                    Context context = dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule);
                    // Throws NullPointerException if the module returned null, so no view model is
                    // built with a null context.
                    dagger.internal.Preconditions.checkNotNullFromProvides(context);
                    // Repositories come from the singleton's providers, so whether view models
                    // share a repository instance depends on how those providers are scoped; a new
                    // CheckoutViewModel is created on every get().
                    return (T) new CheckoutViewModel(context, singletonComponent.checkoutRepositoryProvider.get(), singletonComponent.authRepositoryProvider.get());
                }
                case 1: {
                    Context context = dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule);
                    dagger.internal.Preconditions.checkNotNullFromProvides(context);
                    // Needs only the context, and cases 3, 4, 10 and 11 likewise take no
                    // repository.
                    return (T) new CompatibilityViewModel(context);
                }
                case 2: {
                    Context context = dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule);
                    dagger.internal.Preconditions.checkNotNullFromProvides(context);
                    // Coupon, product details (case 7) and report (case 9) view models depend on
                    // the checkout repository but not on the auth repository.
                    return (T) new CouponViewModel(context, singletonComponent.checkoutRepositoryProvider.get());
                }
                case 3: {
                    Context context = dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule);
                    dagger.internal.Preconditions.checkNotNullFromProvides(context);
                    return (T) new HoroscopeViewModel(context);
                }
                case 4: {
                    Context context = dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule);
                    dagger.internal.Preconditions.checkNotNullFromProvides(context);
                    return (T) new LauncherViewModel(context);
                }
                case 5: {
                    Context context = dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule);
                    dagger.internal.Preconditions.checkNotNullFromProvides(context);
                    // Only the auth repository is needed here.
                    return (T) new PaytmViewModel(context, singletonComponent.authRepositoryProvider.get());
                }
                case 6: {
                    Context context = dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule);
                    dagger.internal.Preconditions.checkNotNullFromProvides(context);
                    // The argument order here is auth before checkout, the reverse of case 0, and
                    // it must follow the ProductCartViewModel constructor.
                    return (T) new ProductCartViewModel(context, singletonComponent.authRepositoryProvider.get(), singletonComponent.checkoutRepositoryProvider.get());
                }
                case 7: {
                    Context context = dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule);
                    dagger.internal.Preconditions.checkNotNullFromProvides(context);
                    // The only case that reads the owning component's savedStateHandle, which was
                    // fixed when that component was constructed.
                    return (T) new ProductDetailsViewModel(context, singletonComponent.checkoutRepositoryProvider.get(), activityRetainedComponent.savedStateHandle);
                }
                case 8: {
                    Context context = dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule);
                    dagger.internal.Preconditions.checkNotNullFromProvides(context);
                    // The only case that uses the reports repository, together with the checkout
                    // repository.
                    return (T) new ReportChildViewModel(context, singletonComponent.reportsRepositoryProvider.get(), singletonComponent.checkoutRepositoryProvider.get());
                }
                case 9: {
                    Context context = dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule);
                    dagger.internal.Preconditions.checkNotNullFromProvides(context);
                    return (T) new ReportViewModel(context, singletonComponent.checkoutRepositoryProvider.get());
                }
                case 10: {
                    Context context = dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule);
                    dagger.internal.Preconditions.checkNotNullFromProvides(context);
                    return (T) new SplashViewModel(context);
                }
                case 11: {
                    Context context = dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule);
                    dagger.internal.Preconditions.checkNotNullFromProvides(context);
                    return (T) new UserViewModel(context);
                }
                case 12: {
                    Context context = dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule);
                    dagger.internal.Preconditions.checkNotNullFromProvides(context);
                    // Auth before checkout, matching the order used in case 6.
                    return (T) new YourOrdersViewModel(context, singletonComponent.authRepositoryProvider.get(), singletonComponent.checkoutRepositoryProvider.get());
                }
                // Reached only for an index outside 0 to 12, and the error message carries that
                // index.
                default:
                    throw new AssertionError(providerIndex);
            }
        }
    }
}
