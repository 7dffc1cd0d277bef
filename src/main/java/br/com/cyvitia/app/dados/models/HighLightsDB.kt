/*
 * Room entity holding one keyed, timestamped snapshot of highlight items; the list may be null.
 */
package br.com.cyvitia.app.dados.models

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "highlightsTable")
data class HighLightsDB(
    @PrimaryKey
    val key: Int,
    var timestamp: Long,
    val highlightsList: List<HighlightsItem>?
)
