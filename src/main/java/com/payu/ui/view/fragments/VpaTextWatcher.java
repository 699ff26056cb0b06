/*
 * Validates text typed into a header fragment's field and publishes the result through the
 * fragment's PaymentViewModel LiveData. Only afterTextChanged does any work: it first resets the
 * hint, error, pay and support-text flags, then picks a rule from the payment type through
 * PaymentTypeSwitchMap. One rule accepts any value for which r.J yields a non-empty string and,
 * when PayUSIParams are present, also posts a supported-VPA notice; the other requires a ten-digit
 * number.
 */
package com.payu.ui.view.fragments;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.lifecycle.MutableLiveData;

import com.payu.base.models.BaseApiLayer;
import com.payu.base.models.PayUPaymentParams;
import com.payu.base.models.PayUSIParams;
import com.payu.base.models.PaymentType;
import com.payu.ui.ColorRes;
import com.payu.ui.SdkUiInitializer;
import com.payu.ui.StringRes;
import com.payu.ui.viewmodel.PaymentTypeSwitchMap;
import com.payu.ui.viewmodel.PaymentViewModel;

import java.util.regex.Pattern;

public final class VpaTextWatcher implements TextWatcher {
    public final HeaderFragment fragment;

    public VpaTextWatcher(HeaderFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        // Without a view model nothing is reset or validated.
        PaymentViewModel paymentViewModel = this.fragment.paymentViewModel;
        if (paymentViewModel != null) {
            String text = String.valueOf(editable);
            // These resets run on every edit before validation, so pay stays disabled and the
            // support text hidden unless a rule below sets them again.
            paymentViewModel.vpaHintVisible.setValue(Boolean.FALSE);
            paymentViewModel.vpaErrorVisible.setValue(Boolean.TRUE);
            paymentViewModel.payEnabled.setValue(Boolean.FALSE);
            paymentViewModel.vpaTextVisible.setValue(Boolean.FALSE);
            PaymentType paymentType = paymentViewModel.paymentType;
            if (paymentType != null) {
                switch (PaymentTypeSwitchMap.$SwitchMap$com$payu$base$models$PaymentType$$[paymentType.ordinal()]) {
                    case 1:
                        MutableLiveData<Boolean> mutableLiveData = paymentViewModel.vpaValid;
                        BaseApiLayer apiLayer = SdkUiInitializer.INSTANCE.getApiLayer();
                        PayUPaymentParams payUPaymentParams;
                        PayUSIParams payUSIParams;
                        // Any null link in this chain yields no PayUSIParams, which selects the
                        // shorter path below.
                        if (apiLayer != null && (payUPaymentParams = apiLayer.getPayUPaymentParams()) != null) {
                            payUSIParams = payUPaymentParams.getPayUSIParams();
                        } else {
                            payUSIParams = null;
                        }
                        boolean notEmpty = false;
                        if (payUSIParams != null) {
                            // Validity is true only when r.J(text) yields a non-empty string.
                            if (kotlin.text.r.J(text).toString().length() > 0) {
                                notEmpty = true;
                            }
                            mutableLiveData.setValue(Boolean.valueOf(notEmpty));
                            // With PayUSIParams present, the support notice is re-shown in the
                            // 0065ff colour on every edit, undoing the hide at the top.
                            paymentViewModel.vpaSupportText.setValue(paymentViewModel.context.getString(StringRes.payu_vpa_supported_text));
                            paymentViewModel.vpaTextVisible.setValue(Boolean.TRUE);
                            paymentViewModel.vpaSupportColor.setValue(Integer.valueOf(ColorRes.payu_color_0065ff));
                            return;
                        }
                        if (kotlin.text.r.J(text).toString().length() > 0) {
                            notEmpty = true;
                        }
                        mutableLiveData.setValue(Boolean.valueOf(notEmpty));
                        return;
                    case 2:
                        // matches() tests the whole text: one digit from 6 to 9 followed by nine
                        // digits, so 9876543210 passes while 987654321 or a number starting with 5
                        // fails. The pattern is compiled again on each edit.
                        paymentViewModel.vpaValid.setValue(Boolean.valueOf(Pattern.compile("[6789][0-9]{9}?").matcher(text).matches()));
                        return;
                    // Other payment types leave vpaValid unchanged after the resets above.
                    default:
                        return;
                }
            }
        }
    }

    /**
     * Left empty; only afterTextChanged validates.
     */
    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
