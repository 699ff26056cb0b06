/*
 * One place result joining address parts and geometry; Gson skips Kotlin null checks, so type may
 * still be null.
 */
package com.alvorio.dailyhoroscope.view.prediction.dataclasses

import com.google.gson.annotations.SerializedName

data class PlaceListItem(
	@SerializedName("address_components")
	val address_components: List<AddressComponent>?,
	@SerializedName("geometry")
	val geometry: Geometry?,
	@SerializedName("type")
	val type: String
)
