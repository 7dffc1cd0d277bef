/*
 * Serializable record pairing an EpisodeDataFrag with counters and dates; the nested
 * EpisodeDataFrag is Serializable too.
 */
package br.com.cyvitia.app.models_v3

import java.io.Serializable
import java.util.Date

/**
 * stopped_at, views, list and episode_number have defaults; every other argument is required.
 */
class EpisodeContentFrag(
    var stopped_at: Int = 0,
    var views: Int = 0,
    var list: Boolean = false,
    var _id: String,
    var episode_id: String,
    var createdAt: Date,
    var duration: Int,
    var temporada: Int,
    var episode_number: Int = 0,
    var episode: EpisodeDataFrag,
    var last_view: Date,
    var rating: String,
    var updatedAt: Date
) : Serializable
