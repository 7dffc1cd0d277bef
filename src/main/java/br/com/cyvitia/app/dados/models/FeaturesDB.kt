/*
 * Room entity storing one keyed, timestamped snapshot of feature items; the list may be null.
 */
package br.com.cyvitia.app.dados.models

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "featuredTable")
data class FeaturesDB(

    @PrimaryKey
    val key: Int,
    var timestamp: Long,
    val featuresList: List<FeaturesItem>?

)
