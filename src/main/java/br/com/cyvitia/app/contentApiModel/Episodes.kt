/*
 * Plain episode record with nullable ids and text; self_classified defaults to false and
 * categorias to an empty list.
 */
package br.com.cyvitia.app.contentApiModel

/**
 * Not marked Serializable, unlike Episodios and Destaques, so Java serialization of an instance
 * fails as it stands.
 */
class Episodes (
    var _id: Int? = null,
    var graphId: Int? = null,
    var age_limit: Int? = null,
    var created_at: String? = null,
    var description: String? = null,
    var episodeNumber: Int? = null,
    var full_slug: String? = null,
    var parental_rating: String? = null,
    var parentalRatingGraphId: Int? = null,
    var parental_rating_justification: String? = null,
    var self_classified: Boolean = false,
    var show_id: Int? = null,
    var show_slug: String? = null,
    var show_name: String? = null,
    var autor: String? = null,
    var tags: String? = null,
    var thumb_id: Int? = null,
    var thumb_url: String? = null,
    var title: String? = null,
    var updated_at: String? = null,
    var youtube_id: String? = null,
    var video: VideoPlatform? = null,
    var categorias: List<Categorias> = java.util.ArrayList()
)
