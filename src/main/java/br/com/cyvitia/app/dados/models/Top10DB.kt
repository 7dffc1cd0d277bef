/*
 * Room entity holding one keyed, timestamped snapshot of top-ten items; the list may be null.
 */
package br.com.cyvitia.app.dados.models

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "top10Table")
data class Top10DB(
    @PrimaryKey
    val key: Int,
    var timestamp: Long,
    val top10List: List<Top10Item>?
)
