/*
 * Serializable value object carrying a single non-null adunit string.
 */
package br.com.cyvitia.app.models_v3.dto

import java.io.Serializable

data class AdunitDTO(
    val adunit: String
) : Serializable
