/*
 * An immutable pair passed around together: the confirm screen and a purchase option string, both
 * fixed at construction.
 */
package com.alvorio.dailyhoroscope.view.prediction.activity;

/** The confirm screen and the purchase option a price dialog was opened for. */
public final class PriceDialogHost {
    public final ConfirmProfileActivity activity;
    public final String purchaseOption;

    public PriceDialogHost(ConfirmProfileActivity activity, String purchaseOption) {
        this.activity = activity;
        this.purchaseOption = purchaseOption;
    }
}
