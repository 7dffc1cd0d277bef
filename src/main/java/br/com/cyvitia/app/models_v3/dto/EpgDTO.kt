/*
 * Holds one entry of a channel's epg list; every field is nullable, so readers must handle absent
 * values.
 */
package br.com.cyvitia.app.models_v3.dto

import java.io.Serializable

data class EpgDTO(
    val title: String?,
    val description: String?,
    val duration: Int?,
    val parentalRating: String?,
    val selfClassified: Boolean?,
    val startTime: Long?,
    val stopTime: Long?
) : Serializable
