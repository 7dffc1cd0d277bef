/*
 * Room DAO for stateapis: the first StatesApiDB row is exposed as LiveData, replaced on key
 * conflict and removed by delete.
 */
package br.com.cyvitia.app.dados.interface_db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import br.com.cyvitia.app.dados.models.StatesApiDB

@Dao
interface StatesApiDAO {

    @Query("SELECT * FROM stateapis LIMIT 1")
    fun getAllStates(): LiveData<StatesApiDB>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(state: StatesApiDB)

    @Query("DELETE FROM stateapis")
    fun delete()
}
