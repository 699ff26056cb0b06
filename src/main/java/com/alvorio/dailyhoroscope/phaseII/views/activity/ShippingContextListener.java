/*
 * Performs one-time binding of the shipping details activity when its context becomes available.
 * It casts the generated component to ShippingDetailsBinder and calls bindShippingDetails with the
 * activity. The injected flag is set first, so later callbacks skip this, and a component or
 * activity of another type makes a cast throw.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ShippingContextListener implements OnContextAvailableListener {
    public final ShippingDetailsBaseActivity activity;

    public ShippingContextListener(ShippingDetailsBaseActivity shippingDetailsBaseActivity) {
        this.activity = shippingDetailsBaseActivity;
    }

    @Override // androidx.activity.contextaware.OnContextAvailableListener
    public final void onContextAvailable(Context context) {
        ShippingDetailsBaseActivity shippingDetailsBaseActivity = this.activity;
        if (!shippingDetailsBaseActivity.injected) {
            shippingDetailsBaseActivity.injected = true;
            ((ShippingDetailsBinder) shippingDetailsBaseActivity.generatedComponent()).bindShippingDetails((ShippingDetailsActivity) shippingDetailsBaseActivity);
        }
    }
}
