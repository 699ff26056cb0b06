/*
 * Plays three roles, depending on the target it was built with: a Flowable source, a campaign
 * filter that keeps campaigns triggered by a named event, and a price callback that opens the "WL"
 * product page. Each method casts the target to its own type, so calling a method that doesn't
 * match the target throws ClassCastException.
 */
package com.alvorio.dailyhoroscope.phaseII.views.fragment.horoscope;

import com.android.billingclient.api.e0;
import com.alvorio.dailyhoroscope.view.helper.PriceApiResponseListener;
import com.google.firebase.inappmessaging.internal.injection.modules.a0;

/**
 * target is the module for subscribe(), the event name for test(), and a HoroscopeWebFragment for onSuccess.
 */
public final class TriggerEventFilter implements PriceApiResponseListener.PriceResponseCallback, io.reactivex.functions.Predicate, io.reactivex.FlowableOnSubscribe {
    public final Object target;

    public TriggerEventFilter(Object obj) {
        this.target = obj;
    }

    @Override
    public final void subscribe(io.reactivex.FlowableEmitter emitter) {
        // subscribe never emits anything to the emitter.
        a0 module = (a0) this.target;
        module.a.getClass();
    }

    @Override
    public final boolean test(Object obj) {
        String str = (String) this.target;
        com.google.internal.firebase.inappmessaging.v1.c_2 campaign = (com.google.internal.firebase.inappmessaging.v1.c_2) obj;
        boolean equals = str.equals("ON_FOREGROUND");
        String str2 = "The event ";
        // A foreground event matches directly when the campaign is flagged for it.
        if (equals && campaign.I()) {
            return true;
        }
        // Otherwise each trigger is compared with the event name in two ways. The first match logs
        // and returns true, and a campaign with no matching or no triggers gives false.
        for (com.google.firebase.inappmessaging.h hVar : (com.google.protobuf.x.e<com.google.firebase.inappmessaging.h>) campaign.L()) {
            if (hVar.G().toString().equals(str) || hVar.F().G().equals(str)) {
                StringBuilder sb2 = new StringBuilder();
                sb2.append(str2);
                sb2.append(str);
                sb2.append(" is contained in the list of triggers");
                e0.g(sb2.toString());
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onSuccess(String str) {
        HoroscopeWebFragment horoscopeWebFragment = (HoroscopeWebFragment) this.target;
        // The price is stored before the "WL" product page is loaded in the fragment's language.
        horoscopeWebFragment.price = str;
        horoscopeWebFragment.loadProductPage("WL", horoscopeWebFragment.language);
    }
}
