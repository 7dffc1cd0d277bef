/*
 * Room entity for one region, keyed by id stored in column region_id.
 */
package br.com.cyvitia.app.dados.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * Implements Serializable, so instances can go through Java serialization; select is the only var
 * and starts as false.
 */
@Entity(tableName = "regiontable_item")
class RegionItem(
    @PrimaryKey @ColumnInfo(name = "region_id") val id: String,
    val name: String,
    val adunit: String,
    val is_default_region: Boolean,
    var select: Boolean = false,
    val video_id: String,
    val graph_id: String,
    val mobile_video_id: String,
    val player: String,
) : Serializable
