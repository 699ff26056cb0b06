/*
 * Supplies dependencies to activities. Each inject method sets fields on the activity passed in:
 * adapters are created fresh on every call, and repositories come from the providers held by
 * SingletonCImpl, so activities built over the same SingletonCImpl share one instance of each
 * repository. The class also hands out the view model factory set-up and a
 * FragmentComponentBuilder, both built over the singleton and retained parents it was constructed
 * with.
 */
package com.alvorio.dailyhoroscope;

import com.alvorio.dailyhoroscope.phaseII.views.activity.CartActivity;
import com.alvorio.dailyhoroscope.phaseII.views.activity.ChangeLanguageActivity;
import com.alvorio.dailyhoroscope.phaseII.views.activity.ComboProductDetails;
import com.alvorio.dailyhoroscope.phaseII.views.activity.ProductDetails;
import com.alvorio.dailyhoroscope.phaseII.views.activity.ShippingDetailsActivity;
import com.alvorio.dailyhoroscope.phaseII.views.adapter.LanguageAdapter;
import com.alvorio.dailyhoroscope.phaseII.views.adapter.PaymentAdapter;
import com.alvorio.dailyhoroscope.phaseII.views.adapter.PaymentOptionAdapter;
import com.alvorio.dailyhoroscope.phaseII.views.adapter.productdetails.ProductSetAdapter;
import com.alvorio.dailyhoroscope.phaseII.views.adapter.productdetails.ReviewAdapter;
import com.alvorio.dailyhoroscope.phaseII.views.adapter.productdetails.VideoAdapter;
import java.util.Arrays;
import java.util.HashSet;

public final class ActivityCImpl extends HiltActivityBase {
    /**
     * Self-reference, passed to FragmentComponentBuilder so that fragment components can reach
     * this activity component.
     */
    public final ActivityCImpl activityCImpl;
    public final ActivityRetainedCImpl activityRetainedCImpl;
    public final SingletonCImpl singletonCImpl;

    public ActivityCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl) {
        this.activityCImpl = this;
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Builds a new HashSet of thirteen fully qualified view model class names and a new
        // ActivityComponentBuilder on every call. The names are plain strings, so nothing checks
        // them at compile time, and a renamed or moved view model class leaves its entry stale.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(new HashSet<>(Arrays.asList("com.alvorio.dailyhoroscope.phaseII.viewmodel.CheckoutViewModel", "com.alvorio.dailyhoroscope.phaseII.viewmodel.CompatibilityViewModel", "com.alvorio.dailyhoroscope.phaseII.viewmodel.CouponViewModel", "com.alvorio.dailyhoroscope.phaseII.viewmodel.HoroscopeViewModel", "com.alvorio.dailyhoroscope.phaseII.viewmodel.LauncherViewModel", "com.alvorio.dailyhoroscope.phaseII.viewmodel.PaytmViewModel", "com.alvorio.dailyhoroscope.phaseII.viewmodel.ProductCartViewModel", "com.alvorio.dailyhoroscope.phaseII.viewmodel.ProductDetailsViewModel", "com.alvorio.dailyhoroscope.phaseII.viewmodel.ReportChildViewModel", "com.alvorio.dailyhoroscope.phaseII.viewmodel.ReportViewModel", "com.alvorio.dailyhoroscope.phaseII.viewmodel.SplashViewModel", "com.alvorio.dailyhoroscope.phaseII.viewmodel.UserViewModel", "com.alvorio.dailyhoroscope.phaseII.viewmodel.YourOrdersViewModel")), new ActivityComponentBuilder(this.singletonCImpl, this.activityRetainedCImpl));
    }

    @Override
    public void applyLanguage(ChangeLanguageActivity changeLanguageActivity) {
        // Sets a new LanguageAdapter on each call; nothing else on the activity is set.
        changeLanguageActivity.languageAdapter = new LanguageAdapter();
    }

    @Override
    public void onCartAction(CartActivity cartActivity) {
        new PaymentAdapter();
        cartActivity.paymentOptionAdapter = new PaymentOptionAdapter();
        // Both repositories come through DoubleCheck-wrapped providers, so this activity and
        // ShippingDetailsActivity receive the same CheckoutRepository instance.
        cartActivity.paymentRepository = this.singletonCImpl.paymentRepositoryProvider.get();
        cartActivity.checkoutRepository = this.singletonCImpl.checkoutRepositoryProvider.get();
    }

    @Override
    public void onProductSelected(ComboProductDetails comboProductDetails) {
        // Sets three fresh adapters; ProductDetails below gets only the video and review adapters,
        // with no ProductSetAdapter.
        comboProductDetails.productSetAdapter = new ProductSetAdapter();
        comboProductDetails.videoAdapter = new VideoAdapter();
        comboProductDetails.reviewAdapter = new ReviewAdapter();
    }

    @Override
    public void onProductDetailsLoaded(ProductDetails productDetails) {
        productDetails.videoAdapter = new VideoAdapter();
        productDetails.reviewAdapter = new ReviewAdapter();
    }

    @Override
    public void bindShippingDetails(ShippingDetailsActivity shippingDetailsActivity) {
        // Only the checkout repository is set here, and it is the same instance that onCartAction
        // assigns.
        shippingDetailsActivity.checkoutRepository = this.singletonCImpl.checkoutRepositoryProvider.get();
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
        // Creates a new builder on each call, carrying all three parent components, this one
        // included.
        return new FragmentComponentBuilder(this.singletonCImpl, this.activityRetainedCImpl, this.activityCImpl);
    }
}
