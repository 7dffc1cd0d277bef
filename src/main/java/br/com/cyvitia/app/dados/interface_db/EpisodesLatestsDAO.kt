/*
 * Room DAO for EpisodesLatestsDB whose queries target the watch table; the read observes one row
 * through LiveData, and inserts replace rows on conflict.
 */
package br.com.cyvitia.app.dados.interface_db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import br.com.cyvitia.app.dados.models.EpisodesLatestsDB

@Dao
interface EpisodesLatestsDAO {

    @Query("SELECT * FROM watch LIMIT 1")
    fun getAllEpisodesLatests(): LiveData<EpisodesLatestsDB>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(list: EpisodesLatestsDB)

    /**
     * Removes all rows in watch.
     */
    @Query("DELETE FROM watch")
    fun delete()
}
