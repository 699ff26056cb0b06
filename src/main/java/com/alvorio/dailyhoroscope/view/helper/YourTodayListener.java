/*
 * Callbacks a presenter makes on its screen: a progress window shown and dismissed, an error, a
 * purchase dialog, and a product details request.
 */
package com.alvorio.dailyhoroscope.view.helper;

import android.content.Context;

/**
 * What YourTodayPresenter needs from the "Your Today" screen (DailyPredictionFragment).
 */
public interface YourTodayListener {
    void dismissProgressWindow(Context context);

    void showProgressWindow(Context context);

    void showError();

    void showInDepthPurchaseDialog(String loginCredential, String productInfo, String title);

    void getProductDetails(String product);
}
