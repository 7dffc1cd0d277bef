/*
 * Room converter that writes a list of Watch objects into one JSON text column and reads it back
 * with Gson; null maps to null both ways, so an absent list stays SQL NULL. Because it is a
 * provided converter, the database builder must be handed an instance.
 */
package br.com.cyvitia.app.dados.converters

import androidx.room.ProvidedTypeConverter
import androidx.room.TypeConverter
import br.com.cyvitia.app.dados.models.Watch
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.Serializable
import java.lang.reflect.Type

@ProvidedTypeConverter
class WatchConverter : Serializable {
    @TypeConverter
    fun fromOptionValuesList(optionValues: List<Watch?>?): String? {
        if (optionValues == null) {
            return (null)
        }
        val gson = Gson()
        // The TypeToken keeps the generic element type, which erasure would otherwise lose, so
        // Gson knows to serialize each element as Watch.
        val type: Type = object : TypeToken<List<Watch?>?>() {}.getType()
        return gson.toJson(optionValues, type)
    }

    @TypeConverter
    fun toOptionValuesList(optionValuesString: String?): List<Watch>? {
        if (optionValuesString == null) {
            return (null)
        }
        val gson = Gson()
        val type: Type = object : TypeToken<List<Watch?>?>() {}.getType()
        return gson.fromJson<List<Watch>>(optionValuesString, type)
    }
}
