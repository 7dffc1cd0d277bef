/*
 * Carries one episode's video fields as a mutable Serializable value that can be passed whole.
 */
package br.com.cyvitia.app.models_v3

import java.io.Serializable

/**
 * Only stopped_at, id and slug have no default; parental_rating alone may be null, and platform
 * starts as youtube.
 */
class EpisodeVideoModel(
    var stopped_at: Int,
    var id: String,
    var youtube_id: String = "",
    var slug: String,
    var show_slug: String = "",
    var adunit: String = "",
    var title: String = "",
    var thumb_video: String = "",
    var parental_rating: String? = "",
    var parental_rating_justification: String = "",
    var self_classified: Boolean = false,
    var platform: String = "youtube",
    var dash: String = "",
    var hls: String = "",
    var name: String = ""
) : Serializable
