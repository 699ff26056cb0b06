/*
 * Declares a callback type whose single method receives a CartActivity.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity;

public interface CartActivityCallback {
    void onCartAction(CartActivity activity);
}
