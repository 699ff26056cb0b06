/*
 * Routes a click by mode, with target and extra holding the objects that mode needs. Mode 0 starts
 * a buy-now add-to-cart for a product SKU from CartActivity. Any mode other than 0 and 1 hands the
 * click and its dialog to AddtoCartListener.handleDialogClick. The constructor takes mode first,
 * unlike the (target, mode) listeners in this package.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity;

import android.app.Dialog;
import android.view.View;

import com.alvorio.dailyhoroscope.phaseII.views.fragment.InDepthFreeReportFragment;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.dailyhoroscope.view.helper.AddtoCartListener;

import org.json.JSONException;

public final class DialogActionClickListener implements View.OnClickListener {

    public final Object target;
    /**
     * Second payload whose type depends on mode: the SKU String for mode 0, a CategoryDialog for
     * mode 1, and a Dialog for every other mode.
     */
    public final Object extra;
    public final int mode;

    public DialogActionClickListener(int mode, Object target, Object extra) {
        this.mode = mode;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                CartActivity cartActivity = (CartActivity) target;
                String sku = (String) extra;
                {
                    // A fresh AddtoCartListener is made on each click; its AddtoCartListener
                    // method gets the cart activity in two argument positions, the cart layout,
                    // the SKU, an empty string, true and "buy_now".
                    AddtoCartListener addtoCartListener = new AddtoCartListener();
                    addtoCartListener.AddtoCartListener(cartActivity, cartActivity, cartActivity.binding.cartLayout, sku, "", true, "buy_now");
                }
                break;
            case 1:
                InDepthFreeReportFragment.CategoryDialog dialog = (InDepthFreeReportFragment.CategoryDialog) extra;
                try {
                    StaticMethods.getAppRemoteConfig().getJSONArray("prediction_categories").toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            default: {
                AddtoCartListener listener = (AddtoCartListener) target;
                Dialog dls = (Dialog) extra;
                // The static handler receives the listener, the dialog and the clicked view
                // together.
                AddtoCartListener.handleDialogClick(listener, dls, view);
                break;
            }
        }
    }
}
