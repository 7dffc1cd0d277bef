/*
 * Room type converters that store a list of Top10Item as JSON text via Gson and turn the text back
 * into the list; null in gives null out.
 */
package br.com.cyvitia.app.dados.converters

import androidx.room.TypeConverter
import br.com.cyvitia.app.dados.models.Top10Item
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class Top10Converter {
    @TypeConverter
    fun fromOptionValuesList(optionValues: List<Top10Item?>?): String? {
        if (optionValues == null) {
            return null
        }
        val gson = Gson()
        val type = object : TypeToken<List<Top10Item>>() {}.type
        return gson.toJson(optionValues, type)
    }

    @TypeConverter
    fun toOptionValuesList(optionValuesString: String?): List<Top10Item?>? {
        if (optionValuesString == null) {
            return null
        }
        val gson = Gson()
        // The TypeToken keeps the Top10Item element type, which generic erasure would otherwise
        // lose.
        val type = object : TypeToken<List<Top10Item>?>() {}.type
        return gson.fromJson(optionValuesString, type)
    }
}
