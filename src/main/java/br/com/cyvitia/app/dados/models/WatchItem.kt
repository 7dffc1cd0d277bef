/*
 * Data holder for one listed item: id is required, show_strapi_id defaults to 0, every other field
 * may be null, and watching holds its Watch records.
 */
package br.com.cyvitia.app.dados.models

class WatchItem (
    val id: String,
    var name: String?,
    var season: String?,
    var description: String?,
    val image_program: String?,
    val strapi_id: String?,
    val youtube_id: String?,
    val full_slug: String?,
    val show_id: String?,
    val show_strapi_id: Int = 0,
    val parental_rating: String?,
    val self_classified: Boolean?,
    var watching: MutableList<Watch>?

)
