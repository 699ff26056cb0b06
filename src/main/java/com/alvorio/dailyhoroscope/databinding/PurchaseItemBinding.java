/*
 * Abstract base for the order-row binding. It holds nine views and the current PurchaseModel and
 * exposes the model through getPurchase. It creates instances through DataBindingUtil with the
 * adapter_your_orders layout, leaving setPurchase and the rebinding to a subclass.
 */
package com.alvorio.dailyhoroscope.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvorio.dailyhoroscope.model.PurchaseModel;

public abstract class PurchaseItemBinding extends ViewDataBinding {
    public static final int NO_DIRTY_FLAGS = 0;

    /**
     * Read back by getPurchase; the subclass writes it in setPurchase before raising its dirty
     * bit.
     */
    public PurchaseModel purchaseModel;

    public final ImageView downloadImage;

    public final ConstraintLayout productLayout;

    public final LinearLayout downloadLayout;

    public final TextView pendingText;

    public final TextView detailsText;

    public final TextView idText;

    public final TextView downloadText;

    public final TextView productNameText;

    public final TextView purchaseDateText;

    /**
     * Nine views in a fixed order; subclasses must pass them in exactly this order, since several
     * share the TextView type and a swap would still compile.
     */
    public PurchaseItemBinding(Object bindingComponent, View view, ImageView downloadImage, ConstraintLayout productLayout,
            LinearLayout downloadLayout, TextView pendingText, TextView detailsText, TextView idText,
            TextView downloadText, TextView productNameText, TextView purchaseDateText) {
        super(view, bindingComponent);
        this.downloadImage = downloadImage;
        this.productLayout = productLayout;
        this.downloadLayout = downloadLayout;
        this.pendingText = pendingText;
        this.detailsText = detailsText;
        this.idText = idText;
        this.downloadText = downloadText;
        this.productNameText = productNameText;
        this.purchaseDateText = purchaseDateText;
    }

    public PurchaseModel getPurchase() {
        return purchaseModel;
    }

    public abstract void setPurchase(PurchaseModel purchaseModel);

  /** Inflates adapter_your_orders through the data binding mapper, which builds the generated subclass. */
  public static PurchaseItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated row is added to root right away; when it is false,
    // root may still supply layout parameters.
    return DataBindingUtil.inflate(inflater, com.alvorio.horoscope.marathi.R.layout.adapter_your_orders, root, attachToRoot);
  }
}
