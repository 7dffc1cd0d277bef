/*
 * Holds one page of EpisodeContentFrag entries together with the counters that place that page
 * within the full list.
 */
package br.com.cyvitia.app.models_v3

import java.io.Serializable

/**
 * prevPage and nextPage are Any? and default to null, so readers must check their type.
 */
class EpisodesMylistFragList(
    val episodes: kotlin.collections.List<EpisodeContentFrag>,
    var rowCount: Int,
    var offset: Int,
    var limit: Int,
    var pageCount: Int,
    var page: Int,
    var pagingCounter: Int,
    var hasPrevPage: Boolean,
    var hasNextPage: Boolean,
    var prevPage: Any? = null,
    var nextPage: Any? = null
) : Serializable
