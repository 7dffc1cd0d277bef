/*
 * Room converter pair that stores a list of strings in one column as JSON array text through Gson
 * and parses it back.
 */
package br.com.cyvitia.app.dados.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class TypeShowsConverter {
    @TypeConverter
    fun fromString(value: String?): List<String?>? {
        val listType = object : TypeToken<ArrayList<String?>?>() {}.type
        return Gson().fromJson<ArrayList<String>>(value, listType)
    }

    @TypeConverter
    fun fromArrayList(list: List<String?>?): String {
        val gson = Gson()
        // A null list comes out as the text null rather than SQL NULL.
        val json: String = gson.toJson(list)
        return json
    }
}
