/*
 * Stores a whole avatar list, possibly null, as one Room row with a timestamp.
 */
package br.com.cyvitia.app.dados.models

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "avatars")
data class AvatarDB(
    @PrimaryKey val key:Int,
    var timestamp:Long,
    val avatarList: List<AvatarItem>?

)
