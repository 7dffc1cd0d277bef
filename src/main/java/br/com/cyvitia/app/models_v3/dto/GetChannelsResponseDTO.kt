/*
 * Describes one channel, bundling its VideoDTO and EpgDTO list; createdAt is the only non-null
 * field.
 */
package br.com.cyvitia.app.models_v3.dto

import java.io.Serializable
import java.util.Date

data class GetChannelsResponseDTO(
    val _id: Int?,
    val createdAt: Date,
    val logo: String?,
    val name: String?,
    val is_simulcast: Boolean?,
    val video: VideoDTO?,
    val epg: List<EpgDTO>?
) : Serializable
