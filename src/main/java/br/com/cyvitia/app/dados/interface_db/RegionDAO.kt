/*
 * Room DAO for regiontable, which holds one RegionDB that is observed through LiveData, replaced
 * on conflicting insert and cleared with delete.
 */
package br.com.cyvitia.app.dados.interface_db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import br.com.cyvitia.app.dados.models.RegionDB

@Dao
interface RegionDAO {

    @Query("SELECT * FROM regiontable LIMIT 1")
    fun getAllRegion(): LiveData<RegionDB>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(list: RegionDB)

    @Query("DELETE FROM regiontable")
    fun delete()
}
