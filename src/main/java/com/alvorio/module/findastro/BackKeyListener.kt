/*
 * Catches the back key on the shared web view. When the key is released and the page has history,
 * it sends message 1 to the handler and consumes the event.
 */
package com.alvorio.module.findastro

import android.view.KeyEvent
import android.view.View

/**
 * Class to customise the handling of physical back button
 */
class BackKeyListener(private val handler: BackNavigationHandler) : View.OnKeyListener {
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event!!.action == KeyEvent.ACTION_UP &&
            AppState.customWebView!!.canGoBack()
        ) {
            handler.sendEmptyMessage(1)
            return true
        }
        return false
    }
}
