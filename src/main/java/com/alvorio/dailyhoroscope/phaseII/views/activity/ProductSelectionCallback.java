/*
 * Single-method callback through which a chosen ComboProductDetails is handed to its listener.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity;

public interface ProductSelectionCallback {
    void onProductSelected(ComboProductDetails product);
}
