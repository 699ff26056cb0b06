/*
 * Shows a LanguageResponse on a language card. setLanguage stores the response, sets bit 1 and
 * requests a rebind. executeBindings then takes and clears the flags under the lock and, when
 * either low bit is set, writes the title and the native-name subtitle. Flags start at 0, so
 * nothing is written until setLanguage runs.
 */
package com.alvorio.dailyhoroscope.databinding

import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.databinding.adapters.TextViewBindingAdapter
import com.alvorio.dailyhoroscope.phaseII.model.LanguageResponse

class LanguageBinding(
    view: View?,
    languageText: TextView?,
    nativeLanguageText: TextView?,
    card: CardView?,
    bindingComponent: Any?
) : LanguageBaseBinding(view, languageText, nativeLanguageText, card, bindingComponent) {
    @JvmField
    var mDirtyFlags: Long = 0

    override fun executeBindings() {
        var flag: Long
        synchronized(this) {
            flag = mDirtyFlags
            mDirtyFlags = 0L
        }
        val mlanguageResponse: LanguageResponse? = mLanguageResponse
        val l: Long = flag and 0x3L
        var language: String? = null
        var nativeLanguage: String? = null
        // A null response leaves both strings null, so the title is shown with no text and the
        // subtitle is cleared.
        if (l != 0L && mlanguageResponse != null) {
            language = mlanguageResponse.language
            nativeLanguage = mlanguageResponse.nativeLanguage
        }
        if (l != 0L) {
            val titleText = this.titleText
            // Any exception while updating the title is swallowed, so the subtitle below is still
            // set.
            try {
                // The English title is hidden; every other language shows it
                if (language != "" && language == "English") {
                    titleText.setVisibility(View.GONE)
                } else {
                    titleText.setVisibility(View.VISIBLE)
                    titleText.text = language
                }
            } catch (e: Exception) {
            }
            TextViewBindingAdapter.setText(subtitleText, nativeLanguage)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    /**
     * The response is stored before its bit is set so the next pass reads it.
     */
    override fun setLanguage(languageResponse: LanguageResponse?) {
        this.mLanguageResponse = languageResponse
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        a()
        requestRebind()
    }
}
