/*
 * Wraps a page of place results with paging and display flags and a token, read by Gson from the
 * annotated JSON keys.
 */
package com.alvorio.dailyhoroscope.view.prediction.dataclasses

import com.google.gson.annotations.SerializedName

/**
 * isError has no SerializedName, so Gson maps it to the isError key; being var, it can also be set
 * after parsing.
 */
data class Places(
	var isError: Boolean,
	@SerializedName("list")
	val list: List<PlaceListItem>?,
	@SerializedName("list_size")
	val list_size: Int,
	@SerializedName("query")
	val query: String,
	@SerializedName("allowed_list_size")
	val allowed_list_size: Int,
	@SerializedName("current_nav_index")
	val current_nav_index: Int,
	@SerializedName("show_navigation")
	val show_navigation: Boolean,
	@SerializedName("show_pick_from_google")
	val show_pick_from_google: Boolean,
	@SerializedName("token")
	val token: String
)
