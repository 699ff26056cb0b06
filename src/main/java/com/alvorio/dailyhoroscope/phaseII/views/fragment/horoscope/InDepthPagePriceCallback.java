/*
 * A second callback of the same shape, where the target is cast for each entry point. As a price
 * callback, onSuccess stores the price on an IndepthHoroscopeFragment and starts the purchase
 * hand-off for "LI" in the fragment's current language. As a provider callback, a logs when debug
 * logging is on and then puts the provided value into the target's field b.
 */
package com.alvorio.dailyhoroscope.phaseII.views.fragment.horoscope;

import android.util.Log;

import com.alvorio.dailyhoroscope.view.helper.PriceApiResponseListener;

/**
 * IndepthHoroscopeFragment's price callback for the page load, R8-merged with a Crashlytics one.
 * target is the Crashlytics proxy when this runs as a provider callback. It is an
 * IndepthHoroscopeFragment when this runs as a price callback.
 */
public final class InDepthPagePriceCallback implements PriceApiResponseListener.PriceResponseCallback, com.google.firebase.inject.a_2.a_3 {
    public final Object target;

    public InDepthPagePriceCallback(Object obj) {
        this.target = obj;
    }

    @Override
    public final void a(com.google.firebase.inject.b provider) {
        com.google.firebase.crashlytics.internal.c_2 nativeComponentProxy = (com.google.firebase.crashlytics.internal.c_2) this.target;
        nativeComponentProxy.getClass();
        String str = "FirebaseCrashlytics";
        // The message is written only when debug logging is enabled for this tag.
        if (Log.isLoggable(str, Log.DEBUG)) {
            Log.d(str, "Crashlytics native component now available.", null);
        }
        // provider.get() is read only after the log, and its result replaces whatever b held.
        com.google.firebase.crashlytics.internal.a_2 nativeComponent = (com.google.firebase.crashlytics.internal.a_2) provider.get();
        nativeComponentProxy.b.set(nativeComponent);
    }

    @Override
    public final void onSuccess(String str) {
        IndepthHoroscopeFragment indepthHoroscopeFragment = (IndepthHoroscopeFragment) this.target;
        // The price is stored before the page load that follows.
        indepthHoroscopeFragment.price = str;
        // "LI" matches Constants.SKU_INDEPTH. The language may be null or "" and is passed on
        // unchanged.
        indepthHoroscopeFragment.loadProductPage("LI", indepthHoroscopeFragment.language);
    }
}
