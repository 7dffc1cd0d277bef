/*
 * Stores a whole category list, possibly null, as a single Room row with a timestamp.
 */
package br.com.cyvitia.app.dados.models

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "categories")
data class CategoriesDB(
    @PrimaryKey val key:Int,
    var timestamp:Long,
    val categoryList: List<CategoryItem>?

)
