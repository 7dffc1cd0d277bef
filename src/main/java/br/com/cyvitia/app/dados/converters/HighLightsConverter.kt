/*
 * Stores a list of HighlightsItem for Room as one JSON string through Gson and parses the string
 * back; null input gives null output.
 */
package br.com.cyvitia.app.dados.converters

import androidx.room.TypeConverter
import br.com.cyvitia.app.dados.models.HighlightsItem
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class HighLightsConverter {
    @TypeConverter
    fun fromOptionValuesList(optionValues: List<HighlightsItem?>?): String? {
        if (optionValues == null) {
            return null
        }
        val gson = Gson()
        val type = object : TypeToken<List<HighlightsItem>>() {}.type
        return gson.toJson(optionValues, type)
    }

    @TypeConverter
    fun toOptionValuesList(optionValuesString: String?): List<HighlightsItem?>? {
        if (optionValuesString == null) {
            return null
        }
        val gson = Gson()
        // With the TypeToken Gson builds HighlightsItem objects; JSON that does not parse makes
        // Gson throw.
        val type = object : TypeToken<List<HighlightsItem>?>() {}.type
        return gson.fromJson(optionValuesString, type)
    }
}
