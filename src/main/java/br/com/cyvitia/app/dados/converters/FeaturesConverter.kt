/*
 * Writes a list of FeaturesItem to a JSON text column with Gson for Room and reads it back into
 * the list; a null value stays null in both directions.
 */
package br.com.cyvitia.app.dados.converters

import androidx.room.TypeConverter
import br.com.cyvitia.app.dados.models.FeaturesItem
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.Serializable

class FeaturesConverter : Serializable {
    @TypeConverter
    fun fromOptionValuesList(optionValues: List<FeaturesItem?>?): String? {
        if (optionValues == null) {
            return null
        }
        val gson = Gson()
        val type = object : TypeToken<List<FeaturesItem>>() {}.type
        return gson.toJson(optionValues, type)
    }

    @TypeConverter
    fun toOptionValuesList(optionValuesString: String?): List<FeaturesItem?>? {
        if (optionValuesString == null) {
            return null
        }
        val gson = Gson()
        // Writing and reading share the element type, so a round trip yields FeaturesItem objects
        // again.
        val type = object : TypeToken<List<FeaturesItem>?>() {}.type
        return gson.fromJson(optionValuesString, type)
    }
}
