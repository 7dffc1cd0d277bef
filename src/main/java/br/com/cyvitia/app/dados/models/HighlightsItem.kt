/*
 * Room entity for one highlighted show, keyed by id in column fk_show_key; slug is required, while
 * the image, title, age and channel fields are nullable.
 */
package br.com.cyvitia.app.dados.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "shows_highlights")
class HighlightsItem(
    @PrimaryKey @ColumnInfo(name = "fk_show_key") val id: String,
    var idDaRegiao: String,
    var type_program: String,
    val image_program: String?,
    val classification_show: String?,
    val titulo: String?,
    val idadeLimite: Int?,
    val slug: String,
    val channelId: Int?,
)
