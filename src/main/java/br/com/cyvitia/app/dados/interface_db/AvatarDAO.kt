/*
 * Room DAO for the avatars table, which is read as a single row, either observed through LiveData
 * or fetched directly.
 */
package br.com.cyvitia.app.dados.interface_db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import br.com.cyvitia.app.dados.models.AvatarDB

@Dao
interface AvatarDAO {

    /**
     * LIMIT 1 without ORDER BY takes whichever row SQLite returns first.
     */
    @Query("SELECT * FROM avatars LIMIT 1")
    fun getAll(): LiveData<AvatarDB>

    @Query("SELECT * FROM avatars LIMIT 1")
    fun getAvatar():AvatarDB

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(avatar: AvatarDB)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg avatar: AvatarDB)

    /**
     * Clears every row, unlike the overload below, which removes one entity matched by its primary
     * key.
     */
    @Query("DELETE FROM avatars")
    fun delete()

    @Delete
    fun delete(user: AvatarDB)
}
