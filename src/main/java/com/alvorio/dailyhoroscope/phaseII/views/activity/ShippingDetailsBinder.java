/*
 * Callback interface with a single method that receives a ShippingDetailsActivity.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity;

public interface ShippingDetailsBinder {
    void bindShippingDetails(ShippingDetailsActivity shippingDetailsActivity);
}
