/*
 * Reacts to LiveData updates, with index choosing the action and the fragment type to cast to.
 * Indices 0 to 2 need a CardFormFragment: 0 stores a non-null CardType in the option's card bin
 * info, 1 re-shows the options on true, and 2 hides the soft keyboard on true. Any other index
 * needs a BankListFragment and toggles its progress view.
 */
package com.payu.ui.view.fragments

import android.app.Activity
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.payu.base.models.CardBinInfo
import com.payu.base.models.CardType

class PaymentFragmentObserver(
    val fragment: Fragment,
    val index: Int
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (index) {
            0 -> {
                // A null value is ignored, so this branch never clears a stored card type.
                val cardType = value as CardType?
                if (cardType != null) {
                    with(fragment as CardFormFragment) {
                        val cardBinInfo: CardBinInfo? = optionViewModel?.paymentOption?.cardBinInfo
                        // An empty CardBinInfo is created first so the assignment below has an
                        // object to write into; with a null optionViewModel or paymentOption, all
                        // of this does nothing.
                        if (cardBinInfo == null) {
                            optionViewModel?.paymentOption?.cardBinInfo = CardBinInfo()
                        }
                        optionViewModel?.paymentOption?.cardBinInfo?.cardType = cardType
                    }
                }
            }
            1 -> {
                val refreshCVV = value as Boolean
                if (refreshCVV) {
                    with(fragment as CardFormFragment) {
                        showOptions(options)
                    }
                }
            }
            2 -> {
                val closeKeyboard = value as Boolean
                if (closeKeyboard) {
                    with(fragment as CardFormFragment) {
                        val context = activity
                        // A missing, finishing or destroyed activity skips hiding the keyboard.
                        if (context != null && (!context.isFinishing) && !context.isDestroyed) {
                            val imm: InputMethodManager =
                                context.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
                            // With no focused view, a new View is used so a window token can still
                            // be passed.
                            val view: View = context.currentFocus ?: View(context)
                            imm.hideSoftInputFromWindow(view.windowToken, 0)
                        }
                    }
                }
            }
            else -> {
                val isContentVisible: Boolean = value as Boolean
                with(fragment as BankListFragment) {
                    if (isContentVisible) {
                        progressView?.visibility = View.VISIBLE

                    } else {
                        progressView?.visibility = View.GONE
                    }
                }
            }
        }
    }
}
