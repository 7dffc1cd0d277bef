/*
 * Room DAO for top10Table; the observed LiveData row changes when insertAll replaces a row with
 * the same key or delete wipes the table.
 */
package br.com.cyvitia.app.dados.interface_db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import br.com.cyvitia.app.dados.models.Top10DB

@Dao
interface  Top10DAO {


    @Query("SELECT * FROM top10Table LIMIT 1")
    fun getAllTop10(): LiveData<Top10DB>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(list: Top10DB)

    @Query("DELETE FROM top10Table")
    fun delete()
}
