/*
 * Gives Room a pair of type converters that store a list of AvatarItem as one JSON column through
 * Gson and rebuild the list on read; a null list or column maps to null.
 */
package br.com.cyvitia.app.dados.converters

import androidx.room.TypeConverter
import br.com.cyvitia.app.dados.models.AvatarItem
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.Serializable

class AvatarConverter : Serializable {
    @TypeConverter
    fun fromOptionValuesList(optionValues: List<AvatarItem?>?): String? {
        if (optionValues == null) {
            return null
        }
        val gson = Gson()
        val type = object : TypeToken<List<AvatarItem>>() {}.type
        return gson.toJson(optionValues, type)
    }

    @TypeConverter
    fun toOptionValuesList(optionValuesString: String?): List<AvatarItem?>? {
        if (optionValuesString == null) {
            return null
        }
        val gson = Gson()
        // Parsing needs the TypeToken so that Gson yields AvatarItem elements instead of generic
        // maps; JSON null entries come back as null items.
        val type = object : TypeToken<List<AvatarItem>?>() {}.type
        return gson.fromJson(optionValuesString, type)
    }
}
