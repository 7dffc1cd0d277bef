/*
 * Tracks playback of one episode, with stopped_at and views both starting at 0.
 */
package br.com.cyvitia.app.models

import java.io.Serializable

/**
 * Duration and all text fields have no default and must be given.
 */
class EpisodeWatching (
    var stopped_at:Int = 0,
    var views:Int = 0,
    var duration:Int,
    var title:String,
    var full_slug:String,
    var graph_id:String,
    var description:String,
    var parental_rating: String
): Serializable {
}
