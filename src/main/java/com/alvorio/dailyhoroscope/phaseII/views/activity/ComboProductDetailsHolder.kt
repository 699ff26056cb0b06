/*
 * Process-wide slot for one ComboProductDetails instance; it is null until something assigns it.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

object ComboProductDetailsHolder {
    var comboProductDetails: ComboProductDetails? = null
}
