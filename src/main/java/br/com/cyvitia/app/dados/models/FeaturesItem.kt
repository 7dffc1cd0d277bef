/*
 * Room entity for one featured show, keyed by id stored in column itemId; channelId defaults to
 * null when not passed, and most display fields are nullable.
 */
package br.com.cyvitia.app.dados.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A plain class rather than a data class, so equality and hashCode go by identity, not by field
 * values.
 */
@Entity(tableName = "shows_feature")
class FeaturesItem(
    @PrimaryKey @ColumnInfo(name = "itemId") val id: String,
    var name: String,
    var description: String,
    var idDaRegiao: String,
    var type_program: String,
    var auto_classification: Boolean?,
    val image_program: String?,
    val image_logo: String?,
    val classification_show: String?,
    val idadeLimite: Int?,
    val anoLancamento: String?,
    val slug: String?,
    var channelId: Int? = null,
    var types_shows: List<String>?
)
