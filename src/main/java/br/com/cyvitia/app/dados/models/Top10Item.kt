/*
 * Room entity for one top-ten show, keyed by id in column itemId; name and slug are required, and
 * image and classification are nullable.
 */
package br.com.cyvitia.app.dados.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "shows")
class Top10Item(
    @PrimaryKey @ColumnInfo(name = "itemId") val id: String,
    val image_program: String?,
    val classification_show: String?,
    val nome: String,
    val slug: String
)
