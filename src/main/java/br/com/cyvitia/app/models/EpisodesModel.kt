/*
 * Groups a list of EpisodeModel items with a list flag and a rating, all Serializable.
 */
package br.com.cyvitia.app.models

import java.io.Serializable

data class EpisodesModel(
    var list:Boolean,
    var rating:String,
    val episode:List<EpisodeModel>
): Serializable {
}
