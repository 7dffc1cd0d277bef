/*
 * Lets Room save a list of CategoryItem as a JSON string made by Gson and parse that string back
 * into the list; null maps to null in both directions.
 */
package br.com.cyvitia.app.dados.converters

import androidx.room.TypeConverter
import br.com.cyvitia.app.dados.models.CategoryItem
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.Serializable

class CategoryConverter : Serializable {
    @TypeConverter
    fun fromOptionValuesList(optionValues: List<CategoryItem>?): String? {
        if (optionValues == null) {
            return null
        }
        val gson = Gson()
        val type = object : TypeToken<List<CategoryItem>>() {}.type
        return gson.toJson(optionValues, type)
    }

    @TypeConverter
    fun toOptionValuesList(optionValuesString: String?): List<CategoryItem?>? {
        if (optionValuesString == null) {
            return null
        }
        val gson = Gson()
        val type = object : TypeToken<List<CategoryItem>?>() {}.type
        // Entries are typed nullable on read, so a JSON null in the array reaches callers as a
        // null item.
        return gson.fromJson<List<CategoryItem?>>(optionValuesString, type)
    }
}
