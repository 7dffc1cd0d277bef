/*
 * Immutable data class pairing an episode id with a rating string.
 */
package br.com.cyvitia.app.models

data class SendLikeData(
    val episodeId: String,
    val rating: String
)
