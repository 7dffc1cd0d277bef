/*
 * Serializable episode value whose name and title are fixed, while its other five fields can
 * change.
 */
package br.com.cyvitia.app.models_v3.vo

import java.io.Serializable

data class EpisodeVO(
    val name: String,
    val title: String,
    var dash: String,
    var nextVideo: String,
    var parental: String,
    var parental_justification: String,
    var stopped_at: Int
) : Serializable
