/*
 * Stores a mutable, possibly null watch-item list as one row in the watch table, keyed by an
 * integer.
 */
package br.com.cyvitia.app.dados.models

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "watch")
data class EpisodesLatestsDB(
        @PrimaryKey val key:Int,
        var timestamp:Long,
        val watchList: MutableList<WatchItem>?

)
