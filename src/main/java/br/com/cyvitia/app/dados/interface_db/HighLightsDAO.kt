/*
 * Room DAO that caches highlights in highlightsTable; readers observe the first row, which updates
 * whenever an insert replaces it or delete empties it.
 */
package br.com.cyvitia.app.dados.interface_db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import br.com.cyvitia.app.dados.models.HighLightsDB

@Dao
interface HighLightsDAO {

    @Query("SELECT * FROM highlightsTable LIMIT 1")
    fun getAllHighLights(): LiveData<HighLightsDB>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(list: HighLightsDB)

    @Query("DELETE FROM highlightsTable")
    fun delete()
}
