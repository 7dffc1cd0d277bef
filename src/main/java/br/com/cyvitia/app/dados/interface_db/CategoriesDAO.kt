/*
 * Room DAO that keeps a categories snapshot: writes replace rows on key conflict, delete clears
 * the table, and readers observe the first row.
 */
package br.com.cyvitia.app.dados.interface_db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import br.com.cyvitia.app.dados.models.CategoriesDB

@Dao
interface CategoriesDAO {

    /**
     * The LiveData emits null while the table is empty.
     */
    @Query("SELECT * FROM categories LIMIT 1")
    fun getAllCategories(): LiveData<CategoriesDB>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(list: CategoriesDB)

    @Query("DELETE FROM categories")
    fun delete()
}
