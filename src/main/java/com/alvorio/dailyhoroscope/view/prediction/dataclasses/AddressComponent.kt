/*
 * Holds one named part of an address, in long and short forms, with its type tags.
 */
package com.alvorio.dailyhoroscope.view.prediction.dataclasses

import com.google.gson.annotations.SerializedName

data class AddressComponent(
    @SerializedName("long_name")
    val long_name: String?,
    @SerializedName("short_name")
    val short_name: String?,
    @SerializedName("types")
    val types: List<String>?
)
