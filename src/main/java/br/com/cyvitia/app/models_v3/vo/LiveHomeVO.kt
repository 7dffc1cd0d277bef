/*
 * Serializable channel value with a fixed id, name and dashUrl, plus an Epg that may be null.
 */
package br.com.cyvitia.app.models_v3.vo

import java.io.Serializable

data class LiveHomeVO(
    val channel_id: Int,
    val name: String,
    val dashUrl: String,
    var logo: String,
    var is_simulcast: Boolean,
    var epg: Epg?
) : Serializable
