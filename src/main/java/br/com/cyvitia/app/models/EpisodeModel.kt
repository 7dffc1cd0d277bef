/*
 * Describes one episode as an immutable, Serializable data class that Gson can fill from JSON.
 */
package br.com.cyvitia.app.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson maps the JSON key youtube_id to youtubeId and slug_name to classification; season alone may
 * be null.
 */
data class EpisodeModel (
    val id:String,
    @SerializedName("youtube_id")
    val youtubeId:String,
    val title:String,
    val description:String,
    val thumb_url:String,
    val author:String,
    val season: Season_EX?,
    @SerializedName("slug_name")
    val classification:String
): Serializable {
}
