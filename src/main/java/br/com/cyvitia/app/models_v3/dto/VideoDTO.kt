/*
 * Holds a platform name with its dash and hls strings, immutable and Serializable.
 */
package br.com.cyvitia.app.models_v3.dto

import java.io.Serializable

data class VideoDTO(
    val platform: String,
    val dash: String,
    val hls: String
) : Serializable
