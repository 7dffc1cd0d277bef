/*
 * Same pattern for WatchItem lists: Gson turns the list into JSON text for a single column and
 * rebuilds it on read, and a null input returns null in both directions.
 */
package br.com.cyvitia.app.dados.converters

import androidx.room.ProvidedTypeConverter
import androidx.room.TypeConverter
import br.com.cyvitia.app.dados.models.WatchItem
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.Serializable
import java.lang.reflect.Type

@ProvidedTypeConverter
class WatchItemConverter : Serializable {
    @TypeConverter
    fun fromOptionValuesList(optionValues: List<WatchItem?>?): String? {
        if (optionValues == null) {
            return (null)
        }
        val gson = Gson()
        val type: Type = object : TypeToken<List<WatchItem?>?>() {}.getType()
        return gson.toJson(optionValues, type)
    }

    @TypeConverter
    fun toOptionValuesList(optionValuesString: String?): List<WatchItem>? {
        if (optionValuesString == null) {
            return (null)
        }
        val gson = Gson()
        val type: Type = object : TypeToken<List<WatchItem?>?>() {}.getType()
        // Gson builds each WatchItem by reflection from the JSON field names, so renaming a field
        // breaks reading rows that are already stored.
        return gson.fromJson<List<WatchItem>>(optionValuesString, type)
    }
}
