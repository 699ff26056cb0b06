package com.alvorio.dailyhoroscope.phaseII.model

/**
 * One report included in a combo.
 */
class ProductSet(val sku: String = "", val desc: String = "")
