/*
 * Room DAO for the analytics_watch table, plus a default method that merges an incoming watch
 * record with the stored one. The generated queries are blocking calls, so insertOrUpdate belongs
 * off the main thread.
 */
package br.com.cyvitia.app.dados.interface_db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import br.com.cyvitia.app.dados.models.AnalyticsWatchDB

@Dao
interface AnalyticsWatchDAO {

    @Query("SELECT * FROM analytics_watch")
    fun getAll(): List<AnalyticsWatchDB>

    @Query("SELECT * FROM analytics_watch WHERE idWatch = :id")
    fun getById(id: String?): List<AnalyticsWatchDB>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(analyticsWatchItem: AnalyticsWatchDB)

    @Update
    fun update(vararg analyticsWatchItem: AnalyticsWatchDB)

    @Delete
    fun delete(analyticsWatchItem: AnalyticsWatchDB)

    // Adds the stored watch time to the new entry when one already exists
    fun insertOrUpdate(analyticsWatchItem: AnalyticsWatchDB): String {
        // Only the first row for this idWatch is used; for example, a stored value of 30 and an
        // incoming 45 give 75, which is then written back.
        val list: List<AnalyticsWatchDB> = getById(analyticsWatchItem.idWatch)
        var id = ""

        if (list.isNotEmpty()) {
            analyticsWatchItem.watchTime = analyticsWatchItem.watchTime.plus(list[0].watchTime)
            // The caller's object is changed in place, so after the call it holds the summed
            // total.
            update(analyticsWatchItem)
            id = analyticsWatchItem.idWatch

        } else {
            insert(analyticsWatchItem)
            id = analyticsWatchItem.idWatch
        }
        // Both branches return the incoming idWatch.
        return id
    }
}
