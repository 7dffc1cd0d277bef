/*
 * Room entity holding one keyed, timestamped snapshot of region items; the list may be null.
 */
package br.com.cyvitia.app.dados.models

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "regiontable")
data class RegionDB(
    @PrimaryKey
    val key: Int,
    var timestamp: Long,
    val regionList: List<RegionItem>?
)
