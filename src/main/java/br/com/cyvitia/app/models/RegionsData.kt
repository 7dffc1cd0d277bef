/*
 * Describes one region, with Gson mapping the snake_case JSON keys onto camelCase properties
 * through SerializedName.
 */
package br.com.cyvitia.app.models

import com.google.gson.annotations.SerializedName

/**
 * Only select is mutable and defaulted to false; mobileVideoID is the only property declared
 * nullable.
 */
data class RegionsData(
    val id: String,
    val _id: String,
    val name: String,
    val adunit: String,
    val ks: String,
    val idPlaylistKaltura: String,
    val is_default_region: Boolean,
    var select: Boolean = false,
    @SerializedName("video_id")
    val videoId: String,
    @SerializedName("site_id")
    val siteId: String,
    @SerializedName("graph_id")
    val graphId: String,
    @SerializedName("mobile_video_id")
    val mobileVideoID: String?,
    @SerializedName("player")
    val player: String)
