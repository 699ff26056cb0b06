/*
 * Declares a callback type whose single method receives a ProductDetails instance.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity;

public interface ProductDetailsCallback {
    void onProductDetailsLoaded(ProductDetails activity);
}
