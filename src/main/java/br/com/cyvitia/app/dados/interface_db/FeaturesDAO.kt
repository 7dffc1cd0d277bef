/*
 * Room DAO for the featuredTable snapshot: one row is observed through LiveData, inserts overwrite
 * rows on key conflict, and delete clears the table.
 */
package br.com.cyvitia.app.dados.interface_db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import br.com.cyvitia.app.dados.models.FeaturesDB

@Dao
interface FeaturesDAO {

    @Query("SELECT * FROM featuredTable LIMIT 1")
    fun getAllFeatures(): LiveData<FeaturesDB>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(list: FeaturesDB)

    @Query("DELETE FROM featuredTable")
    fun delete()
}
