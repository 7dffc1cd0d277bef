/*
 * Keeps a list of RegionItem as a single JSON column for Room via Gson and rebuilds it when read;
 * null maps to null.
 */
package br.com.cyvitia.app.dados.converters

import androidx.room.TypeConverter
import br.com.cyvitia.app.dados.models.RegionItem
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class RegionItemConverter {
    @TypeConverter
    fun fromOptionValuesList(optionValues: List<RegionItem?>?): String? {
        if (optionValues == null) {
            return null
        }
        val gson = Gson()
        val type = object : TypeToken<List<RegionItem>>() {}.type
        return gson.toJson(optionValues, type)
    }

    @TypeConverter
    fun toOptionValuesList(optionValuesString: String?): List<RegionItem?>? {
        if (optionValuesString == null) {
            return null
        }
        val gson = Gson()
        // The TypeToken lets Gson produce RegionItem elements instead of untyped maps.
        val type = object : TypeToken<List<RegionItem>?>() {}.type
        return gson.fromJson(optionValuesString, type)
    }
}
