/*
 * Merges the app's activity-level callback and entry-point interfaces with Hilt's activity
 * component interfaces into one abstract type. The class adds no fields or methods of its own; it
 * only fixes which interfaces an activity component must satisfy, so a concrete subclass has to
 * implement every abstract method they declare. Hilt's view model factory entry point and its
 * fragment component builder entry point are in the list, so the same component also supplies view
 * model factories and starts fragment components.
 */
package com.alvorio.dailyhoroscope;

import com.alvorio.dailyhoroscope.phaseII.views.activity.ActivityMarker;
import com.alvorio.dailyhoroscope.phaseII.views.activity.CompatabilityEntryPoint;
import com.alvorio.dailyhoroscope.phaseII.views.activity.ActivityHook;
import com.alvorio.dailyhoroscope.phaseII.views.activity.CartActivityCallback;
import com.alvorio.dailyhoroscope.phaseII.views.activity.ProductDetailsCallback;
import com.alvorio.dailyhoroscope.phaseII.views.activity.EmptyCallback;
import com.alvorio.dailyhoroscope.phaseII.views.activity.ActivityEntryPoint;
import com.alvorio.dailyhoroscope.phaseII.views.activity.RewardEntryPoint;
import com.alvorio.dailyhoroscope.phaseII.views.activity.LanguageChangeHandler;
import com.alvorio.dailyhoroscope.phaseII.views.activity.SettingsEntryPoint;
import com.alvorio.dailyhoroscope.phaseII.views.activity.ProductSelectionCallback;
import com.alvorio.dailyhoroscope.phaseII.views.activity.user.LoginComponent;
import com.alvorio.dailyhoroscope.phaseII.views.activity.user.UserActivityCallback;
import com.alvorio.dailyhoroscope.phaseII.views.activity.user.UserAddComponent;
import com.alvorio.dailyhoroscope.phaseII.views.activity.ActionMarker;
import com.alvorio.dailyhoroscope.phaseII.views.activity.ActivityMarker2;
import com.alvorio.dailyhoroscope.phaseII.views.activity.ShippingDetailsBinder;

/**
 * Adding or removing an interface here changes what every concrete activity component must
 * provide, and same-named methods from two interfaces must resolve to one compatible signature.
 */
public abstract class HiltActivityBase implements ActivityMarker,
        CartActivityCallback,
        LanguageChangeHandler,
        CompatabilityEntryPoint,
        ProductSelectionCallback,
        ActionMarker,
        RewardEntryPoint,
        SettingsEntryPoint,
        ProductDetailsCallback,
        ActivityEntryPoint,
        ActivityMarker2,
        ShippingDetailsBinder,
        ActivityHook,
        EmptyCallback, LoginComponent, UserAddComponent, UserActivityCallback,
        dagger.hilt.android.components.ActivityComponent,
        dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint,
        dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent {
}
