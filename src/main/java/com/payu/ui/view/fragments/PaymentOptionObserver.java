/*
 * Reacts to four LiveData streams, and kind chooses both the branch and what owner is cast to.
 * Kinds 0 to 2 serve a CardFormFragment. They store the bank-down flag on its
 * PaymentOptionViewModel and may show a bank-down error. They also record a detected card scheme
 * and request its image from the API layer, and they toggle hintText. Any other kind serves a
 * CheckoutActivity and carries out a FragmentRequest by placing its fragment into
 * fragment_container with a new BackStackRecord.
 */
package com.payu.ui.view.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.payu.base.models.BaseApiLayer;
import com.payu.base.models.CardBinInfo;
import com.payu.base.models.CardScheme;
import com.payu.base.models.ImageParam;
import com.payu.base.models.PaymentOption;
import com.payu.ui.ColorRes;
import com.payu.ui.DrawableRes;
import com.payu.ui.IdRes;
import com.payu.ui.SdkUiInitializer;
import com.payu.ui.StringRes;
import com.payu.ui.model.models.FragmentRequest;
import com.payu.ui.view.activities.CheckoutActivity;
import com.payu.ui.viewmodel.PaymentOptionViewModel;

public final class PaymentOptionObserver implements Observer {
    // selects which observed value this instance handles
    public final int kind;
    /**
     * Typed as Object because one kind needs an activity and the others need a fragment.
     */
    public final Object owner;

    public PaymentOptionObserver(Object obj, int i) {
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                Boolean bool = (Boolean) obj;
                // A null flag is ignored. Otherwise the flag is stored on the view model first, so
                // the model keeps it even when no error is shown.
                if (bool != null) {
                    PaymentOptionViewModel paymentOptionViewModel = ((CardFormFragment) this.owner).paymentOptionViewModel;
                    if (paymentOptionViewModel != null) {
                        paymentOptionViewModel.isBankDown = bool;
                    }
                    PaymentOptionViewModel paymentOptionViewModel2 = ((CardFormFragment) this.owner).paymentOptionViewModel;
                    Boolean valueOf = paymentOptionViewModel2 != null ? Boolean.valueOf(paymentOptionViewModel2.showBankDownError) : null;
                    // The error appears only when the flag and the view model's showBankDownError
                    // are both true. For example, true with false leaves the field untouched, and
                    // a false flag never hides an error shown earlier.
                    if (bool.booleanValue() && valueOf.booleanValue()) {
                        // The error styling is the payu_rounded_corner_image_red background, the
                        // payu_bankdown text made VISIBLE, and the payu_color_de350b colour.
                        CardFormFragment cardFormFragment = (CardFormFragment) this.owner;
                        View view = cardFormFragment.errorBackground;
                        if (view != null) {
                            view.setBackgroundResource(DrawableRes.payu_rounded_corner_image_red);
                        }
                        TextView textView = cardFormFragment.errorText;
                        if (textView != null) {
                            textView.setText(cardFormFragment.getResources().getString(StringRes.payu_bankdown));
                        }
                        View view2 = cardFormFragment.errorText;
                        if (view2 != null) {
                            view2.setVisibility(0);
                        }
                        TextView textView2 = cardFormFragment.errorText;
                        if (textView2 != null) {
                            textView2.setTextColor(ContextCompat.getColor(cardFormFragment.getContext(), ColorRes.payu_color_de350b));
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 1:
                CardScheme cardScheme = (CardScheme) obj;
                // A non-null scheme is written into the selected option's CardBinInfo. Then an
                // image is requested for that option with payu_cards_placeholder as its
                // placeholder, and the reply goes to a callback built from this observer. Nothing
                // is requested when the API layer is null.
                if (cardScheme != null) {
                    CardFormFragment cardFormFragment2 = (CardFormFragment) this.owner;
                    PaymentOptionViewModel paymentOptionViewModel3 = cardFormFragment2.paymentOptionViewModel;
                    PaymentOption paymentOption;
                    // A null view model, selectedOption or CardBinInfo skips the write without
                    // failing.
                    CardBinInfo cardBinInfo = (paymentOptionViewModel3 == null || (paymentOption = paymentOptionViewModel3.selectedOption) == null) ? null : paymentOption.getCardBinInfo();
                    if (cardBinInfo != null) {
                        cardBinInfo.setCardScheme(cardScheme);
                    }
                    PaymentOptionViewModel paymentOptionViewModel4 = cardFormFragment2.paymentOptionViewModel;
                    ImageParam imageParam = new ImageParam(paymentOptionViewModel4 != null ? paymentOptionViewModel4.selectedOption : null, true, DrawableRes.payu_cards_placeholder, null, 8, null);
                    BaseApiLayer baseApiLayer = SdkUiInitializer.INSTANCE.getApiLayer();
                    if (baseApiLayer != null) {
                        baseApiLayer.getImageForPaymentOption(imageParam, new com.google.firebase.inappmessaging.display.dagger.internal.b(this, 2));
                        return;
                    }
                    return;
                }
                // A null scheme resets cardSchemeImage straight to payu_cards_placeholder without
                // calling the API layer.
                ImageView imageView = ((CardFormFragment) this.owner).cardSchemeImage;
                if (imageView != null) {
                    imageView.setImageResource(DrawableRes.payu_cards_placeholder);
                    return;
                }
                return;
            case 2:
                if (((Boolean) obj).booleanValue()) {
                    View view3 = ((CardFormFragment) this.owner).hintText;
                    if (view3 != null) {
                        view3.setVisibility(0);
                        return;
                    }
                    return;
                }
                View view4 = ((CardFormFragment) this.owner).hintText;
                if (view4 != null) {
                    view4.setVisibility(8);
                    return;
                }
                return;
            default:
                FragmentRequest fragmentRequest = (FragmentRequest) obj;
                CheckoutActivity checkoutActivity = (CheckoutActivity) this.owner;
                FragmentManager supportFragmentManager = checkoutActivity.getSupportFragmentManager();
                BackStackRecord transaction = new BackStackRecord(supportFragmentManager);
                // With addToBackStack set, the tag is not passed with the fragment but recorded on
                // the transaction, after a check that throws IllegalStateException when this
                // transaction may not join the back stack. Without the flag, the tag is passed
                // directly with the fragment.
                if (fragmentRequest.addToBackStack) {
                    transaction.d(IdRes.fragment_container, fragmentRequest.fragment, null);
                    String str = fragmentRequest.tag;
                    if (!transaction.h_3) {
                        throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
                    }
                    transaction.g = true;
                    transaction.i = str;
                    transaction.f(false);
                    return;
                }
                transaction.d(IdRes.fragment_container, fragmentRequest.fragment, fragmentRequest.tag);
                transaction.f(false);
                return;
        }
    }
}
