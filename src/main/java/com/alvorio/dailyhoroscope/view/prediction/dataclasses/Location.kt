/*
 * Holds a latitude and longitude pair; either may be null when absent.
 */
package com.alvorio.dailyhoroscope.view.prediction.dataclasses

import com.google.gson.annotations.SerializedName

data class Location(
	@SerializedName("lat")
	val lat: Double?,
	@SerializedName("lng")
	val lng: Double?
)
