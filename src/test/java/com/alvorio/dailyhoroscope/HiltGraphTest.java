/*
 * Checks that Hilt-injected activities draw from the single component the application holds: the
 * language screen's adapter and view model, and the shipping screen's checkout repository, which
 * two screens must share.
 */
package com.alvorio.dailyhoroscope;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.alvorio.dailyhoroscope.phaseII.viewmodel.UserViewModel;
import com.alvorio.dailyhoroscope.phaseII.views.activity.ChangeLanguageActivity;
import com.alvorio.dailyhoroscope.phaseII.views.activity.ShippingDetailsActivity;
import com.alvorio.horoscope.marathi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Hilt screens get their fields and view models from the one graph MyApplication builds. */
@RunWith(RobolectricTestRunner.class)
public class HiltGraphTest {

    @Test
    public void languageScreenGetsItsAdapterAndViewModelFromTheApplicationsGraph() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        Object graph = app.generatedComponent();
        // SingletonCImpl is the component class the graph must be; the second test casts to it to
        // reach the repository provider.
        assertTrue(graph instanceof SingletonCImpl);

        // setup runs onCreate, where injection fills the activity's fields before the assertions
        // read them.
        ChangeLanguageActivity activity = Robolectric.buildActivity(ChangeLanguageActivity.class).setup().get();

        // the injected adapter lists the app's languages
        assertEquals(app.getResources().getStringArray(R.array.languages).length,
                activity.languageAdapter.getItemCount());
        // the view model comes from the graph's factory, built with the application context
        UserViewModel viewModel = activity.userViewModel.getValue();
        assertSame(app, viewModel.getContext());
        // Building a screen must not replace the component, so the same object is still returned
        // afterwards.
        assertSame(graph, app.generatedComponent());
    }

    @Test
    public void shippingScreenGetsTheSingletonCheckoutRepository() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        SingletonCImpl graph = (SingletonCImpl) app.generatedComponent();

        ShippingDetailsActivity first = Robolectric.buildActivity(ShippingDetailsActivity.class).setup().get();
        ShippingDetailsActivity second = Robolectric.buildActivity(ShippingDetailsActivity.class).setup().get();

        // Asking the graph's provider again returns the very instance that was injected, so the
        // binding belongs to the component rather than being made per request.
        assertSame(graph.checkoutRepositoryProvider.get(), first.checkoutRepository);
        assertSame(first.checkoutRepository, second.checkoutRepository);
    }
}
