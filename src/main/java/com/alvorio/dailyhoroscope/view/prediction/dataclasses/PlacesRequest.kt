package com.alvorio.dailyhoroscope.view.prediction.dataclasses

import com.google.gson.annotations.SerializedName

/**
 * Body of a place search (PlacesApi.searchPlace). gdata asks the server to widen the search; an
 * empty answer is retried once with it set (PlacesCallback).
 */
data class PlacesRequest(
	@SerializedName("country")
	val country: String,
	@SerializedName("type")
	val type: String,
	@SerializedName("query")
	val query: String,
	@SerializedName("nav_index")
	val navIndex: Int,
	@SerializedName("token")
	val token: String,
	@SerializedName("gdata")
	var gdata: Boolean
)
