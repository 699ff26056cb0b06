/*
 * Merges the app's fragment and horoscope-screen interfaces with Hilt's fragment component
 * interfaces into one abstract type with no members of its own. A concrete fragment component must
 * implement every abstract method that these interfaces declare. Hilt's fragment view model
 * factory entry point is part of the list, so fragments can get view model factories from the same
 * component.
 */
package com.alvorio.dailyhoroscope;

import com.alvorio.dailyhoroscope.phaseII.views.fragment.FragmentComponent;
import com.alvorio.dailyhoroscope.phaseII.views.fragment.FragmentMarker;
import com.alvorio.dailyhoroscope.phaseII.views.fragment.InDepthFragmentComponent;
import com.alvorio.dailyhoroscope.phaseII.views.fragment.horoscope.HoroscopeComponent;
import com.alvorio.dailyhoroscope.phaseII.views.fragment.horoscope.HoroscopeFragmentComponent;
import com.alvorio.dailyhoroscope.phaseII.views.fragment.horoscope.HoroscopeViewComponent;
import com.alvorio.dailyhoroscope.phaseII.views.fragment.horoscope.HoroscopeCallback;
import com.alvorio.dailyhoroscope.phaseII.views.fragment.HiltComponent;
import com.alvorio.dailyhoroscope.phaseII.views.fragment.FragmentCallbacks;
import com.alvorio.dailyhoroscope.phaseII.views.fragment.ReportViewCallback;

public abstract class HiltFragmentBase implements FragmentComponent,
        InDepthFragmentComponent,
        FragmentCallbacks,
        ReportViewCallback,
        FragmentMarker,
        HiltComponent,
        HoroscopeComponent,
        HoroscopeFragmentComponent,
        HoroscopeViewComponent,
        HoroscopeCallback,
        dagger.hilt.android.components.FragmentComponent,
        dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint, dagger.hilt.internal.GeneratedComponent {
}
