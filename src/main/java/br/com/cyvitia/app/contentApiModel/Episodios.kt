/*
 * Serializable episode entry; parental_rating has no default, so every construction must pass it.
 */
package br.com.cyvitia.app.contentApiModel

import java.io.Serializable

class Episodios (
    var _id: Int? = null,
    var nome: String? = null,
    var full_slug: String? = null,
    var description: String? = null,
    var youtubeId: String? = null,
    var thumb: Thumb? = Thumb(),
    var __typename: String? = null,
    var parental_rating: String,
    var platform: String = "youtube",
    var dash: String = "",
    var hls: String = "",
    var custom_message: String = ""
) : Serializable
