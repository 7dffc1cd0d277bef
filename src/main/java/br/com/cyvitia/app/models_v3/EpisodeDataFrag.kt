/*
 * Serializable, fully mutable description of one episode, nested inside EpisodeContentFrag.
 */
package br.com.cyvitia.app.models_v3

import java.io.Serializable
import java.util.Date

/**
 * self_classified defaults to null and episode_number to 0; youtube_id and description are
 * nullable but have no default, so callers must pass them, possibly as null.
 */
class EpisodeDataFrag(
    var views: Int,
    var _id: String,
    var title: String,
    var full_slug: String,
    var tags: String,
    var thumb_url: String,
    var show_name: String,
    var parental_rating: String,
    var self_classified: Boolean? = null,
    var youtube_id: String?,
    var updatedAt: Date,
    var description: String?,
    var episode_number: Int = 0,
    var show_id: String,
    var thumb: String,
    var strapiId: Int,
    var show_strapi_id: Int
) : Serializable
