/*
 * Holds one episode for display, with fixed identity and text fields and mutable playback state.
 */
package br.com.cyvitia.app.models

import java.io.Serializable

/**
 * stopped_at defaults to 0, and parentalRating and custom_message default to null.
 */
class EpisodesShowModel(
    val id:String,
    val slug:String,
    val nome:String,
    val descricao:String,
    val youtubeId:String,
    val thumb:String,
    var stopped_at:Int = 0,
    var parentalRating:String? = null,
    var custom_message:String? = null
): Serializable {
}
