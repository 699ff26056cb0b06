/*
 * Gson model for a place's geometry: a Location point plus viewport text.
 */
package com.alvorio.dailyhoroscope.view.prediction.dataclasses

import com.google.gson.annotations.SerializedName

data class Geometry(
	@SerializedName("location")
	val location: Location?,
	@SerializedName("viewport")
	val viewport: String?
)
