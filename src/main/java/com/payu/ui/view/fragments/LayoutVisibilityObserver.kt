/*
 * Reacts to Boolean LiveData updates, with index choosing both the behaviour and the type that
 * target is cast to. Index 0 works on a CardFormFragment. On true it registers a
 * GlobalLayoutListener on contentLayout, shows overlayView and attaches the keyboard and scroll
 * touch listeners. On false it unregisters the stored listener, hides the overlay and clears those
 * touch listeners. Both branches share the fragment's layoutListener field, so removal depends on
 * an earlier true update having stored it. Index 1 dismisses the fragment's bottom sheet on true,
 * and every other index shows or hides progressOverlay on a CheckoutActivity.
 */
package com.payu.ui.view.fragments

import android.view.View
import android.view.ViewTreeObserver
import androidx.lifecycle.Observer
import com.payu.ui.model.utils.GlobalLayoutListener
import com.payu.ui.view.activities.CheckoutActivity
import kotlin.jvm.internal.Ref

class LayoutVisibilityObserver(val target: Any?, val index: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (index) {
            0 -> {
                // value must be a non-null Boolean; a null or differently typed value makes this
                // cast throw.
                val executeBottom = value as Boolean
                if (executeBottom) {
                    with(target as CardFormFragment) {
                        val  contentLayout=contentLayout
                        val overlayView = overlayView
                        val container: View? = contentLayout
                        val viewTreeObserver: ViewTreeObserver? = container?.viewTreeObserver
                        // ref starts empty and is handed to GlobalLayoutListener together with
                        // both views; whatever it holds after registration is copied into
                        // layoutListener so the false branch can later remove it.
                        val ref = Ref.ObjectRef<ViewTreeObserver.OnGlobalLayoutListener>()
                        ref.element = null
                        if (viewTreeObserver != null) {
                            viewTreeObserver.addOnGlobalLayoutListener(
                                GlobalLayoutListener(ref, contentLayout, overlayView)
                            )
                        }
                        this.layoutListener = ref.element
                        this.overlayView?.visibility = View.VISIBLE
                        keyboardTouchView?.setOnTouchListener(KeyboardTouchListener)
                        scrollTouchView?.setOnTouchListener(ScrollTouchListener)
                    }
                } else {
                    with(target as CardFormFragment) {
                        val layoutListener = layoutListener
                        val container: View? = contentLayout
                        // Removal needs both the stored listener and the layout; if layoutListener
                        // is null nothing is unregistered, but the overlay and touch listeners
                        // below are still reset.
                        if (layoutListener != null && container != null) {
                            val viewTreeObserver: ViewTreeObserver? = container.viewTreeObserver
                            viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
                        }
                        overlayView?.visibility = View.GONE
                        // Setting null undoes the touch listeners attached in the true branch.
                        keyboardTouchView?.setOnTouchListener(null)
                        scrollTouchView?.setOnTouchListener(null)
                    }
                }
            }
            1 -> {
                val dismissBottomSheet = value as Boolean
                if (dismissBottomSheet) {
                    (target as CardFormFragment).bottomSheet?.dismiss()
                }
            }
            else -> {
                // Any index other than 0 or 1 lands here, so target must then be a
                // CheckoutActivity.
                val isProcessing = value as Boolean
                with(target as CheckoutActivity){
                    if (isProcessing) {
                        progressOverlay?.visibility = View.VISIBLE
                    } else {
                        progressOverlay?.visibility = View.GONE
                    }
                }
            }
        }
    }
}
