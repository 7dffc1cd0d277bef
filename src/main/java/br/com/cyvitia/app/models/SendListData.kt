/*
 * Immutable data class holding only an episode id; equal ids give equal instances.
 */
package br.com.cyvitia.app.models

data class SendListData(
    val episodeId: String
)
